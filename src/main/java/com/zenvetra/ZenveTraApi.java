/*
 * Builds device and event reports and sends them through a request client that is shared by all
 * callers. init must run first. It fills a six-entry array and two more strings into the client
 * via QueryBuilder.newRequest, and sets the time zone of the shared date format. It then collects
 * the query pairs that go with each request (a pair built from keys 343 and 6, a device
 * description and the package name, plus the given id when it is not null) and opens the
 * preferences store last. reportEvent skips an event when a positive value is already stored under
 * its five-minute slot key; otherwise it logs the event and starts a SaveTimestampTask with a JSON
 * body. sendRequest adds an event pair and a time pair to the shared extras, wraps the body with
 * recent logs, fires the request and yields on a task that a 30-second timer can continue;
 * validateField checks one field of a JSON object and logs two warnings on a match.
 */
package com.zenvetra;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import androidx.appcompat.widget.ForwardingListener$1;
import androidx.core.view.WindowInsetsControllerCompat$1;

import com.selvirio.zenvetra.infra.etask;
import com.selvirio.zenvetra.infra.zajax;
import com.selvirio.zenvetra.infra.zerr;

import app.earn.HomeCallbacks;
import common.PrefsFactory;
import strings.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static state and static methods, so it is used without instances. It relies on
 * QueryBuilder for lastQuery, newRequest and buildQuery.
 */
public abstract class ZenveTraApi extends QueryBuilder {
    /**
     * Log component used by reportEvent, sendRequest and validateField. Its name comes from
     * ForwardingListener$1.startsWith with key 363 in the static block.
     */
    private static final zerr.comp LOG;
    /**
     * Shared formatter for the time pair in sendRequest. It is built with Locale.US so that digits
     * and names don't follow the device locale, and init later sets its time zone.
     */
    private static final java.text.SimpleDateFormat dateFormat;
    /**
     * Query pairs attached to each request. It starts empty, and init assigns a new set rather
     * than adding to this one, so a caller holding the old reference still has a complete set.
     */
    private static HashSet<Pair<String, String>> extraPairs;
    /**
     * Request client created by init and reused by sendRequest, which sets a new uri and body on
     * it for each call. It stays null until init runs.
     */
    private static zajax client;
    /**
     * Preferences store opened at the very end of init. reportEvent treats null as "not
     * initialized" and returns without doing anything.
     */
    static SharedPreferences prefs;

    static {
        // The seed test only decides which string is passed in. The component name and the date
        // pattern come from ForwardingListener$1.startsWith with keys 363 and 1911.
        int seed = ForwardingListener$1.startsWith();
        LOG = AppLogger.newComponent(ForwardingListener$1.startsWith(seed * 5 % seed != 0
                ? WindowInsetsControllerCompat$1.valueOf(7, "") : "",
                363));
        int formatSeed;
        dateFormat = new SimpleDateFormat(ForwardingListener$1.startsWith((formatSeed = ForwardingListener$1.startsWith()) * 4
                % formatSeed != 0
                ? ForwardingListener$1.startsWith("", 35)
                : "", 1911), Locale.US);
        // Starts as an empty set; sendRequest also null-checks its local copy before adding it.
        extraPairs = new HashSet<>();
    }

