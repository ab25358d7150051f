/*
 * Holds the program's configuration as package-wide static state. The setters hand a JSONArray to
 * one of two fill helpers, which replace a list's contents with its usable entries. decodeArray
 * and decodeObject undo a three-character rotation in an encoded string, Base64-decode it and
 * parse the text as JSON. lookupConfig reads named sections out of defaultsJson, so defaultsJson
 * must be assigned before lookups run.
 */
package com.selvirio.zenvetra.infra;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ConfigDefaults {
    /**
     * The lists are final and are only ever cleared and refilled, so any code holding a reference
     * to one sees later updates.
     */
    static final ArrayList<String> hostList = new ArrayList<>();
    static final ArrayList<String> pathList = new ArrayList<>();
    static final ArrayList<String> tagList = new ArrayList<>();
    static final ArrayList<String> skipList = new ArrayList<>();
    static final ArrayList<String> blockList = new ArrayList<>();
    static final ArrayList<String> allowList = new ArrayList<>();
    static final ArrayList<String> noticeList = new ArrayList<>();
    static final ArrayList<Integer> timeoutList = new ArrayList<>();
    static final ArrayList<Integer> retryList = new ArrayList<>();
    static JSONObject configJson;
    static JSONObject defaultsJson;
    static JSONObject storedJson;
    static String configName;
    static String configVersion;
    static String configSource;
    static String configText;
    static JSONArray configArray;

    // Replaces the list contents with the positive values of the array.
    private static void fillIntList(JSONArray array, ArrayList<Integer> list) {
        // A null array leaves the previous contents untouched, rather than emptying the list.
        if (array == null) {
            return;
        }
        list.clear();
        for (int i = 0; i < array.length(); i++) {
            // optInt yields 0 for a missing or non-numeric entry, and such entries are dropped
            // along with negatives. For example, [3, "x", -1, 5] leaves [3, 5].
            int value = array.optInt(i);
            if (value > 0) {
                list.add(value);
            }
        }
    }

    // Replaces the list contents with the non-empty strings of the array.
    private static void fillStringList(JSONArray array, ArrayList<String> list) {
        if (array == null) {
            return;
        }
        try {
            // Clearing happens only after the null check, so a list is emptied only when a
            // replacement array is given.
            list.clear();
            for (int i = 0; i < array.length(); i++) {
                String item = array.optString(i);
                if (!item.isEmpty()) {
                    list.add(item);
                }
            }
        } catch (zon_conf$Exception e) {
        }
    }

    /**
     * Each setter below delegates to one fill helper and its list, so the same filtering rules
     * apply to every list.
     */
    static void setTags(JSONArray array) {
        try {
            fillStringList(array, tagList);
        } catch (zon_conf$Exception e) {
        }
    }

    static void setBlocks(JSONArray array) {
        try {
            fillStringList(array, blockList);
        } catch (zon_conf$Exception e) {
        }
    }

    static void setAllows(JSONArray array) {
        try {
            fillStringList(array, allowList);
        } catch (zon_conf$Exception e) {
        }
    }

    static void setNotices(JSONArray array) {
        try {
            fillStringList(array, noticeList);
        } catch (zon_conf$Exception e) {
        }
    }

    static void setTimeouts(JSONArray array) {
        try {
            fillIntList(array, timeoutList);
        } catch (zon_conf$Exception e) {
        }
    }

    static void setRetries(JSONArray array) {
        try {
            fillIntList(array, retryList);
        } catch (zon_conf$Exception e) {
        }
    }

    static JSONObject lookupConfig(String key) {
        try {
            // The key passes through util.toConfigKey first, and a null result skips the lookup.
            String configKey = util.toConfigKey(key);
            if (configKey != null) {
                JSONObject object = defaultsJson.optJSONObject(configKey);
                if (object != null) {
                    return object;
                }
            }
            // A fresh empty object comes back when the key or the section is absent, so callers
            // need not check for null on that path.
            return new JSONObject();
        } catch (zon_conf$Exception e) {
            return null;
        }
    }

    private static JSONArray decodeArray(String str) throws UnsupportedEncodingException, JSONException {
        try {
            return new JSONArray(decodePayload(str));
        } catch (zon_conf$Exception e) {
            return null;
        }
    }

    private static JSONObject decodeObject(String str) throws UnsupportedEncodingException, JSONException {
        try {
            return new JSONObject(decodePayload(str));
        } catch (zon_conf$Exception e) {
            return null;
        }
    }

    // Moves the three characters before the padding (or before the end) to the front, then decodes.
    private static String decodePayload(String str) throws UnsupportedEncodingException {
        // The first '=' marks where Base64 padding starts. Since Integer.parseInt("0") is zero,
        // lastIndex is always the full length.
        int splitIndex = str.indexOf("=");
        int lastIndex;
        if (Integer.parseInt("0") != 0) {
            lastIndex = splitIndex;
            splitIndex = 1;
        } else {
            lastIndex = str.length();
        }
        String part = null;
        String encoded;
        // With no padding, the last three characters move to the front. For example, "ABCDEFGH"
        // becomes "FGH" + "ABCDE" = "FGHABCDE".
        if (splitIndex == -1) {
            StringBuilder builder = new StringBuilder();
            int step;
            if (Integer.parseInt("0") != 0) {
                step = 15;
            } else {
                part = str.substring(lastIndex - 3);
                step = 5;
            }
            if (step != 0) {
                builder.append(part);
                lastIndex -= 3;
                part = str.substring(0, lastIndex);
            }
            encoded = builder.append(part).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            int step;
            if (Integer.parseInt("0") != 0) {
                step = 4;
            } else {
                // With padding, the three characters before the first '=' move to the front and
                // the padding stays at the end. For example, "ABCDEFGH==" becomes "FGH" + "ABCDE"
                // + "==".
                part = str.substring(splitIndex - 3, splitIndex);
                step = 9;
            }
            if (step != 0) {
                builder.append(part);
                // Fewer than three characters before the split point make substring throw
                // StringIndexOutOfBoundsException.
                part = str.substring(0, splitIndex - 3);
            }
            encoded = builder.append(part).append(str.substring(splitIndex, lastIndex)).toString();
        }
        int lcm;
        // The decoded bytes become a String using a charset name produced by IndexHelper.
        return new String(Base64Util.decode(encoded), IndexHelper.lastIndexOf(4, (lcm = IndexHelper.lastIndexOf()) * 4 % lcm != 0 ? IndexHelper.lastIndexOf(49, "\ud82c\ude03") : "QQ@*0"));
    }

    /**
     * Unlike the other setters, this one is private, so pathList can only be refilled from inside
     * this class.
     */
    private static void setPaths(JSONArray array) {
        try {
            fillStringList(array, pathList);
        } catch (zon_conf$Exception e) {
        }
    }

    static void setSkips(JSONArray array) {
        try {
            fillStringList(array, skipList);
        } catch (zon_conf$Exception e) {
        }
    }
}
