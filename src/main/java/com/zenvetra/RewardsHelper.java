/*
 * Handles server responses and starts outgoing requests. The save methods take a parsed JSONObject
 * response, log it, report events through ZenveTraApi.reportEvent, write fields into
 * SharedPreferences with a blocking commit, and then notify the UI, either a HomeActivity or a
 * caller's Runnable. The remote methods build a header set and a query URI and send them through
 * the one static zajax client. setBaseUrl has to run first: it sets the inherited lastQuery value
 * that buildHeaders puts in its first pair, and it creates the ajaxClient that all three request
 * methods call. Keys, log texts and event names come from numbered
 * WindowInsetsControllerCompat$1.valueOf or ForwardingListener$1.startsWith calls, and the
 * branches that test Integer.parseInt("0") always take the zero case.
 */
package com.zenvetra;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ForwardingListener$1;
import androidx.core.view.WindowInsetsControllerCompat$1;

import app.earn.ConsentSplashCondition;
import com.selvirio.zenvetra.HomeActivity;
import app.earn.HomeStateHolder;
import common.PrefsFactory;

import com.selvirio.zenvetra.infra.zajax;
import com.selvirio.zenvetra.infra.zerr;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helper methods.
 */
public abstract class RewardsHelper extends QueryBuilder {

    /**
     * Log component shared by every method. The static initializer below creates it once, when the
     * class loads.
     */
    private static final zerr.comp logger;

    /**
     * Request client shared by fetchRemote, postRemote and postRemoteCallback. It stays null until
     * setBaseUrl assigns it, so a request made before that call invokes set_uri on null and throws
     * NullPointerException.
     */
    private static zajax ajaxClient;

    static {
        // The seed only chooses which string is passed to ForwardingListener$1.startsWith. The
        // result of that call, made with 6, is the name given to AppLogger.newComponent.
        int seed = ForwardingListener$1.startsWith();
        logger = AppLogger.newComponent(ForwardingListener$1.startsWith(seed * 5 % seed == 0 ? ""
                : WindowInsetsControllerCompat$1.valueOf(91, ""), 6));
    }

    /**
     * Handles one response for a HomeStateHolder screen. A null response is logged as an error and
     * reported as an event, nothing is stored, and the method returns false. Otherwise it logs the
     * response, copies one boolean and two strings into preferences with a blocking commit, and
     * may post HomeActionRunnable(activity, 1) to the UI thread. It then returns true.
     */
    public static boolean saveFlag(Holder rH, SharedPreferences pref, JSONObject device) {
        // Varargs array for the notice log. It is filled with the response only in the non-null
        // branch.
        Object[] args = null;
        boolean rc = false;
        int check = 1;
        // The null branch writes nothing to preferences and leaves rc false.
        if (device == null) {
            int seed;
            int keyId;
            // Integer.parseInt("0") is 0, so this test is false and the else branch sets the seed
            // and key 77.
            if (Integer.parseInt("0") != 0) {
                seed = 1;
                keyId = 1;
            } else {
                seed = WindowInsetsControllerCompat$1.valueOf();
                keyId = 77;
            }
            // Error text for the null case is built from key 77. The seed test only decides
            // whether the second argument is an empty string or another valueOf result.
            String message = WindowInsetsControllerCompat$1.valueOf(keyId,
                    seed * 4 % seed == 0 ? "" : WindowInsetsControllerCompat$1.valueOf(110, ""));
            int step;
            int factorA;
            int factorB;
            if (Integer.parseInt("0") != 0) {
                step = 12;
                factorA = 0;
                factorB = 0;
            } else {
                // The error is logged before the event is reported, and step becomes 10 so the
                // event-key block below runs.
                logger.err(message);
                step = 10;
                factorA = 51;
                factorB = 19;
            }
            int divisor;
            int eventKey;
            if (step != 0) {
                divisor = WindowInsetsControllerCompat$1.valueOf();
                // Traced: step is 10, so factorA 51 times factorB 19 gives event key 969.
                eventKey = factorA * factorB;
                check = divisor;
            } else {
                divisor = 1;
                eventKey = 1;
            }
            // Reported with a null detail argument, unlike the failure event in saveStatus, which
            // attaches the response text.
            ZenveTraApi.reportEvent(WindowInsetsControllerCompat$1.valueOf(eventKey,
                    check * 4 % divisor == 0 ? ""
                    : ForwardingListener$1.startsWith("", 38)), null);
            // rH is cast to HomeStateHolder here, so a holder of any other type throws
            // ClassCastException even on the null-response path.
            HomeStateHolder holder = (HomeStateHolder) rH;
            int state = HomeActivity.INITIAL_STATE;
            boolean enabled = holder.enabled;
        } else {
            int seed;
            int keyId;
            if (Integer.parseInt("0") != 0) {
                seed = 1;
                keyId = 1;
            } else {
                seed = WindowInsetsControllerCompat$1.valueOf();
                keyId = 56;
            }
            // Notice text for a stored response is built from key 56.
            String message = WindowInsetsControllerCompat$1.valueOf(keyId,
                    seed * 4 % seed == 0 ? "" : ForwardingListener$1.startsWith("", 8));
            int step;
            if (Integer.parseInt("0") != 0) {
                step = 15;
            } else {
                // args is allocated only in the taken else branch. Step 3 then lets the next block
                // put the response in its single slot.
                args = new Object[1];
                step = 3;
            }
            if (step != 0) {
                args[0] = device;
            }
            // The whole response object is passed as the log argument.
            logger.notice(message, args);
            // Writes gather in this editor and reach preferences only at the commit. An exception
            // thrown before then leaves the stored values unchanged.
            SharedPreferences.Editor setter = pref.edit();
            int expiredSeed = WindowInsetsControllerCompat$1.valueOf();
            // optBoolean gives false when the key is missing, so an incomplete response stores
            // false instead of throwing.
            boolean expired = device.optBoolean(WindowInsetsControllerCompat$1.valueOf(74,
                    expiredSeed * 3 % expiredSeed != 0 ? WindowInsetsControllerCompat$1.valueOf(87, "")
                    : ""), false);
            int flagSeed = WindowInsetsControllerCompat$1.valueOf();
            // Written every time, overwriting whatever boolean was stored under this key.
            setter.putBoolean(WindowInsetsControllerCompat$1.valueOf(3,
                    flagSeed * 3 % flagSeed == 0 ? ""
                    : WindowInsetsControllerCompat$1.valueOf(85, "")), expired);
            int nameSeed = WindowInsetsControllerCompat$1.valueOf();
            String nameKey = WindowInsetsControllerCompat$1.valueOf(595,
                    nameSeed * 5 % nameSeed == 0 ? ""
                    : ForwardingListener$1.startsWith("", 54));
            int nameValueSeed = WindowInsetsControllerCompat$1.valueOf();
            // optString falls back to "", so a missing field stores an empty string rather than
            // removing the key.
            setter.putString(nameKey,
                    device.optString(WindowInsetsControllerCompat$1.valueOf(75,
                    nameValueSeed * 2 % nameValueSeed != 0
                    ? WindowInsetsControllerCompat$1.valueOf(90, "") : ""), ""));
            int idSeed = WindowInsetsControllerCompat$1.valueOf();
            String idKey = WindowInsetsControllerCompat$1.valueOf(31,
                    idSeed * 5 % idSeed != 0 ? ForwardingListener$1.startsWith("", 66)
                    : "");
            int idValueSeed = WindowInsetsControllerCompat$1.valueOf();
            // A second string field is copied the same way, also defaulting to an empty string.
            setter.putString(idKey,
                    device.optString(WindowInsetsControllerCompat$1.valueOf(199,
                    idValueSeed * 4 % idValueSeed == 0 ? "" : ForwardingListener$1.startsWith("", 83)),
                    ""));
            if (Integer.parseInt("0") == 0) {
                // commit writes synchronously on the calling thread, and its boolean result is not
                // checked. The listener check below runs only after the write returns.
                setter.commit();
            }
            HomeStateHolder listener = (HomeStateHolder) rH;
            int state = HomeActivity.INITIAL_STATE;
            HomeActivity activity = listener.activity;
            // Acts only on a false-to-true difference from the holder. Example: enabled false and
            // a response value of true posts the runnable; enabled true with value true, or any
            // false value, does nothing.
            if (expired != listener.enabled && expired) {
                // runOnUiThread runs the action at once when already on the UI thread and
                // otherwise queues it there.
                activity.runOnUiThread(new HomeActionRunnable(activity, 1));
            }
            // true tells the caller the response was stored.
            rc = true;
        }
        return rc;
    }