    /**
     * Must run before the other methods. It stores uuid as QueryBuilder.lastQuery, builds the
     * client, sets the formatter's zone, fills extraPairs and opens prefs, in that order. A null
     * uuid still reaches the device description, because StringBuilder.append writes the text
     * null, but it adds no separate query pair.
     */
    public static void init(Context context, String uuid) {
        QueryBuilder.lastQuery = uuid;
        int skip = Integer.parseInt("0");
        int versionKey = 6;
        String flag;
        String[] slot;
        String[] privat1Array;
        int stage;
        // Integer.parseInt("0") is 0, so the else branch runs and allocates the six-entry array.
        // From then on slot and privat1Array name the same array, so writes through slot fill the
        // array later passed to newRequest.
        if (skip != 0) {
            flag = "0";
            slot = null;
            privat1Array = null;
            stage = 7;
        } else {
            slot = new String[6];
            privat1Array = slot;
            flag = "0";
            stage = 14;
        }
        int keyBase;
        int keyOffset;
        int index;
        // stage is 14 at this point, so keyBase becomes -24, keyOffset becomes -53 and the first
        // part goes to index 0.
        if (stage != 0) {
            keyBase = -24;
            flag = "0";
            keyOffset = -53;
            index = 0;
        } else {
            keyBase = 0;
            keyOffset = 0;
            index = 1;
        }
        int key0;
        int check0;
        int divisor0;
        if (Integer.parseInt(flag) != 0) {
            key0 = 1;
            check0 = 1;
            divisor0 = 1;
        } else {
            // key0 = -24 - (-53) = 29, the key for the first of the six parts.
            key0 = keyBase - keyOffset;
            check0 = WindowInsetsControllerCompat$1.valueOf();
            divisor0 = check0;
        }
        String part0 = WindowInsetsControllerCompat$1.valueOf(key0,
                check0 * 3 % divisor0 == 0 ? "" : WindowInsetsControllerCompat$1.valueOf(83, ""));
        int skip1 = Integer.parseInt("0");
        int abiFactor = 5;
        String flag1;
        int stage1;
        int next;
        if (skip1 != 0) {
            flag1 = "0";
            stage1 = 5;
            next = 0;
        } else {
            // slot[0] gets part0 and next becomes 1. Each later block stores its part at next and
            // then advances it, filling indices 0 to 5 with the strings for keys 29, 4, 575, -17,
            // 5 and 3009 in that order.
            slot[index] = part0;
            flag1 = "0";
            slot = privat1Array;
            stage1 = 12;
            next = 1;
        }
        int key1;
        if (stage1 != 0) {
            flag1 = "0";
            key1 = 4;
        } else {
            key1 = 1;
            next = 1;
        }
        int check1;
        int divisor1;
        int factor1;
        if (Integer.parseInt(flag1) != 0) {
            check1 = 1;
            divisor1 = 1;
            factor1 = 1;
        } else {
            check1 = WindowInsetsControllerCompat$1.valueOf();
            divisor1 = check1;
            factor1 = 3;
        }
        String part1 = WindowInsetsControllerCompat$1.valueOf(key1,
                check1 * factor1 % divisor1 == 0 ? ""
                : WindowInsetsControllerCompat$1.valueOf(73, ""));
        String flag2;
        int stage2;
        if (Integer.parseInt("0") != 0) {
            flag2 = "0";
            stage2 = 7;
        } else {
            slot[next] = part1;
            flag2 = "0";
            slot = privat1Array;
            stage2 = 3;
            next = 2;
        }
        int key2;
        if (stage2 != 0) {
            key2 = 575;
            flag2 = "0";
        } else {
            key2 = 1;
        }
        int check2;
        int divisor2;
        int factor2;
        if (Integer.parseInt(flag2) != 0) {
            check2 = 1;
            divisor2 = 1;
            factor2 = 1;
        } else {
            check2 = WindowInsetsControllerCompat$1.valueOf();
            divisor2 = check2;
            factor2 = 4;
        }
        String part2 = WindowInsetsControllerCompat$1.valueOf(key2,
                check2 * factor2 % divisor2 != 0 ? ForwardingListener$1.startsWith("", 13)
                : "");
        String flag3;
        int stage3;
        if (Integer.parseInt("0") != 0) {
            flag3 = "0";
            stage3 = 6;
        } else {
            slot[next] = part2;
            flag3 = "0";
            slot = privat1Array;
            stage3 = 5;
            next = 3;
        }
        int key3;
        if (stage3 != 0) {
            key3 = -17;
            flag3 = "0";
        } else {
            key3 = 1;
        }
        int check3;
        int divisor3;
        int factor3;
        if (Integer.parseInt(flag3) != 0) {
            check3 = 1;
            divisor3 = 1;
            factor3 = 1;
        } else {
            check3 = WindowInsetsControllerCompat$1.valueOf();
            divisor3 = check3;
            factor3 = 5;
        }
        String part3 = WindowInsetsControllerCompat$1.valueOf(key3,
                check3 * factor3 % divisor3 == 0 ? ""
                : WindowInsetsControllerCompat$1.valueOf(24, ""));
        String flag4;
        int stage4;
        if (Integer.parseInt("0") != 0) {
            flag4 = "0";
            stage4 = 15;
        } else {
            slot[next] = part3;
            flag4 = "0";
            slot = privat1Array;
            stage4 = 6;
            next = 4;
        }
        int key4;
        if (stage4 != 0) {
            flag4 = "0";
            key4 = 5;
        } else {
            key4 = 1;
        }
        int check4;
        int divisor4;
        int factor4;
        if (Integer.parseInt(flag4) != 0) {
            check4 = 1;
            divisor4 = 1;
            factor4 = 1;
        } else {
            check4 = WindowInsetsControllerCompat$1.valueOf();
            divisor4 = check4;
            factor4 = 5;
        }
        String part4 = WindowInsetsControllerCompat$1.valueOf(key4,
                check4 * factor4 % divisor4 != 0
                ? WindowInsetsControllerCompat$1.valueOf(123, "")
                : "");
        String flag5;
        int stage5;
        if (Integer.parseInt("0") != 0) {
            flag5 = "0";
            stage5 = 14;
        } else {
            slot[next] = part4;
            flag5 = "0";
            slot = privat1Array;
            next = 5;
            stage5 = 13;
        }
        int key5;
        if (stage5 != 0) {
            flag5 = "0";
            key5 = 3009;
        } else {
            key5 = 1;
        }
        int check5;
        int factor5;
        int divisor5;
        if (Integer.parseInt(flag5) != 0) {
            check5 = 1;
            factor5 = 1;
            divisor5 = 1;
        } else {
            check5 = WindowInsetsControllerCompat$1.valueOf();
            divisor5 = check5;
            factor5 = 4;
        }
        String part5 = WindowInsetsControllerCompat$1.valueOf(key5,
                check5 * factor5 % divisor5 != 0
                ? WindowInsetsControllerCompat$1.valueOf(27, "")
                : "");
        int primaryKeyBase;
        int stage6;
        int primaryKeyOffset;
        if (Integer.parseInt("0") != 0) {
            primaryKeyBase = 0;
            stage6 = 12;
            primaryKeyOffset = 0;
        } else {
            // The sixth part lands at slot[5], the last index. The same branch sets 26 and 123,
            // which are summed into primaryKey below.
            slot[next] = part5;
            primaryKeyBase = 26;
            stage6 = 15;
            primaryKeyOffset = 123;
        }
        int check6;
        int primaryKey;
        int divisor6;
        if (stage6 != 0) {
            check6 = WindowInsetsControllerCompat$1.valueOf();
            // primaryKey = 26 + 123 = 149.
            primaryKey = primaryKeyBase + primaryKeyOffset;
            divisor6 = check6;
        } else {
            divisor6 = 1;
            check6 = 1;
            primaryKey = 1;
        }
        String primary = WindowInsetsControllerCompat$1.valueOf(primaryKey,
                check6 * 4 % divisor6 == 0 ? "" : WindowInsetsControllerCompat$1.valueOf(15, ""));
        int secondaryKey;
        int stage7;
        if (Integer.parseInt("0") != 0) {
            secondaryKey = 1;
            stage7 = 6;
        } else {
            // secondaryKey is 2907. The strings for keys 149 and 2907 go to newRequest together
            // with the array.
            secondaryKey = 2907;
            stage7 = 10;
        }
        int check7;
        int divisor7;
        int factor7;
        if (stage7 != 0) {
            check7 = WindowInsetsControllerCompat$1.valueOf();
            divisor7 = check7;
            factor7 = 2;
        } else {
            check7 = 1;
            factor7 = 1;
            divisor7 = 1;
        }
        int remainder7 = check7 * factor7 % divisor7;
        String emptyName = "";
        String secondary = WindowInsetsControllerCompat$1.valueOf(secondaryKey,
                remainder7 != 0 ? WindowInsetsControllerCompat$1.valueOf(24, "") : "");
        int stage8;
        String flag8;
        DateFormat format;
        if (Integer.parseInt("0") != 0) {
            stage8 = 11;
            flag8 = "0";
            format = null;
        } else {
            // All six slots are filled before this call, so newRequest receives a complete array.
            client = QueryBuilder.newRequest(privat1Array, primary, secondary);
            format = dateFormat;
            flag8 = "0";
            stage8 = 6;
        }
        int zoneKey;
        if (stage8 != 0) {
            zoneKey = 825;
            flag8 = "0";
        } else {
            zoneKey = 1;
        }
        int check8;
        int factor8;
        int divisor8;
        if (Integer.parseInt(flag8) != 0) {
            check8 = 1;
            factor8 = 1;
            divisor8 = 1;
        } else {
            check8 = WindowInsetsControllerCompat$1.valueOf();
            divisor8 = check8;
            factor8 = 2;
        }
        String zoneId = WindowInsetsControllerCompat$1.valueOf(zoneKey,
                check8 * factor8 % divisor8 != 0 ? ForwardingListener$1.startsWith("", 91) : "");
        int pairCount;
        if (Integer.parseInt("0") != 0) {
            pairCount = 1;
        } else {
            // The zone id is the string for key 825. It applies to every later format call on the
            // shared dateFormat, including those in sendRequest; TimeZone.getTimeZone returns GMT
            // for an id it does not recognize. pairCount 3 sizes the base pair array.
            format.setTimeZone(TimeZone.getTimeZone(zoneId));
            pairCount = 3;
        }
        // Parameters sent with every request
        Pair[] pairs = new Pair[pairCount];
        int check9 = WindowInsetsControllerCompat$1.valueOf();
        // The first base pair takes both its key and its value from
        // WindowInsetsControllerCompat$1.valueOf, with keys 343 and 6.
        String firstKey = WindowInsetsControllerCompat$1.valueOf(343,
                check9 * 2 % check9 == 0 ? "" : ForwardingListener$1.startsWith("", 9));
        int check10 = WindowInsetsControllerCompat$1.valueOf();
        String firstValue = WindowInsetsControllerCompat$1.valueOf(6,
                check10 * 2 % check10 == 0 ? ""
                : ForwardingListener$1.startsWith("", 92));
        pairs[0] = new Pair<>(firstKey, firstValue);
        int check11 = WindowInsetsControllerCompat$1.valueOf();
        // Key of the device-description pair that is built next.
        String deviceInfoKey = WindowInsetsControllerCompat$1.valueOf(9,
                check11 * 3 % check11 != 0 ? WindowInsetsControllerCompat$1.valueOf(73, "") : "");
        // Describes the OS version, device, ABIs, query and package
        StringBuilder builder = new StringBuilder();
        int check12;
        int factor12;
        int divisor12;
        if (Integer.parseInt("0") != 0) {
            check12 = 1;
            factor12 = 1;
            divisor12 = 1;
        } else {
            check12 = ForwardingListener$1.startsWith();
            divisor12 = check12;
            factor12 = 4;
        }
        String versionLabel;
        if (check12 * factor12 % divisor12 == 0) {
            versionLabel = "";
        } else {
            versionLabel = ForwardingListener$1.startsWith("", 121);
        }
        int skip2 = Integer.parseInt("0");
        String emptyFlag = "0";
        String flag9;
        int stage9;
        if (skip2 != 0) {
            flag9 = "0";
            stage9 = 12;
        } else {
            // versionLabel passes through startsWith with key 1665 before being appended, so the
            // front of the description comes from that call.
            versionLabel = ForwardingListener$1.startsWith(versionLabel, 1665);
            stage9 = 8;
            flag9 = "0";
        }
        if (stage9 != 0) {
            builder.append(versionLabel);
            StringBuilder versionBuilder = new StringBuilder();
            int stage10;
            if (Integer.parseInt("0") != 0) {
                versionKey = 1;
                stage10 = 4;
            } else {
                stage10 = 10;
            }
            int check13;
            int divisor13;
            int factor13;
            if (stage10 != 0) {
                check13 = WindowInsetsControllerCompat$1.valueOf();
                divisor13 = check13;
                factor13 = 3;
            } else {
                check13 = 1;
                factor13 = 1;
                divisor13 = 1;
            }
            // Appends the string for versionKey 6 followed by Build.VERSION.RELEASE. versionKey
            // keeps its initial 6 because the branch that would set it to 1 does not run.
            builder.append(versionBuilder.append(WindowInsetsControllerCompat$1.valueOf(versionKey,
                    check13 * factor13 % divisor13 != 0
                    ? ForwardingListener$1.startsWith("", 121) : ""))
                    .append(Build.VERSION.RELEASE).toString());
            flag9 = "0";
        }
        int check14;
        int factor14;
        int divisor14;
        if (Integer.parseInt(flag9) != 0) {
            check14 = 1;
            factor14 = 1;
            divisor14 = 1;
        } else {
            check14 = ForwardingListener$1.startsWith();
            divisor14 = check14;
            factor14 = 4;
        }
        String deviceLabel;
        if (check14 * factor14 % divisor14 == 0) {
            deviceLabel = "";
        } else {
            deviceLabel = WindowInsetsControllerCompat$1.valueOf(77,
                    "");
        }
        String flag10;
        int stage11;
        if (Integer.parseInt("0") != 0) {
            flag10 = "0";
            stage11 = 7;
        } else {
            // Label that comes from startsWith with key 5 and precedes the manufacturer, brand and
            // model text.
            deviceLabel = ForwardingListener$1.startsWith(deviceLabel, 5);
            flag10 = "0";
            stage11 = 10;
        }
        if (stage11 != 0) {
            builder.append(deviceLabel);
            StringBuilder modelBuilder = new StringBuilder();
            int skip3 = Integer.parseInt("0");
            String separator = " ";
            String flag11;
            String modelPart;
            int stage12;
            if (skip3 != 0) {
                flag11 = "0";
                modelPart = null;
                stage12 = 7;
            } else {
                // With the branches as they run, flag11 stays "0". BRAND is therefore appended and
                // separator stays a space, giving manufacturer, brand and model joined by single
                // spaces, e.g. "Maker Brand Model".
                modelBuilder.append(Build.MANUFACTURER);
                flag11 = "0";
                modelPart = " ";
                stage12 = 13;
            }
            if (stage12 != 0) {
                modelBuilder.append(modelPart);
                modelPart = Build.BRAND;
                flag11 = "0";
            }
            if (Integer.parseInt(flag11) != 0) {
                separator = modelPart;
            } else {
                modelBuilder.append(modelPart);
            }
            builder.append(modelBuilder.append(separator).append(Build.MODEL).toString());
            flag10 = "0";
        }
        int check15;
        int divisor15;
        if (Integer.parseInt(flag10) != 0) {
            abiFactor = 1;
            check15 = 1;
            divisor15 = 1;
        } else {
            check15 = ForwardingListener$1.startsWith();
            divisor15 = check15;
        }
        String abiLabel;
        // abiFactor keeps its initial 5 because flag10 is "0".
        if (check15 * abiFactor % divisor15 == 0) {
            abiLabel = "";
        } else {
            abiLabel = ForwardingListener$1.startsWith("", 98);
        }
        builder.append(Integer.parseInt("0") == 0 ? ForwardingListener$1.startsWith(abiLabel, 957) : abiLabel);
        // SUPPORTED_ABIS is joined with an empty delimiter, so the entries run together: arm64-v8a
        // and armeabi-v7a become arm64-v8aarmeabi-v7a.
        builder.append(TextUtils.join("", Build.SUPPORTED_ABIS));
        int check16;
        int factor16;
        int divisor16;
        if (Integer.parseInt("0") != 0) {
            check16 = 1;
            factor16 = 1;
            divisor16 = 1;
        } else {
            check16 = ForwardingListener$1.startsWith();
            divisor16 = check16;
            factor16 = 4;
        }
        String queryLabel;
        if (check16 * factor16 % divisor16 != 0) {
            queryLabel = WindowInsetsControllerCompat$1.valueOf(10,
                    "");
        } else {
            queryLabel = "";
        }
        int stage13;
        if (Integer.parseInt("0") != 0) {
            emptyFlag = "0";
            stage13 = 7;
        } else {
            // Label from key 2915 that precedes the uuid in the description.
            queryLabel = ForwardingListener$1.startsWith(queryLabel, 2915);
            stage13 = 2;
        }
        if (stage13 != 0) {
            builder.append(queryLabel);
            // uuid is appended unchanged; a null uuid appends the text null.
            builder.append(uuid);
            emptyFlag = "0";
        }
        int check17;
        int divisor17;
        int factor17;
        if (Integer.parseInt(emptyFlag) != 0) {
            check17 = 1;
            divisor17 = 1;
            factor17 = 1;
        } else {
            check17 = ForwardingListener$1.startsWith();
            divisor17 = check17;
            factor17 = 3;
        }
        String packageLabel;
        if (check17 * factor17 % divisor17 == 0) {
            packageLabel = "";
        } else {
            packageLabel = ForwardingListener$1.startsWith("", 102);
        }
        // The package name closes the description, after a label from key 1845.
        String deviceInfo = builder.append(Integer.parseInt("0") == 0 ? ForwardingListener$1.startsWith(packageLabel, 1845) : packageLabel)
                .append(context.getPackageName()).toString();
        // pairs[1] holds the whole description as one value under deviceInfoKey.
        pairs[1] = new Pair<>(deviceInfoKey, deviceInfo);
        int check18 = WindowInsetsControllerCompat$1.valueOf();
        String packageKey = WindowInsetsControllerCompat$1.valueOf(-74,
                check18 * 2 % check18 == 0 ? ""
                : ForwardingListener$1.startsWith("", 121));
        String packageName = context.getPackageName();
        // The package name is also sent as a pair of its own, under the key built from -74.
        pairs[2] = new Pair<>(packageKey, packageName);
        // Built from the three base pairs. android.util.Pair compares both members, so two
        // identical pairs would collapse into one entry.
        HashSet set = new HashSet<>();
        Collections.addAll(set, pairs);
        extraPairs = set;
        // With a uuid, a fresh set holding the three base pairs plus the uuid pair replaces
        // extraPairs; without one, the three-pair set stays. Either way a new set is assigned, so
        // earlier readers keep their old one.
        if (uuid != null) {
            Pair[] queryPairs = new Pair[1];
            int check19 = WindowInsetsControllerCompat$1.valueOf();
            String queryKey = WindowInsetsControllerCompat$1.valueOf(4,
                    check19 * 5 % check19 == 0 ? ""
                    : WindowInsetsControllerCompat$1.valueOf(125, ""));
            queryPairs[0] = new Pair<>(queryKey, uuid);
            HashSet copy = new HashSet<>();
            copy.addAll(set);
            Collections.addAll(copy, queryPairs);
            extraPairs = copy;
        }
        int check20 = WindowInsetsControllerCompat$1.valueOf();
        // prefs is assigned last. Because reportEvent checks prefs for null, it does nothing until
        // init has reached this point.
        prefs = PrefsFactory.getPreferences(context,
                WindowInsetsControllerCompat$1.valueOf(-5,
                check20 * 2 % check20 != 0 ? WindowInsetsControllerCompat$1.valueOf(66, "") : emptyName));
    }

