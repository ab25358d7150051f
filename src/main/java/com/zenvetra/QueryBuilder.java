/*
 * Builds URL query strings from key/value pairs and creates zajax requests, logging encoding
 * errors through a zerr component made once when the class loads. buildQuery starts from base,
 * URL-encodes each pair's key and value with a charset name computed at run time, and appends each
 * encoded piece in iteration order. A pair that fails to encode is logged and skipped, so one bad
 * pair never aborts the rest. newRequest builds a zajax from the hosts, a computed string and the
 * target, then sets its type.
 */
package com.zenvetra;

import android.util.Pair;

import androidx.appcompat.widget.ForwardingListener$1;
import androidx.core.view.WindowInsetsControllerCompat$1;

import com.selvirio.zenvetra.infra.zajax;
import com.selvirio.zenvetra.infra.zerr;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Iterator;

public abstract class QueryBuilder {
    /**
     * Shared by all calls; created in the static block below through AppLogger.newComponent.
     */
    private static final zerr.comp log;
    public static String lastQuery;

    static {
        int seed = ForwardingListener$1.startsWith();
        // The tag is startsWith(suffix, 116), where the suffix is empty whenever seed*3 % seed is
        // 0.
        log = AppLogger.newComponent(ForwardingListener$1.startsWith(seed * 3 % seed != 0
                ? WindowInsetsControllerCompat$1.valueOf(19, "") : "", 116));
    }

    /**
     * A HashSet has no defined iteration order, so two sets with the same pairs can produce
     * different strings; an empty set returns base unchanged.
     */
    static String buildQuery(String base, HashSet<Pair<String, String>> args) {
        StringBuilder result = new StringBuilder(base);
        if (Integer.parseInt("0") == 0) {
            result.append("");
        }
        Iterator<Pair<String, String>> iterator = args.iterator();
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            int entryCheck = Integer.parseInt("0");
            String encoded = null;
            Pair pair;
            int entryStep;
            if (entryCheck != 0) {
                pair = null;
                entryStep = 6;
            } else {
                // Each entry is a Pair of strings: first is used as the key and second as the
                // value.
                pair = (Pair) entry;
                entry = pair.first;
                entryStep = 3;
            }
            String key;
            Object second;
            if (entryStep != 0) {
                key = (String) entry;
                second = pair.second;
            } else {
                key = null;
                second = null;
            }
            String val = (String) second;
            try {
                StringBuilder part = new StringBuilder();
                int keySeed = WindowInsetsControllerCompat$1.valueOf();
                // The charset name is computed at run time; an unknown name throws
                // UnsupportedEncodingException, which is caught below, while a null key or value
                // makes encode throw NullPointerException, which is not caught.
                StringBuilder withKey = part.append(URLEncoder.encode(key,
                        WindowInsetsControllerCompat$1.valueOf(165,
                        keySeed * 4 % keySeed != 0
                        ? WindowInsetsControllerCompat$1.valueOf(86, "") : "")))
                        .append("");
                int valueSeed = WindowInsetsControllerCompat$1.valueOf();
                encoded = withKey.append(URLEncoder.encode(val,
                        WindowInsetsControllerCompat$1.valueOf(144,
                        valueSeed * 2 % valueSeed != 0
                        ? WindowInsetsControllerCompat$1.valueOf(83, "") : "")))
                        .toString();
            } catch (UnsupportedEncodingException e) {
                // On failure, the error is logged with a computed message (built from code 4) and
                // one parameter, the exception text from zerr.e2s; encoded stays null.
                int errorCheck = Integer.parseInt("0");
                int index = 1;
                int errorStep;
                int messageCode;
                if (errorCheck != 0) {
                    errorStep = 14;
                    messageCode = 1;
                } else {
                    errorStep = 7;
                    messageCode = 4;
                }
                int seed;
                int divisor;
                int factor;
                if (errorStep != 0) {
                    seed = WindowInsetsControllerCompat$1.valueOf();
                    divisor = seed;
                    factor = 2;
                } else {
                    seed = 1;
                    divisor = 1;
                    factor = 1;
                }
                String message = WindowInsetsControllerCompat$1.valueOf(messageCode,
                        seed * factor % divisor == 0 ? ""
                        : WindowInsetsControllerCompat$1.valueOf(63, ""));
                int paramsStep;
                Object[] params;
                if (Integer.parseInt("0") != 0) {
                    paramsStep = 12;
                    params = null;
                } else {
                    params = new Object[1];
                    paramsStep = 10;
                }
                String detail;
                if (paramsStep != 0) {
                    detail = zerr.e2s(e);
                    // index begins at 1 and is reset to 0 in this branch, which always runs, so
                    // detail lands in the single slot of params.
                    index = 0;
                } else {
                    detail = null;
                }
                params[index] = detail;
                log.err(message, params);
            }
            // A pair whose encoding failed contributes nothing, and the loop moves on to the next
            // one.
            if (encoded == null) continue;
            result.append(encoded);
            if (iterator.hasNext()) {
                result.append("");
            }
        }
        return result.toString();
    }

    /**
     * Passes the hosts, a computed string, the target and null to the zajax constructor, then
     * returns whatever set_type(type) returns.
     */
    static zajax newRequest(String[] hosts, String target, String type) {
        int seed;
        return new zajax(hosts,
                ForwardingListener$1.startsWith((seed = ForwardingListener$1.startsWith()) * 2 % seed != 0
                ? ForwardingListener$1.startsWith("", 8) : "", 42), target,
                null).set_type(type);
    }

}