    /**
     * Stores the values of a response and runs {@code r}.
     *
     * @param pref Preferences instance.
     * @param r Runnable run after the values are stored.
     * @param device JSON data structure.
     * @return {@code true} if a response was processed.
     */
    public static boolean saveAndRun(SharedPreferences pref, Runnable r, JSONObject device) {
        // rc stays false unless the non-null branch reaches its end, after r.run() has returned.
        boolean rc = false;
        int check = 1;
        // These are starting values the branches below change. offset 99 later feeds the event key
        // 26 + 99 = 125.
        int step = 8;
        int offset = 99;
        int keyId = 6;
        // The null branch logs, reports an event, stores nothing, never runs r, and returns false.
        if (device == null) {
            int seed;
            if (Integer.parseInt("0") != 0) {
                seed = 1;
                keyId = 1;
            } else {
                seed = WindowInsetsControllerCompat$1.valueOf();
            }
            String message = WindowInsetsControllerCompat$1.valueOf(keyId,
                    seed * 5 % seed == 0 ? ""
                    : WindowInsetsControllerCompat$1.valueOf(99, ""));
            int addendA;
            int addendB;
            if (Integer.parseInt("0") != 0) {
                step = 13;
                addendA = 0;
                addendB = 0;
            } else {
                logger.err(message);
                addendA = 73;
                addendB = -61;
            }
            int divisor;
            int eventKey;
            if (step != 0) {
                divisor = WindowInsetsControllerCompat$1.valueOf();
                // Traced: 73 + -61 gives event key 12.
                eventKey = addendA + addendB;
                check = divisor;
            } else {
                divisor = 1;
                eventKey = 1;
            }
            ZenveTraApi.reportEvent(WindowInsetsControllerCompat$1.valueOf(eventKey,
                    check * 3 % divisor == 0 ? ""
                    : WindowInsetsControllerCompat$1.valueOf(101, "")), null);
        } else {
            // The non-null branch logs the response, reports an event, writes up to five
            // preference values, commits, and only then runs r.
            int seed;
            int messageKey;
            if (Integer.parseInt("0") != 0) {
                seed = 1;
                messageKey = 1;
            } else {
                seed = WindowInsetsControllerCompat$1.valueOf();
                messageKey = 90;
            }
            String message = WindowInsetsControllerCompat$1.valueOf(messageKey,
                    seed * 2 % seed == 0 ? ""
                    : ForwardingListener$1.startsWith("", 27));
            Object[] args;
            String digits;
            if (Integer.parseInt("0") != 0) {
                args = null;
                digits = "0";
            } else {
                args = new Object[1];
                digits = "0";
                // step becomes 4, so the next block puts the response into args and resets step to
                // 0.
                step = 4;
            }
            if (step != 0) {
                args[0] = device;
                digits = "0";
                step = 0;
            } else {
                step += 11;
            }
            int eventBase;
            if (Integer.parseInt(digits) != 0) {
                step += 12;
                offset = 0;
                eventBase = 0;
            } else {
                logger.notice(message, args);
                // step goes from 0 to 9. Because it is non-zero, the event key below is computed
                // from eventBase and offset.
                step += 9;
                eventBase = 26;
            }
            int eventKey;
            int eventSeed;
            int divisor;
            if (step != 0) {
                // Traced: 26 + 99 gives event key 125.
                eventKey = eventBase + offset;
                eventSeed = WindowInsetsControllerCompat$1.valueOf();
                divisor = eventSeed;
            } else {
                eventSeed = 1;
                divisor = 1;
                eventKey = 1;
            }
            // This event is reported before any preference is written, so it is sent even if a
            // later read or write throws.
            ZenveTraApi.reportEvent(WindowInsetsControllerCompat$1.valueOf(eventKey,
                    eventSeed * 4 % divisor != 0
                    ? WindowInsetsControllerCompat$1.valueOf(41, "")
                    : ""), null);
            // The editor is opened only after the event report, and every write below goes through
            // it.
            SharedPreferences.Editor setter = pref.edit();
            int userSeed = WindowInsetsControllerCompat$1.valueOf();
            // String field read with an empty-string default.
            String ruser = device.optString(WindowInsetsControllerCompat$1.valueOf(158,
                    userSeed * 3 % userSeed != 0 ? WindowInsetsControllerCompat$1.valueOf(88, "") : ""), "");
            // Only a non-empty value is written, so a missing or empty field keeps whatever string
            // was stored before.
            if (!ruser.isEmpty()) {
                int userKeySeed = WindowInsetsControllerCompat$1.valueOf();
                setter.putString(WindowInsetsControllerCompat$1.valueOf(6,
                        userKeySeed * 4 % userKeySeed != 0
                        ? WindowInsetsControllerCompat$1.valueOf(94, "")
                        : ""), ruser);
            }
            int expiredSeed = WindowInsetsControllerCompat$1.valueOf();
            // Boolean field read with false as the default.
            boolean expired = device.optBoolean(WindowInsetsControllerCompat$1.valueOf(3591,
                    expiredSeed * 3 % expiredSeed != 0 ? WindowInsetsControllerCompat$1.valueOf(86, "")
                    : ""), false);
            int storedSeed = WindowInsetsControllerCompat$1.valueOf();
            // Compared with the stored boolean, which defaults to false when absent. A write is
            // queued only on a mismatch, so an equal value causes no write for this key.
            if (pref.getBoolean(WindowInsetsControllerCompat$1.valueOf(147,
                    storedSeed * 2 % storedSeed != 0
                    ? ForwardingListener$1.startsWith("", 26)
                    : ""), false) != expired) {
                int flagSeed = WindowInsetsControllerCompat$1.valueOf();
                setter.putBoolean(WindowInsetsControllerCompat$1.valueOf(715,
                        flagSeed * 5 % flagSeed != 0
                        ? WindowInsetsControllerCompat$1.valueOf(45, "")
                        : ""), expired);
            }
            int totalSeed = WindowInsetsControllerCompat$1.valueOf();
            String totalKey = WindowInsetsControllerCompat$1.valueOf(3,
                    totalSeed * 3 % totalSeed == 0 ? ""
                    : ForwardingListener$1.startsWith("", 4));
            // base starts at 0 and becomes total in the taken else branch below.
            long base = 0L;
            // Missing numeric fields default to 0.
            long total = device.optLong(totalKey, 0L);
            int usedSeed = WindowInsetsControllerCompat$1.valueOf();
            long used = device.optLong(WindowInsetsControllerCompat$1.valueOf(180,
                    usedSeed * 4 % usedSeed != 0 ? WindowInsetsControllerCompat$1.valueOf(48, "")
                    : ""), 0L);
            long lowerBound;
            if (Integer.parseInt("0") != 0) {
                lowerBound = used;
                used = 0L;
            } else {
                base = total;
                lowerBound = 0L;
            }
            // Clamped at zero. Example: total 10 and used 15 give max(0, -5) = 0, while total 20
            // and used 5 give 15.
            long remaining = Math.max(lowerBound, base - used);
            int remainingSeed = WindowInsetsControllerCompat$1.valueOf();
            setter.putLong(WindowInsetsControllerCompat$1.valueOf(235,
                    remainingSeed * 3 % remainingSeed != 0 ? ForwardingListener$1.startsWith("", 23)
                    : ""), remaining);
            int earnedSeed = WindowInsetsControllerCompat$1.valueOf();
            String earnedKey = WindowInsetsControllerCompat$1.valueOf(3,
                    earnedSeed * 4 % earnedSeed == 0 ? ""
                    : ForwardingListener$1.startsWith("", 107));
            double lowerMoney = 0.0;
            // Both money fields default to 0.0 when missing.
            double earned = device.optDouble(earnedKey, 0.0);
            int spentSeed = WindowInsetsControllerCompat$1.valueOf();
            double spent = device.optDouble(WindowInsetsControllerCompat$1.valueOf(141,
                    spentSeed * 3 % spentSeed != 0 ? ForwardingListener$1.startsWith("", 62)
                    : ""), 0.0);
            if (Integer.parseInt("0") != 0) {
                earned = 1.0;
                lowerMoney = spent;
                spent = 1.0;
            }
            // Same clamp for the money amount. Example: earned 3.5 minus spent 1.25 stores 2.25,
            // and spent above earned stores 0.0. The double is narrowed to float when stored, so
            // precision beyond a float is lost.
            double money = Math.max(lowerMoney, earned - spent);
            int moneySeed = WindowInsetsControllerCompat$1.valueOf();
            setter.putFloat(WindowInsetsControllerCompat$1.valueOf(106,
                    moneySeed * 2 % moneySeed == 0 ? ""
                    : WindowInsetsControllerCompat$1.valueOf(76, "")), (float) money);
            if (Integer.parseInt("0") == 0) {
                // Blocking commit, needed before r runs so that preference reads made from r see
                // the new values.
                setter.commit();
            }
            // r runs on the calling thread. If it throws, the exception propagates and true is
            // never returned.
            r.run();
            rc = true;
        }
        return rc;
    }