    /**
     * Returns at once when init has not run. detail may be null: the log shows an empty string,
     * and JSONObject.put with a null value leaves that field out of the body.
     */
    public static void reportEvent(String event, String detail) {
        if (prefs == null) {
            return;
        }
        java.util.Date now = new java.util.Date();
        int check;
        int divisor;
        int keyFormatKey;
        if (Integer.parseInt("0") != 0) {
            check = 1;
            divisor = 1;
            keyFormatKey = 1;
        } else {
            check = WindowInsetsControllerCompat$1.valueOf();
            divisor = check;
            keyFormatKey = 65;
        }
        // Format string that takes two arguments, the event name and the slot start, in that
        // order.
        String keyFormat = WindowInsetsControllerCompat$1.valueOf(keyFormatKey,
                check * 2 % divisor != 0 ? ForwardingListener$1.startsWith("", 110)
                : "");
        int skip = Integer.parseInt("0");
        int errorKey = 6;
        String flag;
        Object[] keyArgs;
        int stage;
        if (skip != 0) {
            flag = "0";
            keyArgs = null;
            stage = 6;
        } else {
            // keyArgs holds both format arguments. slotArgs below refers to the same array, so
            // writing slotArgs[1] sets the second argument.
            keyArgs = new Object[2];
            flag = "0";
            stage = 15;
        }
        if (stage != 0) {
            keyArgs[0] = event;
            flag = "0";
            stage = 0;
        } else {
            stage += 5;
        }
        int skip1 = Integer.parseInt(flag);
        String flag1 = "0";
        long eventTime;
        Object[] slotArgs;
        if (skip1 != 0) {
            stage += 15;
            eventTime = 0L;
            flag1 = flag;
            slotArgs = null;
        } else {
            // stage becomes 0 + 14 = 14 here, so the branch that adds the half-slot offset runs.
            eventTime = now.getTime();
            stage += 14;
            slotArgs = keyArgs;
        }
        // Round the event time to the nearest five-minute slot
        long slotLength;
        if (stage != 0) {
            eventTime += 150000L;
            flag1 = "0";
            slotLength = 300000L;
        } else {
            slotLength = 0L;
        }
        // With slotLength 300000, an event at 1,000,000 ms becomes 1,150,000 / 300,000 * 300,000 =
        // 900,000, and one at 1,100,000 ms becomes 1,200,000. Long division truncates, and the
        // added 150,000 turns that truncation into rounding.
        slotArgs[1] = Integer.parseInt(flag1) == 0 ? eventTime / slotLength * 300000L : eventTime;
        // Events with the same name in the same slot produce the same key; different names get
        // separate keys.
        String slotKey = String.format(keyFormat, keyArgs);
        // Already reported in this slot
        if (prefs.getLong(slotKey, 0L) > 0L) {
            return;
        }
        int check1;
        int noticeKey;
        if (Integer.parseInt("0") != 0) {
            check1 = 1;
            noticeKey = 1;
        } else {
            check1 = WindowInsetsControllerCompat$1.valueOf();
            noticeKey = 351;
        }
        // Notice format with three arguments: the event, the detail (or "" when null) and an empty
        // string.
        String noticeFormat = WindowInsetsControllerCompat$1.valueOf(noticeKey,
                check1 * 3 % check1 == 0 ? "" : ForwardingListener$1.startsWith("", 38));
        Object[] noticeArgs;
        if (Integer.parseInt("0") != 0) {
            noticeArgs = null;
        } else {
            noticeArgs = new Object[3];
        }
        noticeArgs[0] = event;
        noticeArgs[1] = detail == null ? "" : detail;
        noticeArgs[2] = "";
        zerr.comp log = LOG;
        log.notice(noticeFormat, noticeArgs);
        // Body handed to SaveTimestampTask, holding the detail under the key built from -90.
        JSONObject jsonObject = new JSONObject();
        try {
            int check2 = WindowInsetsControllerCompat$1.valueOf();
            jsonObject.put(WindowInsetsControllerCompat$1.valueOf(-90,
                    check2 * 3 % check2 != 0
                    ? ForwardingListener$1.startsWith("", 18) : ""), detail);
        } catch (JSONException e) {
            // On a JSONException the error is logged and the method continues with whatever the
            // body already holds.
            int stage2;
            if (Integer.parseInt("0") != 0) {
                errorKey = 1;
                stage2 = 4;
            } else {
                stage2 = 9;
            }
            int check3;
            int divisor3;
            int factor3;
            if (stage2 != 0) {
                check3 = WindowInsetsControllerCompat$1.valueOf();
                divisor3 = check3;
                factor3 = 4;
            } else {
                check3 = 1;
                divisor3 = 1;
                factor3 = 1;
            }
            String errorFormat = WindowInsetsControllerCompat$1.valueOf(errorKey,
                    check3 * factor3 % divisor3 != 0
                    ? WindowInsetsControllerCompat$1.valueOf(69, "")
                    : "");
            Object[] errorArgs;
            if (Integer.parseInt("0") != 0) {
                errorArgs = null;
            } else {
                errorArgs = new Object[1];
            }
            errorArgs[0] = e;
            log.err(errorFormat, errorArgs);
        }
        try {
            int check4 = WindowInsetsControllerCompat$1.valueOf();
            jsonObject.put(WindowInsetsControllerCompat$1.valueOf(31,
                    check4 * 3 % check4 != 0
                    ? ForwardingListener$1.startsWith("", 99) : ""), null);
        } catch (JSONException e) {
            // errorKey2 is 193, because parseInt of "0" is zero.
            int errorKey2 = Integer.parseInt("0") != 0 ? 1 : 193;
            int check5 = WindowInsetsControllerCompat$1.valueOf();
            String errorFormat = WindowInsetsControllerCompat$1.valueOf(errorKey2,
                    check5 * 3 % check5 != 0
                    ? ForwardingListener$1.startsWith("",
                    87) : "");
            Object[] errorArgs;
            if (Integer.parseInt("0") != 0) {
                errorArgs = null;
            } else {
                errorArgs = new Object[1];
            }
            errorArgs[0] = e;
            log.err(errorFormat, errorArgs);
        }
        // The task receives the event, the body, the same Date used for the slot and slotKey,
        // which is the key the early return reads. This method itself never writes to prefs.
        var addServer = Integer.parseInt("0") != 0 ? null : new SaveTimestampTask(event, jsonObject, now, slotKey);
        addServer.execute();
    }

