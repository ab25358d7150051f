/*
 * Static helpers that ask the package manager about an app by package name (icon, label, version,
 * install and update times, presence), format millisecond timestamps and version numbers as text,
 * and open an app's store page. Lookups turn a missing package into null, 0, false or a fallback
 * string instead of throwing. Fallback and format strings come from StringSlicer and IndexHelper,
 * and the methods return those results unchanged. ts_to_date formats through a single date
 * formatter built once in the static initializer.
 */
package com.selvirio.zenvetra.infra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class shared {
  /**
   * Names for data keys, app and SDK lifecycle timestamps, and request and response actions; as
   * static final String constants they are inlined into the code that uses them.
   */
  public static final String N_A = 	    			"";
  public static final String KEY_DATA = 	   		"";
  public static final String KEY_APP_ID = 			"";
  public static final String KEY_APP_NAME =     	"";
  public static final String KEY_APP_DESC =     	"";
  public static final String KEY_APP_FEATURES =     	"";
  public static final String KEY_APP_VERSION = 		"";
  public static final String KEY_ACTIVITY = 		"";
  public static final String KEY_REFERER = 			"";
  public static final String KEY_APP_INSTALL_ID = 	"";
  public static final String KEY_APP_INSTALL_VERSION = 	"";
  public static final String KEY_APP_INSTALL_TS = 	"";
  public static final String KEY_APP_UPDATE_TS = 	"";
  public static final String KEY_APP_UNINSTALL_TS =	"";
  public static final String KEY_APP_SYNC_TS = 		"";
  public static final String KEY_SDK_INSTALL_ID = 	"";
  public static final String KEY_SDK_INSTALL_TS = 	"";
  public static final String KEY_SDK_UPDATE_TS = 	"";
  public static final String KEY_SDK_OPTIN_TS =     	"";
  public static final String KEY_SDK_OPTOUT_TS =    	"";
  public static final String KEY_APPS_UPDATE_TS =   	"";
  public static final String KEY_SDK_PEER =     	"";
  public static final String KEY_SDK_VERSION_CODE =   	"";
  public static final String KEY_SDK_VERSION_NAME =   	"";
  public static final String ACTION_CLIENT_APP_REQ =   	"";
  public static final String ACTION_SERVER_APP_REQ =   	"";
  public static final String ACTION_SERVER_APP_RES =   	"";

  public static final String SDK_APKID = 		"";

  /**
   * Returns the package manager's icon for package p, or null when no such package is installed.
   */
  public static Drawable get_app_icon(Context ctx, String p) {
		try {
	    return ctx.getPackageManager().getApplicationIcon(p);
		} catch (PackageManager.NameNotFoundException e) {
	    return null;
    }
  }

  /**
   * Install time in epoch milliseconds, or 0 when get_package_info finds no package; a
   * shared$ParseException raised during the lookup also gives 0.
   */
  public static long get_app_install_ts(Context ctx, String pack) {
    try {
      PackageInfo pi = get_package_info(ctx, pack);
      return (pi == null) ? 0 : pi.firstInstallTime;
    } catch(shared$ParseException e) {
	return 0;
    }
  }

  /**
   * Resolves the label from ApplicationInfo fetched with meta-data; any exception, including a
   * missing package, gives a fallback string from IndexHelper instead.
   */
  public static String get_app_label(Context ctx, String p) {
    try {
      PackageManager pm = ctx.getPackageManager();
      ApplicationInfo info;
      // Integer.parseInt("0") is 0, so the else branch runs and info comes from the package
      // manager.
      if (Integer.parseInt("0") != 0) {
        pm = null;
        info = null;
      } else {
        info = pm.getApplicationInfo(p, PackageManager.GET_META_DATA);
      }
      String label = pm.getApplicationLabel(info).toString();
      return label;
    } catch (Exception e) {
      int seed;
      int offset;
      if (Integer.parseInt("0") != 0) {
        seed = 1;
        offset = 1;
      } else {
        // With a non-zero seed, seed*5%seed is 0, so the condition is false and the empty literal
        // is passed with offset 2585.
        seed = IndexHelper.lastIndexOf();
        offset = 2585;
      }
      return IndexHelper.lastIndexOf(offset, seed * 5 % seed != 0 ? StringSlicer.subSequence("", 126) : "");
    }
  }

  /**
   * Looks up with flags 0 and turns a missing package into null, which each caller in this class
   * checks before reading fields.
   */
  private static PackageInfo get_package_info(Context ctx,String p) {
	try {
      return ctx.getPackageManager().getPackageInfo(p,0);
    } catch (PackageManager.NameNotFoundException e) {
	return null;
    }
  }

  /**
   * Last update time in epoch milliseconds, or 0 for a missing package; unlike get_app_install_ts
   * it catches nothing further.
   */
  public static long get_app_update_ts(Context ctx,String pack) {
	PackageInfo pi = get_package_info(ctx, pack);
	return (pi == null) ? 0 : pi.lastUpdateTime;
  }

  /**
   * Returns versionName, or for a missing package a fallback string from StringSlicer.subSequence
   * with argument 5.
   */
  public static String get_app_version(Context ctx,String pack) {
    PackageInfo pi = get_package_info(ctx, pack);
    if (pi == null) {
      int seed = StringSlicer.subSequence();
      return StringSlicer.subSequence(seed * 4 % seed == 0 ? "" : IndexHelper.lastIndexOf(34, ""), 5);
    }
    return pi.versionName;
  }

  /**
   * Builds the action and URI prefix, appends apkid and starts the activity as a new task; on
   * ActivityNotFoundException it retries the same intent with a second prefix, and a failure of
   * that retry reaches the caller.
   */
  public static void install_from_playstore(Activity a,String apkid) {
      int actionSeed = StringSlicer.subSequence();
      String action = StringSlicer.subSequence(actionSeed * 2 % actionSeed == 0 ? "" : IndexHelper.lastIndexOf(52, ""), 159);
      int marketSeed = StringSlicer.subSequence();
      String marketPrefix = StringSlicer.subSequence(marketSeed * 5 % marketSeed == 0 ? "" : IndexHelper.lastIndexOf(9, ""), -8);
      Intent intent = new Intent(action, Uri.parse(marketPrefix + apkid));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      try {
        a.startActivity(intent);
      } catch (android.content.ActivityNotFoundException anfe) {
        int webSeed = StringSlicer.subSequence();
        // Only the data changes here; action and flags carry over from the first attempt.
        intent.setData(Uri.parse(StringSlicer.subSequence(webSeed * 4 % webSeed == 0 ? "" : IndexHelper.lastIndexOf(93, ""), 192) + apkid));
        a.startActivity(intent);
      }
  }

  /**
   * True when getPackageInfo succeeds; this method drops the activity info that GET_ACTIVITIES
   * requests, so only whether the lookup succeeds matters.
   */
  public static boolean is_installed(Context ctx, String pack) {
    PackageManager pm = ctx.getPackageManager();
    try {
      pm.getPackageInfo(pack,PackageManager.GET_ACTIVITIES);
      return true;
    } catch (PackageManager.NameNotFoundException nfe) {
      return false;
    }
  }

  /**
   * Created once at class load and reused by every ts_to_date call; its pattern comes from
   * StringSlicer.subSequence with argument 4.
   */
  @SuppressLint("SimpleDateFormat")
  private static final SimpleDateFormat dateFormat;

  static {
    // seed * n % seed is always 0 for a non-zero seed, so the "" branch is taken
    int seed = StringSlicer.subSequence();
    dateFormat = new SimpleDateFormat(StringSlicer.subSequence(seed * 5 % seed == 0 ? "" : StringSlicer.subSequence("", 124), 4));
  }

	/**
	 * Relative phrase for ts measured against the current clock, or a fallback string for ts below
	 * 1.
	 */
	public static String ts_to_ago(long ts) {
    if (ts < 1) {
      int seed = StringSlicer.subSequence();
      return StringSlicer.subSequence(seed * 3 % seed == 0 ? "" : IndexHelper.lastIndexOf(110, ""), 6);
    }
    int formatSeed = StringSlicer.subSequence();
    DateFormat sdf = new SimpleDateFormat(StringSlicer.subSequence(formatSeed * 5 % formatSeed == 0 ? "" : IndexHelper.lastIndexOf(107, ""), 6));
    int step;
    // parseInt("0") is 0, so step becomes 15 and the next test reads System.currentTimeMillis().
    if (Integer.parseInt("0") != 0) {
      step = 8;
    } else {
      sdf.setTimeZone(TimeZone.getDefault());
      step = 15;
    }
    long now;
    if (step != 0) {
      now = System.currentTimeMillis();
    } else {
      ts = 0L;
      now = 0L;
    }
    // With MINUTE_IN_MILLIS as the minimum resolution, spans are never given in seconds.
    return DateUtils.getRelativeTimeSpanString(ts, now, DateUtils.MINUTE_IN_MILLIS).toString();
  }

  /**
   * Formats ts with the shared dateFormat, or gives an IndexHelper fallback with offset 27 when ts
   * is below 1, such as the 0 returned for a missing package.
   */
  public static String ts_to_date(long ts) {
    if (ts < 1) {
      int seed;
      int divisor;
      int offset;
      if (Integer.parseInt("0") != 0) {
        seed = 1;
        divisor = 1;
        offset = 1;
      } else {
        seed = IndexHelper.lastIndexOf();
        offset = 27;
        divisor = seed;
      }
      return IndexHelper.lastIndexOf(offset, seed * 4 % divisor == 0 ? "" : IndexHelper.lastIndexOf(42, ""));
    }
    // Uses the default time zone, which SimpleDateFormat applies unless another zone is set.
    return dateFormat.format(new Date(ts));
  }

  /**
   * Returns the decimal text of ver built in a StringBuilder, so 1205 becomes "1205"; values below
   * 1 give an IndexHelper fallback with offset 4.
   */
  public static String ver_to_str(long ver) {
    if (ver < 1) {
      int seed;
      int divisor;
      int offset;
      if (Integer.parseInt("0") != 0) {
        seed = 1;
        divisor = 1;
        offset = 1;
      } else {
        seed = IndexHelper.lastIndexOf();
        offset = 4;
        divisor = seed;
      }
      return IndexHelper.lastIndexOf(offset, seed * 2 % divisor != 0 ? IndexHelper.lastIndexOf(106, "") : "");
    }
    StringBuilder sb = new StringBuilder();
    if (Integer.parseInt("0") == 0) {
      sb.append("");
    }
    sb.append(ver);
    String s = sb.toString();
    return s;
  }
}