    /**
     * Stores a flag when the response status is 1 and reports the result to the activity.
     */
    public static boolean saveStatus(Listener listener, SharedPreferences pref, JSONObject device) {
        // result stays 0 on every failure path, so those paths return false; only the status-1
        // path sets it to 1. Each path also calls HomeActivity.onStatusResult with the same
        // outcome, which needs listener to be a ConsentSplashCondition whose activity is a
        // HomeActivity.
        String digits = "0";
        StringBuilder builder = null;
        // keyId starts at 5. The null path replaces it with 105, and the JSONException path
        // multiplies it by 61 to get 305.
        int keyId = 5;
        int result = 0;
        int seed = 1;
        // A null response logs an error, reports an event and signals failure without touching
        // preferences.
        if (device == null) {
            if (Integer.parseInt("0") == 0) {
                seed = WindowInsetsControllerCompat$1.valueOf();
                keyId = 105;
            }
            String message = WindowInsetsControllerCompat$1.valueOf(keyId,
                    seed * 3 % seed == 0 ? ""
                    : WindowInsetsControllerCompat$1.valueOf(24, ""));
            int factorA;
            int factorB;
            if (Integer.parseInt("0") != 0) {
                factorA = 0;
                factorB = 0;
            } else {
                logger.err(message);
                factorA = 45;
                factorB = 43;
            }
            // Traced: 43 * 45 gives event key 1935.
            int eventKey = factorB * factorA;
            int eventSeed = WindowInsetsControllerCompat$1.valueOf();
            ZenveTraApi.reportEvent(WindowInsetsControllerCompat$1.valueOf(eventKey,
                    eventSeed * 5 % eventSeed != 0
                    ? WindowInsetsControllerCompat$1.valueOf(31, "")
                    : ""), null);
            // Throws ClassCastException if listener or its activity has a different type.
            HomeActivity.onStatusResult((HomeActivity) ((ConsentSplashCondition) listener).activity, false);
        } else {
            int step = 11;
            int stage;
            try {
                int statusSeed = WindowInsetsControllerCompat$1.valueOf();
                // Unlike the opt reads elsewhere, getInt throws JSONException when the status key
                // is missing or cannot be read as an int, which sends control to the catch block.
                int status = device.getInt(WindowInsetsControllerCompat$1.valueOf(59,
                        statusSeed * 3 % statusSeed == 0 ? "" : WindowInsetsControllerCompat$1.valueOf(84, "")));
                // stage is set only after a successful read. The success path later relies on this
                // non-zero 7 to compute its event key.
                stage = 7;
                // Any status other than 1 is a failure. For example, status 0 or 2 logs the prefix
                // plus the number, reports an event carrying the full response, and returns false
                // without writing preferences.
                if (status != 1) {
                    StringBuilder failure = new StringBuilder();
                    int phase;
                    int messageKey;
                    if (Integer.parseInt("0") != 0) {
                        phase = 14;
                        messageKey = 1;
                    } else {
                        phase = 8;
                        messageKey = 54;
                    }
                    int prefixSeed;
                    int divisor;
                    int factor;
                    if (phase != 0) {
                        prefixSeed = WindowInsetsControllerCompat$1.valueOf();
                        divisor = prefixSeed;
                        factor = 5;
                    } else {
                        prefixSeed = 1;
                        divisor = 1;
                        factor = 1;
                    }
                    String prefix = WindowInsetsControllerCompat$1.valueOf(messageKey,
                            prefixSeed * factor % divisor != 0
                            ? ForwardingListener$1.startsWith("",
                            44) : "");
                    String number;
                    if (Integer.parseInt("0") != 0) {
                        number = "0";
                    } else {
                        failure.append(prefix);
                        failure.append(status);
                        number = "0";
                        // stage 11 lets the next block log the error and start the event key at
                        // 53.
                        stage = 11;
                    }
                    int eventKey;
                    if (stage != 0) {
                        logger.err(failure.toString());
                        number = "0";
                        eventKey = 53;
                    } else {
                        eventKey = 0;
                    }
                    int eventSeed;
                    if (Integer.parseInt(number) != 0) {
                        eventSeed = 1;
                        eventKey = 1;
                    } else {
                        // Traced: 53 - 47 gives event key 6.
                        eventKey -= 47;
                        eventSeed = WindowInsetsControllerCompat$1.valueOf();
                    }
                    String event = WindowInsetsControllerCompat$1.valueOf(eventKey,
                            eventSeed * 3 % eventSeed != 0 ? ForwardingListener$1.startsWith("", 39)
                            : "");
                    if (Integer.parseInt("0") == 0) {
                        // The response's JSON text is sent as the event detail.
                        ZenveTraApi.reportEvent(event, device.toString());
                    }
                    HomeActivity.onStatusResult((HomeActivity) ((ConsentSplashCondition) listener).activity, false);
                    // result is still 0 here, so false is returned.
                    return result != 0;
                }
            } catch (JSONException e) {
                // Reached when the status cannot be read. It logs the prefix plus the exception,
                // reports event 305 with the exception message, signals failure and returns false.
                int phase;
                String number;
                if (Integer.parseInt("0") != 0) {
                    phase = 15;
                    number = "0";
                } else {
                    builder = new StringBuilder();
                    phase = 12;
                    number = "0";
                }
                int messageKey;
                if (phase != 0) {
                    // phase is 12, so message key 1785 is chosen.
                    messageKey = 1785;
                    number = "0";
                } else {
                    messageKey = 1;
                }
                int prefixSeed;
                int divisor;
                int factor;
                if (Integer.parseInt(number) != 0) {
                    prefixSeed = 1;
                    divisor = 1;
                    factor = 1;
                } else {
                    prefixSeed = WindowInsetsControllerCompat$1.valueOf();
                    divisor = prefixSeed;
                    factor = 2;
                }
                String prefix = WindowInsetsControllerCompat$1.valueOf(messageKey,
                        prefixSeed * factor % divisor == 0 ? ""
                        : WindowInsetsControllerCompat$1.valueOf(92, ""));
                if (Integer.parseInt("0") != 0) {
                    digits = "0";
                } else {
                    builder.append(prefix);
                    builder.append(e);
                    // step 4 makes the following block log the built message.
                    step = 4;
                }
                if (step != 0) {
                    logger.err(builder.toString());
                    digits = "0";
                } else {
                    keyId = 1;
                }
                if (Integer.parseInt(digits) == 0) {
                    // Traced: keyId still holds its initial 5, so the event key becomes 5 * 61 =
                    // 305.
                    keyId *= 61;
                    seed = WindowInsetsControllerCompat$1.valueOf();
                }
                String event = WindowInsetsControllerCompat$1.valueOf(keyId,
                        seed * 2 % seed != 0
                        ? WindowInsetsControllerCompat$1.valueOf(71, "")
                        : "");
                if (Integer.parseInt("0") == 0) {
                    ZenveTraApi.reportEvent(event, e.getMessage());
                }
                HomeActivity.onStatusResult((HomeActivity) ((ConsentSplashCondition) listener).activity, false);
                return result != 0;
            }
            // Only status exactly 1 reaches this point.
            int okSeed;
            int okKey;
            if (Integer.parseInt("0") != 0) {
                okSeed = 1;
                okKey = 1;
            } else {
                okSeed = WindowInsetsControllerCompat$1.valueOf();
                okKey = 28;
            }
            String notice = WindowInsetsControllerCompat$1.valueOf(okKey,
                    okSeed * 3 % okSeed != 0 ? ForwardingListener$1.startsWith("", 126)
                    : "");
            int subtrahend;
            if (Integer.parseInt("0") != 0) {
                stage = 10;
                subtrahend = 0;
            } else {
                logger.notice(notice);
                // result is -18 only while the event key is built. It is set to 1 before the
                // return.
                result = -18;
                subtrahend = -38;
            }
            int eventKey;
            int eventSeed;
            int divisor;
            if (stage != 0) {
                // Traced: -18 - (-38) gives event key 20. stage is 7 from the try block, so this
                // branch runs.
                eventKey = result - subtrahend;
                eventSeed = WindowInsetsControllerCompat$1.valueOf();
                divisor = eventSeed;
            } else {
                eventSeed = 1;
                divisor = 1;
                eventKey = 1;
            }
            ZenveTraApi.reportEvent(WindowInsetsControllerCompat$1.valueOf(eventKey,
                    eventSeed * 3 % divisor == 0 ? ""
                    : WindowInsetsControllerCompat$1.valueOf(85, "")), null);
            SharedPreferences.Editor setter = pref.edit();
            int flagSeed = WindowInsetsControllerCompat$1.valueOf();
            // A true flag is queued under this key and committed before the activity learns of
            // success.
            setter.putBoolean(WindowInsetsControllerCompat$1.valueOf(58,
                    flagSeed * 4 % flagSeed == 0 ? ""
                    : ForwardingListener$1.startsWith("", 99)), true);
            if (Integer.parseInt("0") == 0) {
                setter.commit();
            }
            HomeActivity.onStatusResult((HomeActivity) ((ConsentSplashCondition) listener).activity, true);
            // The only place result becomes non-zero, so true is returned for status 1 alone.
            result = 1;
        }
        return result != 0;
    }