    /**
     * client is null until init, so init must run first. The query pairs are extraPairs plus an
     * event pair and a time pair; the JSON body wraps the recent logs together with the caller's
     * body. After ajax it yields on the etask obtained from zwait, and the timeout TimerTask
     * continues that task with TRUE after 30,000 ms.
     */
    @SuppressLint("ApplySharedPref")
    static void sendRequest(String event, JSONObject body, java.util.Date date) {
        etask task = etask.zwait();
        String uriFlag = "0";
        int skip = Integer.parseInt("0");
        String fallbackFlag = "0";
        int stringBuilderValue;
        Timer timer;
        String flag;
        if (skip != 0) {
            stringBuilderValue = 9;
            timer = null;
            flag = "0";
        } else {
            // The Timer exists only for the timeout and is cancelled at the end of the method.
            timer = new Timer();
            stringBuilderValue = 3;
            flag = "0";
        }
        TimerTask timeoutTask;
        int stage;
        if (stringBuilderValue != 0) {
            // Resumes the waiting task when no response came in time
            timeoutTask = new TimerTask() {
                @Override
                public final void run() {
                    // Runs on the Timer's thread and passes TRUE to zcontinue on the same task
                    // that sendRequest yields on.
                    Boolean resumed = Boolean.TRUE;
                    task.zcontinue(resumed);
                }
            };
            flag = "0";
            stage = 0;
        } else {
            stage = stringBuilderValue + 14;
            timeoutTask = null;
        }
        int skip1 = Integer.parseInt(flag);
        int queryStage = 8;
        int formatStage;
        DateFormat format;
        if (skip1 != 0) {
            formatStage = stage + 8;
            format = null;
        } else {
            // Scheduled before the request goes out, so the 30-second window covers both the ajax
            // call and the yield.
            timer.schedule(timeoutTask, 30000L);
            format = dateFormat;
            formatStage = stage + 3;
        }
        // formatStage is 0 + 3 = 3, so the date is formatted with the shared formatter in the zone
        // that init set.
        String dateText = formatStage != 0 ? format.format(date) : null;
        // A local copy, so a concurrent init that replaces the field does not change the set in
        // mid-use. The null check below lets the method go on without extras.
        HashSet<Pair<String, String>> extraPairs = ZenveTraApi.extraPairs;
        Pair[] pairs = new Pair[2];
        int check = ForwardingListener$1.startsWith();
        String eventKey = ForwardingListener$1.startsWith(check * 4 % check == 0 ? ""
                : WindowInsetsControllerCompat$1.valueOf(125, ""), 6);
        StringBuilder builder = new StringBuilder();
        int check1 = ForwardingListener$1.startsWith();
        String eventValue = StringUtils.concat(check1 * 3 % check1 != 0 ? ForwardingListener$1.startsWith("", 3)
                : "", 14, builder, event);
        pairs[0] = new Pair<>(eventKey, eventValue);
        int check2 = ForwardingListener$1.startsWith();
        String timeKey = ForwardingListener$1.startsWith(check2 * 4 % check2 == 0 ? ""
                : ForwardingListener$1.startsWith("",
                108), 6);
        Pair timePair = new Pair<>(timeKey, dateText);
        HashSet queryPairs;
        if (Integer.parseInt("0") != 0) {
            queryPairs = null;
        } else {
            pairs[1] = timePair;
            // A fresh set is built for each call: the extras plus the event and time pairs,
            // leaving the shared extraPairs untouched. A pair equal to one of the extras merges
            // with it.
            queryPairs = new HashSet<>();
            if (extraPairs != null) {
                queryPairs.addAll(extraPairs);
            }
            Collections.addAll(queryPairs, pairs);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            int check3 = ForwardingListener$1.startsWith();
            // The body holds AppLogger.getRecentLogs() and the caller's body under two keys. A
            // JSONException on the first put skips the second, and the error is logged through
            // zerr.e2s.
            jsonObject.put(ForwardingListener$1.startsWith(check3 * 2 % check3 != 0
                    ? WindowInsetsControllerCompat$1.valueOf(41, "") : "", 6), AppLogger.getRecentLogs());
            int check4 = ForwardingListener$1.startsWith();
            jsonObject.put(ForwardingListener$1.startsWith(check4 * 3 % check4 != 0
                    ? WindowInsetsControllerCompat$1.valueOf(42, "")
                    : "", 1), body);
        } catch (JSONException e) {
            int check5;
            int divisor5;
            int factor5;
            if (Integer.parseInt("0") != 0) {
                check5 = 1;
                divisor5 = 1;
                factor5 = 1;
            } else {
                check5 = ForwardingListener$1.startsWith();
                factor5 = 5;
                divisor5 = check5;
            }
            String errorFormat;
            if (check5 * factor5 % divisor5 != 0) {
                errorFormat = ForwardingListener$1.startsWith("", 112);
            } else {
                errorFormat = "";
            }
            int errorStage;
            if (Integer.parseInt("0") != 0) {
                errorStage = 12;
            } else {
                errorFormat = ForwardingListener$1.startsWith(errorFormat, -18);
                errorStage = 4;
            }
            Object[] errorArgs;
            Object[] errorArgsRef;
            if (errorStage != 0) {
                errorArgs = new Object[1];
                errorArgsRef = errorArgs;
            } else {
                errorArgs = null;
                errorArgsRef = null;
            }
            errorArgs[0] = zerr.e2s(e);
            LOG.err(errorFormat, errorArgsRef);
        }
        int check6 = ForwardingListener$1.startsWith();
        String queryFormat;
        if (check6 * 4 % check6 != 0) {
            queryFormat = ForwardingListener$1.startsWith("", 123);
        } else {
            queryFormat = "";
        }
        if (Integer.parseInt("0") != 0) {
            fallbackFlag = "0";
        } else {
            // queryFormat comes from startsWith with key 2257, and queryStage becomes 4, so the
            // uri is built below.
            queryFormat = ForwardingListener$1.startsWith(queryFormat, 2257);
            queryStage = 4;
        }
        String uri;
        if (queryStage != 0) {
            // buildQuery combines queryFormat with the per-call pair set into the uri.
            uri = QueryBuilder.buildQuery(queryFormat, queryPairs);
        } else {
            uri = null;
            uriFlag = fallbackFlag;
        }
        (Integer.parseInt(uriFlag) != 0 ? null : client.set_uri(uri)).set_body(jsonObject).ajax(new HomeCallbacks(event), true);
        // The yield follows the ajax call, which is passed true. Any exception from the yield is
        // discarded so that the timer is still cancelled.
        try {
            task.yield();
        }
        catch (Exception e) {
        }
        // Stops the Timer and drops the timeout if it has not fired. Timer threads are not daemons
        // by default, so without this call each request would leave one running.
        timer.cancel();
    }

