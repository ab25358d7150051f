/*
 * Keeps a JSON object of per-app records, keyed by app name, in an encoded file under the app's
 * data path. loadRecords reads and decodes that file, and returns an empty object if anything
 * fails. mergeBundle rebuilds one record from the installed package's details plus values from a
 * Bundle. It writes the whole store back only when the record's content has changed. updateRecord
 * and updateFromBundle each load the store fresh and then merge into it, so every update rewrites
 * the full file.
 */
package com.selvirio.zenvetra.infra;

import android.content.Context;
import android.os.Bundle;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

abstract class AppRecordStore {
    /**
     * Every read and write uses this path: the data path joined with a looked-up file name.
     */
    private static String storageFileName(Context ctx) {
        return util.getDataPath(ctx).concat(SrvhStrings.lastIndexOf(70, ""));
    }

    /**
     * Keeps only the stored names whose apps are installed now, in the store's key order. An
     * unreadable store gives an empty list.
     */
    static ArrayList<String> getInstalledApps(Context ctx) {
        JSONObject store  = loadRecords(ctx);
        ArrayList<String> result = new ArrayList<>();
        Iterator   keys   = store.keys();
        while (keys.hasNext()) {
            String key = (String)keys.next();
            if (shared.is_installed(ctx, key))
                result.add(key);
        }
        return result;
    }

    static JSONObject loadRecords(Context ctx) {
        try {
            byte[] rec_data = util.readFile(storageFileName(ctx));
            if (rec_data != null) {
                String rec_json = util.bytesToString(rec_data);
                if (rec_json != null) {
                    JSONObject store = new JSONObject(util.decode(rec_json));
                    Iterator   keys  = store.keys();
                    while (keys.hasNext()) {
                        String     key = (String)keys.next();
                        JSONObject obj = store.optJSONObject(key);
                        if (obj != null) {
                            long ts = obj.optLong(SrvhStrings.lastIndexOf(3, ""));
                            // Stamps the current time only when the looked-up timestamp is zero or
                            // absent and the app is no longer installed. The stamp exists only in
                            // the returned object until something saves it.
                            if (!(ts != 0 || shared.is_installed(ctx, key)))
                                obj.put(SrvhStrings.lastIndexOf(21, ""), System.currentTimeMillis());
                        }
                    }
                    return store;
                }
            }
        }
        catch (Exception e) { util.reportError(3, SrvhStrings.lastIndexOf(4, ""), e.getMessage(), zerr.e2s(e), true); }
        // A missing file, a failed conversion or bad JSON all end here, so callers get an empty
        // store rather than null.
        return new JSONObject();
    }

    static void saveRecords(Context ctx, JSONObject records) {
        String rec_json = records.toString();
        try {
            String rec_data = util.encode(rec_json);
            // Overwrites the file with the entire encoded store, not just the changed record.
            util.writeFile(storageFileName(ctx), new ByteArrayInputStream(rec_data.getBytes()));
        } catch (UnsupportedEncodingException e) { util.reportError(3, SrvjStrings.subSequence("", 11), e.getMessage(), zerr.e2s(e), true); }
    }

    static void updateRecord(Context ctx, String name, String key, long val) throws JSONException {
        JSONObject records = loadRecords(ctx);
        // Only names already in the store are updated; an unknown name is a silent no-op.
        if (!records.has(name)) return;
        Bundle data = new Bundle();
        data.putString(SrvjStrings.subSequence("", 6), name);
        data.putLong(key, val);
        mergeBundle(ctx, records, data);
    }

    /**
     * Unlike updateRecord, this can add a record for a name the store does not yet hold.
     */
    static boolean updateFromBundle(Context ctx, Bundle data) throws JSONException {
        try {
            JSONObject records = loadRecords(ctx);
            return mergeBundle(ctx, records, data);
        }
        catch (AppsNullPointerException ex) {}
        return false;
    }

    // ======================================[ private functions ]==========================================================

    private static boolean mergeBundle(Context ctx, JSONObject records, Bundle data) throws JSONException {
        String     name = data.getString(SrvhStrings.lastIndexOf(4, ""));
        JSONObject rec  = records.optJSONObject(name);
        String old_rec = null;
        if (rec != null) {
            // Removing this field before the snapshot keeps it out of the change comparison.
            rec.remove(SrvhStrings.lastIndexOf(3, ""));
            old_rec = rec.toString();
        } else rec = new JSONObject();
        rec.put(SrvhStrings.lastIndexOf(4, ""), shared.get_app_label(ctx, name));
        rec.put(SrvhStrings.lastIndexOf(5, ""), shared.get_app_install_ts(ctx, name));
        rec.put(SrvhStrings.lastIndexOf(0x6A, ""), shared.get_app_update_ts(ctx, name));
        rec.put(SrvhStrings.lastIndexOf(0x98, ""), shared.get_app_version(ctx, name));
        rec.remove(SrvhStrings.lastIndexOf(0x6AF, ""));
        for (String id : new String[] { SrvhStrings.lastIndexOf(6, ""), SrvhStrings.lastIndexOf(152, ""), SrvhStrings.lastIndexOf(275, ""), SrvhStrings.lastIndexOf(5, "") }) {
            // The Bundle value wins, then the stored value, then a looked-up default. For example,
            // an id missing from both ends up as the default string.
            rec.put(id, data.getString(id, rec.optString(id, SrvhStrings.lastIndexOf(58, ""))));
        }
        for (String id : new String[] { SrvhStrings.lastIndexOf(-9, "") })
            rec.put(id, data.getLong(id, rec.optLong(id)));
        // Taken before the refresh stamp below, so the stamp alone never counts as a change. A
        // brand-new record, whose old_rec is null, always saves.
        String new_rec = rec.toString();
        rec.put(SrvhStrings.lastIndexOf(-101, ""), System.currentTimeMillis());
        records.put(name, rec);
        if (!new_rec.equals(old_rec)) {
            saveRecords(ctx, records);
            return true;
        }
        return false;
    }
}