    /**
     * Builds the four pairs that each request method passes to buildQuery: the inherited lastQuery
     * value, a fixed pair whose name and value both come from valueOf calls, Build.CPU_ABI, and
     * the app's package name. A HashSet keeps no order and merges equal pairs.
     */
    private static HashSet<Pair<String, String>> buildHeaders(@NonNull Context ctx) {
        final HashSet<Pair<String, String>> headers = new HashSet<>();
        int querySeed;
        // lastQuery holds whatever setBaseUrl last stored. Before any call it is the inherited
        // field's initial value.
        headers.add(new Pair<>(WindowInsetsControllerCompat$1.valueOf(3,
                (querySeed = WindowInsetsControllerCompat$1.valueOf()) * 3 % querySeed == 0 ? ""
                : WindowInsetsControllerCompat$1.valueOf(27, "")), lastQuery));
        int nameSeed;
        int valueSeed;
        headers.add(new Pair<>(WindowInsetsControllerCompat$1.valueOf(5,
                (nameSeed = WindowInsetsControllerCompat$1.valueOf()) * 2 % nameSeed == 0 ? ""
                : ForwardingListener$1.startsWith("", 92)),
                WindowInsetsControllerCompat$1.valueOf(6,
                (valueSeed = WindowInsetsControllerCompat$1.valueOf()) * 2 % valueSeed != 0
                ? ForwardingListener$1.startsWith("", 71) : "")));
        int abiSeed;
        // Build.CPU_ABI is the platform's primary ABI name for the device.
        headers.add(new Pair<>(WindowInsetsControllerCompat$1.valueOf(-94,
                (abiSeed = WindowInsetsControllerCompat$1.valueOf()) * 5 % abiSeed != 0
                ? ForwardingListener$1.startsWith("", 43) : ""), Build.CPU_ABI));
        int packageSeed;
        // getPackageName gives the application package of ctx.
        headers.add(new Pair<>(WindowInsetsControllerCompat$1.valueOf(2907,
                (packageSeed = WindowInsetsControllerCompat$1.valueOf()) * 5 % packageSeed == 0 ? ""
                : ForwardingListener$1.startsWith("", 11)),
                ctx.getPackageName()));
        return headers;
    }