    /**
     * Returns false only for a null object and true otherwise, whether or not the field matches.
     * When optString(fieldKey, null) equals the expected string, it logs two warnings, one with
     * string and one with string2. A missing field yields null, and String.equals(null) is false,
     * so no warnings are logged in that case.
     */
    public static boolean validateField(JSONObject jSONObject, String string, String string2) {
        boolean bl = false;
        if (jSONObject != null) {
            int check = ForwardingListener$1.startsWith();
            String expected = ForwardingListener$1.startsWith(check * 5 % check == 0 ? ""
                    : WindowInsetsControllerCompat$1.valueOf(72, ""), -40);
            int check1 = ForwardingListener$1.startsWith();
            String fieldKey = ForwardingListener$1.startsWith(check1 * 3 % check1 != 0
                    ? WindowInsetsControllerCompat$1.valueOf(120, "") : "",
                    715);
            Object[] secondArgs = null;
            // expected comes from startsWith with key -40 and fieldKey from key 715.
            if (expected.equals(jSONObject.optString(fieldKey, null))) {
                int check2 = ForwardingListener$1.startsWith();
                String firstFormat;
                if (check2 * 4 % check2 != 0) {
                    firstFormat = ForwardingListener$1.startsWith("", 108);
                } else {
                    firstFormat = "";
                }
                int stage;
                String flag;
                if (Integer.parseInt("0") != 0) {
                    stage = 13;
                    flag = "0";
                } else {
                    firstFormat = ForwardingListener$1.startsWith(firstFormat, 132);
                    flag = "0";
                    stage = 4;
                }
                Object[] firstArgs;
                int stage1;
                if (stage != 0) {
                    firstArgs = new Object[1];
                    flag = "0";
                    stage1 = 0;
                } else {
                    stage1 = stage + 4;
                    firstArgs = null;
                }
                if (Integer.parseInt(flag) != 0) {
                    stage1 += 10;
                } else {
                    // string becomes the only argument of the first warning. stage1 ends at 0 + 4
                    // = 4, so that warning is logged.
                    firstArgs[0] = string;
                    stage1 += 4;
                }
                zerr.comp log = LOG;
                int check3;
                if (stage1 != 0) {
                    log.warn(firstFormat, firstArgs);
                    check3 = ForwardingListener$1.startsWith();
                } else {
                    check3 = 1;
                }
                String secondFormat;
                if (check3 * 4 % check3 == 0) {
                    secondFormat = "";
                } else {
                    secondFormat = ForwardingListener$1.startsWith("", 31);
                }
                int stage2;
                if (Integer.parseInt("0") != 0) {
                    stage2 = 6;
                } else {
                    secondFormat = ForwardingListener$1.startsWith(secondFormat, 5);
                    stage2 = 15;
                }
                if (stage2 != 0) {
                    secondArgs = new Object[1];
                }
                // string2 becomes the only argument of the second warning, whose format comes from
                // key 5.
                secondArgs[0] = string2;
                log.warn(secondFormat, secondArgs);
            }
            // Set outside the match check, so a non-null object alone makes the result true.
            bl = true;
        }
        return bl;
    }

}
