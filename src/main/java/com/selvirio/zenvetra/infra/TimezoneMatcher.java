/*
 * Turns region codes into the time-zone ids listed for them in ConfigDefaults.regionTimezones and
 * checks whether the device's default zone is one of them. findRegion works the other way, from
 * the device zone to a region, and caches what it finds. Both directions read the zone through
 * getTimezoneId. Codes or zones that are unknown or empty simply add nothing.
 */
package com.selvirio.zenvetra.infra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONArray;

/**
 * Matches the device's default time zone against the region-to-time-zone lists from the config.
 */

class TimezoneMatcher {
  /**
   * The codes are resolved first; the result is false when no resolved zone equals the device's
   * id, for example when every code is unknown.
   */
  static boolean matchesTimezone(ArrayList<String> offerTimezones) {
    try {
      ArrayList<String> timezones = resolveAll(offerTimezones);
      return timezones.contains(getTimezoneId());
    }catch(country_to_tzs$NullPointerException ex)
    {
      return false;
    }
  }

  static String findRegion() {
    // Only a found region is cached; when no region matches, null is returned and the next call
    // scans again.
    if (matchedRegion != null) {
      return matchedRegion;
    }
    String tzId = getTimezoneId();
    Iterator<String> keys = ConfigDefaults.regionTimezones.keys();
    while (keys.hasNext()) {
      String region = keys.next();
      JSONArray regionZones = ConfigDefaults.regionTimezones.optJSONArray(region);
      if (regionZones == null) {
        continue;
      }
      for (int i = 0; i < regionZones.length(); i++) {
        if (regionZones.optString(i).equals(tzId)) {
          matchedRegion = region;
          // The break leaves only the inner loop, so a later region in key order that also lists
          // the zone replaces an earlier match.
          break;
        }
      }
    }
    return matchedRegion;
  }

  static String getTimezoneId() {
    try {
      return TimeZone.getDefault().getID();
    }catch(country_to_tzs$NullPointerException ex)
    {
      return null;
    }
  }

  /**
   * This cache is static and is never reset, so after a region has been found, a later change of
   * the default zone is not seen.
   */
  private static String matchedRegion; // cache

  private static ArrayList<String> resolveAll(ArrayList<String> configs) {
    ArrayList<String> r = new ArrayList<String>();
    for (String cc : configs) {
      appendValid(ConfigDefaults.regionTimezones.optJSONArray(cc), r);
    }
    return r;
  }

  private static ArrayList<String> resolveAll(JSONArray configs) {
    try{
    ArrayList<String> r = new ArrayList<String>();
    for (int i = 0; i < configs.length(); i++) {
      // With "" as the fallback, a missing entry is skipped here, before any lookup.
      String cc = configs.optString(i, "");
      if (!cc.isEmpty()) {
        appendValid(ConfigDefaults.regionTimezones.optJSONArray(cc), r);
      }
    }
    return r;
    }catch(country_to_tzs$NullPointerException ex)
    {
      return null;
    }
  }

  private static void appendValid(JSONArray a, ArrayList<String> l) {
    if (a == null) {
      return;
    }
    for (int i = 0; i < a.length(); i++) {
      String value = a.optString(i);
      // optString gives "" for a missing entry; for example, ["Europe/Paris", ""] adds only
      // Europe/Paris.
      if (!value.isEmpty()) {
        l.add(value);
      }
    }
  }

  static boolean matchesTimezone(JSONArray offerTimezones) {
    try {
      ArrayList<String> timezones = resolveAll(offerTimezones);
      return timezones.contains(getTimezoneId());
    }catch(country_to_tzs$NullPointerException ex)
    {
      return false;
    }
  }
}