    /**
     * Stores baseUrl as the shared lastQuery and builds a new ajaxClient from a two-slot array of
     * strings, a name string and a third string. Calling it again replaces both values for all
     * later requests.
     */
    public static void setBaseUrl(final String baseUrl) {
        QueryBuilder.lastQuery = baseUrl;
        int parsed = Integer.parseInt("0");
        int factor = 2;
        String[] slots;
        String[] providers;
        int phase;
        if (parsed != 0) {
            slots = null;
            providers = null;
            phase = 6;
        } else {
            // providers and slots point to the same array, so writes through slots fill the array
            // later passed to newRequest.
            slots = new String[2];
            providers = slots;
            phase = 3;
        }
        int index = 0;
        int seed = 1;
        int firstSeed;
        int firstDivisor;
        int firstIndex;
        // phase is 3, so the first string goes to index 0.
        if (phase != 0) {
            firstSeed = ForwardingListener$1.startsWith();
            firstDivisor = firstSeed;
            firstIndex = 0;
        } else {
            firstSeed = 1;
            firstDivisor = 1;
            firstIndex = 1;
        }
        String first;
        if (firstSeed * 3 % firstDivisor != 0) {
            first = WindowInsetsControllerCompat$1.valueOf(53, "");
        } else {
            first = "";
        }
        int parsedAgain = Integer.parseInt("0");
        int stage = 7;
        String digits;
        int firstPhase;
        if (parsedAgain != 0) {
            digits = "0";
            firstPhase = 7;
        } else {
            // The first entry is startsWith applied with 9 to the string chosen by the seed test.
            first = ForwardingListener$1.startsWith(first, 9);
            digits = "0";
            firstPhase = 3;
        }
        if (firstPhase != 0) {
            // Slot 0 is filled, and index moves to 1 for the second entry.
            slots[firstIndex] = first;
            index = 1;
            digits = "0";
            slots = providers;
        }
        int secondSeed;
        int secondDivisor;
        int secondFactor;
        if (Integer.parseInt(digits) != 0) {
            secondSeed = 1;
            secondDivisor = 1;
            index = 1;
            secondFactor = 1;
        } else {
            secondSeed = ForwardingListener$1.startsWith();
            secondFactor = 3;
            secondDivisor = secondSeed;
        }
        String second;
        if (secondSeed * secondFactor % secondDivisor != 0) {
            second = WindowInsetsControllerCompat$1.valueOf(110, "");
        } else {
            second = "";
        }
        int secondPhase;
        if (Integer.parseInt("0") != 0) {
            secondPhase = 7;
        } else {
            second = ForwardingListener$1.startsWith(second, 22);
            secondPhase = 12;
        }
        int nameSeed;
        int nameDivisor;
        if (secondPhase != 0) {
            // Slot 1 gets the string built with 22, so both array elements are set before
            // newRequest.
            slots[index] = second;
            nameSeed = ForwardingListener$1.startsWith();
            nameDivisor = nameSeed;
        } else {
            nameSeed = 1;
            nameDivisor = 1;
        }
        String name;
        if (nameSeed * 3 % nameDivisor != 0) {
            name = WindowInsetsControllerCompat$1.valueOf(9, "");
        } else {
            name = "";
        }
        if (Integer.parseInt("0") == 0) {
            // The name argument is built with 2107, and stage 11 lets the last seed be drawn.
            name = ForwardingListener$1.startsWith(name, 2107);
            stage = 11;
        }
        int lastDivisor;
        if (stage != 0) {
            seed = ForwardingListener$1.startsWith();
            lastDivisor = seed;
        } else {
            lastDivisor = 1;
            factor = 1;
        }
        // Replaces the shared client. The third argument is built with 16 from a string chosen by
        // the seed test.
        ajaxClient = QueryBuilder.newRequest(providers, name,
                ForwardingListener$1.startsWith(seed * factor % lastDivisor == 0 ? ""
                : ForwardingListener$1.startsWith("", 78), 16));
    }

    /**
     * Starts an AJAX request unless the stored flag is already set.
     *
     * @param ctx Context for fetching a shared preferences instance.
     * @param rH Access to the UI.
     */
    @SuppressLint("ApplySharedPref")
    public static void fetchRemote(Context ctx, ConsentSplashCondition rH) {
        // The same preferences instance is read here and handed to the callback for the response.
        SharedPreferences prefs = PrefsFactory.getPreferences(ctx);
        int flagSeed = ForwardingListener$1.startsWith();
        // When this stored boolean is already true, no request is sent.
        boolean flagSet = prefs.getBoolean(ForwardingListener$1.startsWith(flagSeed * 3 % flagSeed != 0
                ? WindowInsetsControllerCompat$1.valueOf(96, "") : "", 79), false);
        String digits = "0";
        if (flagSet) {
            int noticeSeed = ForwardingListener$1.startsWith();
            String notice;
            if (noticeSeed * 5 % noticeSeed == 0) {
                notice = "";
            } else {
                notice = WindowInsetsControllerCompat$1.valueOf(9, "");
            }
            logger.notice(Integer.parseInt("0") == 0 ? ForwardingListener$1.startsWith(notice, 1127) : notice);
            // Reports success to rH's HomeActivity and returns before any header or URI is built.
            HomeActivity.onStatusResult((HomeActivity) rH.activity, true);
            return;
        }
        // The headers include lastQuery, so setBaseUrl must already have run for the first pair to
        // carry a base URL.
        HashSet<Pair<String, String>> headers = buildHeaders(ctx);
        int parsed = Integer.parseInt("0");
        zajax client = null;
        int pathSeed;
        int pathDivisor;
        if (parsed != 0) {
            headers = null;
            pathSeed = 1;
            pathDivisor = 1;
        } else {
            pathSeed = ForwardingListener$1.startsWith();
            pathDivisor = pathSeed;
        }
        String path;
        if (pathSeed * 2 % pathDivisor != 0) {
            path = WindowInsetsControllerCompat$1.valueOf(33, "");
        } else {
            path = "";
        }
        // The path built with -39 is combined with the header set by the inherited buildQuery.
        String uri = buildQuery(Integer.parseInt("0") == 0 ? ForwardingListener$1.startsWith(path, -39) : path,
                headers);
        // An empty JSON object is sent as the request body. The taken branch never yields null.
        JSONObject body = Integer.parseInt("0") != 0 ? null : new JSONObject();
        StringBuilder message = new StringBuilder();
        int prefixSeed;
        int prefixDivisor;
        int prefixFactor;
        if (Integer.parseInt("0") != 0) {
            prefixSeed = 1;
            prefixDivisor = 1;
            prefixFactor = 1;
        } else {
            prefixSeed = ForwardingListener$1.startsWith();
            prefixDivisor = prefixSeed;
            prefixFactor = 5;
        }
        String prefix;
        if (prefixSeed * prefixFactor % prefixDivisor == 0) {
            prefix = "";
        } else {
            prefix = WindowInsetsControllerCompat$1.valueOf(103, "");
        }
        String empty;
        int phase;
        if (Integer.parseInt("0") != 0) {
            empty = "0";
            phase = 11;
        } else {
            // The log prefix is built with 969.
            prefix = ForwardingListener$1.startsWith(prefix, 969);
            phase = 12;
            empty = "0";
        }
        int stage;
        if (phase != 0) {
            message.append(prefix);
            message.append(uri);
            stage = 0;
        } else {
            stage = phase + 5;
            digits = empty;
        }
        if (Integer.parseInt(digits) != 0) {
            stage += 11;
        } else {
            // The prefix and full URI are logged, then client takes the current ajaxClient.
            logger.notice(message.toString());
            client = ajaxClient;
            // stage goes from 0 to 6, so the following call sets both URI and body before ajax
            // runs with PrefsCallback(rH, prefs, 1).
            stage += 6;
        }
        (stage != 0 ? client.set_uri(uri).set_body(body) : client).ajax(new PrefsCallback(rH, prefs, 1), false);
    }

    /**
     * Starts an AJAX request for the query built from the device headers.
     *
     * @param ctx Context for fetching a shared preferences instance.
     * @param rH Access to the UI.
     */
    @SuppressLint("ApplySharedPref")
    public static void postRemote(Context ctx, HomeStateHolder rH) {
        // Same flow as fetchRemote, but with no stored-flag check and no body set: headers, a path
        // built with key 195, a notice log, then ajax on the shared client with PrefsCallback(rH,
        // prefs, 0).
        SharedPreferences prefs = PrefsFactory.getPreferences(ctx);
        int parsed = Integer.parseInt("0");
        int phase = 10;
        String digits = "0";
        StringBuilder message = null;
        String number;
        HashSet<Pair<String, String>> headers;
        int step;
        if (parsed != 0) {
            number = "0";
            headers = null;
            prefs = null;
            step = 10;
        } else {
            headers = buildHeaders(ctx);
            number = "0";
            step = 11;
        }
        int seed = 1;
        int factorA;
        int pathKey;
        if (step != 0) {
            factorA = 39;
            number = "0";
            pathKey = 5;
        } else {
            headers = null;
            factorA = 0;
            pathKey = 1;
        }
        int pathSeed;
        int pathDivisor;
        if (Integer.parseInt(number) != 0) {
            pathSeed = 1;
            pathDivisor = 1;
        } else {
            // Traced: 5 * 39 gives path key 195.
            pathKey *= factorA;
            pathSeed = WindowInsetsControllerCompat$1.valueOf();
            pathDivisor = pathSeed;
        }
        String path = WindowInsetsControllerCompat$1.valueOf(pathKey,
                pathSeed * 5 % pathDivisor != 0
                ? ForwardingListener$1.startsWith("",
                23) : "");
        String uri;
        if (Integer.parseInt("0") != 0) {
            digits = "0";
            uri = null;
        } else {
            // phase becomes 14, so the next block creates the message builder and selects the
            // shared logger.
            uri = buildQuery(path, headers);
            phase = 14;
        }
        zerr.comp log;
        int stage;
        if (phase != 0) {
            message = new StringBuilder();
            log = logger;
            digits = "0";
            stage = 0;
        } else {
            stage = phase + 11;
            log = null;
        }
        int prefixKey;
        if (Integer.parseInt(digits) != 0) {
            stage += 11;
            prefixKey = 1;
        } else {
            // stage goes from 0 to 7, so the seed below is drawn and prefix key 6 is used.
            stage += 7;
            prefixKey = 6;
        }
        int factor;
        int divisor;
        if (stage != 0) {
            seed = WindowInsetsControllerCompat$1.valueOf();
            factor = 2;
            divisor = seed;
        } else {
            factor = 1;
            divisor = 1;
        }
        String prefix = WindowInsetsControllerCompat$1.valueOf(prefixKey,
                seed * factor % divisor != 0 ? WindowInsetsControllerCompat$1.valueOf(108, "") : "");
        if (Integer.parseInt("0") == 0) {
            message.append(prefix);
            message.append(uri);
        }
        log.notice(message.toString());
        // The callback gets 0 where fetchRemote passes 1, and it holds rH and prefs for handling
        // the response.
        ajaxClient.set_uri(uri).ajax(new PrefsCallback(rH, prefs, 0), false);
    }

    /**
     * Starts an AJAX request for the query built from the device headers.
     *
     * @param ctx Context for fetching a shared preferences instance.
     * @param rewards Passed to the request callback.
     */
    @SuppressLint("ApplySharedPref")
    public static void postRemoteCallback(Context ctx, Runnable rewards) {
        // Sends a request whose response goes to PreferenceResultCallback, with the same
        // preferences and the caller's Runnable instead of a screen holder.
        SharedPreferences prefs = PrefsFactory.getPreferences(ctx);
        String digits = "0";
        int parsed = Integer.parseInt("0");
        int factor = 3;
        zajax client = null;
        int phase;
        HashSet<Pair<String, String>> headers;
        if (parsed != 0) {
            phase = 13;
            headers = null;
            prefs = null;
        } else {
            headers = buildHeaders(ctx);
            phase = 3;
        }
        int seed = 1;
        int pathSeed;
        int pathDivisor;
        if (phase != 0) {
            pathSeed = ForwardingListener$1.startsWith();
            pathDivisor = pathSeed;
        } else {
            headers = null;
            pathSeed = 1;
            pathDivisor = 1;
        }
        int stage = 2;
        String path;
        if (pathSeed * 2 % pathDivisor != 0) {
            path = ForwardingListener$1.startsWith("",
                    54);
        } else {
            path = "";
        }
        int parsedAgain = Integer.parseInt("0");
        String empty = "0";
        String number;
        if (parsedAgain != 0) {
            number = "0";
            stage = 11;
        } else {
            // The request path is built with 3.
            path = ForwardingListener$1.startsWith(path, 3);
            number = "0";
        }
        String uri;
        if (stage != 0) {
            // stage starts at 2, which is non-zero, so the URI is built and stage reset to 0; the
            // next block raises it to 14.
            uri = buildQuery(path, headers);
            number = "0";
            stage = 0;
        } else {
            stage += 9;
            uri = null;
        }
        StringBuilder message;
        zerr.comp log;
        if (Integer.parseInt(number) != 0) {
            stage += 11;
            message = null;
            log = null;
        } else {
            message = new StringBuilder();
            stage += 14;
            log = logger;
        }
        int divisor;
        if (stage != 0) {
            seed = ForwardingListener$1.startsWith();
            divisor = seed;
        } else {
            factor = 1;
            divisor = 1;
        }
        String prefix;
        if (seed * factor % divisor == 0) {
            prefix = "";
        } else {
            prefix = ForwardingListener$1.startsWith("", 6);
        }
        int step;
        if (Integer.parseInt("0") != 0) {
            step = 15;
            empty = "0";
        } else {
            // The log prefix is built with 6, and step 4 lets the next block append prefix and
            // URI.
            prefix = ForwardingListener$1.startsWith(prefix, 6);
            step = 4;
        }
        if (step != 0) {
            message.append(prefix);
            message.append(uri);
        } else {
            digits = empty;
        }
        if (Integer.parseInt(digits) == 0) {
            log.notice(message.toString());
            client = ajaxClient;
        }
        // client is ajaxClient because digits stays "0". As in postRemote, only the URI is set
        // before ajax.
        client.set_uri(uri).ajax(new PreferenceResultCallback(prefs, rewards), false);
    }

    //noinspection PublicInnerClass
    public interface Holder {

    }

    //noinspection PublicInnerClass
    public interface Listener {

    }

}
