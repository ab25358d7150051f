/*
 * Shows a consent screen whose two buttons lead to OnboardingActivity or HomeActivity, chosen by
 * an intent flag that onCreate reads. onCreate installs a splash screen with a keep-on-screen
 * condition, posts a delayed runnable, fills two HTML texts with tappable links, and sets up
 * BrightApi with its own consent step turned off. The SDK UUID that BrightApi returns is then
 * handed to other helpers. The static methods take the activity as a parameter, so the listener
 * and condition objects can reach its private state.
 */
package com.zenvetra;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ForwardingListener$1;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.text.HtmlCompat;
import androidx.core.view.WindowInsetsControllerCompat$1;

import app.binding.ButtonPanelBinding;
import app.earn.ConsentSplashCondition;
import common.ConsentNavigator;
import common.PrefsFactory;
import com.selvirio.zenvetra.HomeActivity;
import com.selvirio.zenvetra.infra.BrightApi;
import com.selvirio.zenvetra.infra.Settings;
import com.selvirio.zenvetra.infra.zerr;

/**
 * First-screen activity. Shows the consent screen (disclosure texts and two buttons) and then
 * continues to {@link OnboardingActivity} or {@link HomeActivity}; a user who already made a
 * choice goes straight to {@link HomeActivity}.
 */
public class ConsentActivity extends AppCompatActivity {

    private ButtonPanelBinding binding;
    private zerr.comp notice;
    SharedPreferences preferences;
    boolean returningUser;
    boolean showRewards;
    /**
     * Read through isSplashVisible and cleared by dismissSplash; onCreate sets it to the inverse
     * of returningUser.
     */
    private boolean splashVisible = true;

    @Override
    public final void onBackPressed() {
        // After the default back handling, finish closes the activity explicitly.
        super.onBackPressed();
        finish();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getResources().getBoolean(R.bool.force_portrait)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Both flags default to false when the launching intent lacks the extra.
        returningUser = getIntent().getBooleanExtra(WindowInsetsControllerCompat$1.valueOf(6, ""), false);
        showRewards = getIntent().getBooleanExtra(WindowInsetsControllerCompat$1.valueOf(116, ""), false);

        splashVisible = !returningUser;
        SplashScreen.installSplashScreen(this).setKeepOnScreenCondition(new ConsentSplashCondition(this));

        // The no-argument Handler posts to the current thread's looper, here the main thread,
        // after 1350 ms.
        new Handler().postDelayed(new SplashDismissRunnable(1, this), 1350L);
        // Set before inflating, so the layout below is built with the consent theme.
        setTheme(R.style.ConsentDialogTheme);

        binding = ButtonPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootLayout());

        preferences = PrefsFactory.getPreferences(this);

        // Disclosure text, rendered as HTML with clickable links.
        StringBuilder titleHtml = new StringBuilder();
        // Fills the four placeholders in consent_title; a fixed separator and the links string are
        // appended before the whole text is parsed as HTML.
        titleHtml.append(String.format(
                getString(R.string.consent_title),
                getString(R.string.consent_title_arg1),
                getResources().getString(R.string.consent_title_arg2),
                getResources().getString(R.string.consent_title_arg3),
                getString(R.string.consent_title_arg4)));
        titleHtml.append(WindowInsetsControllerCompat$1.valueOf(671, ""));
        titleHtml.append(getResources().getString(R.string.consent_title_links));
        binding.titleText.setText(Html.fromHtml(titleHtml.toString()));
        // Without LinkMovementMethod, links in the parsed HTML would show but not respond to taps.
        binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());

        // Second HTML text with clickable links.
        String messageTemplate = getString(R.string.consent_message);
        Object[] args = new Object[2];
        args[0] = getString(R.string.url_privacy);
        args[1] = getString(R.string.consent_message_arg2);
        // The template gets the privacy URL and a second string, and then every occurrence of a
        // fixed substring is removed before parsing.
        String messageHtml = String.format(messageTemplate, args).replace(WindowInsetsControllerCompat$1.valueOf(351, ""), "");
        binding.messageText.setText(new SpannableString(HtmlCompat.fromHtml(messageHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)));
        binding.messageText.setMovementMethod(LinkMovementMethod.getInstance());

        // The themed getColor overload exists only from API 23; older devices use the untheemed
        // one.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.screen_background_color, getTheme()));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.screen_background_color));
        }
        binding.primaryButton.setOnClickListener(new OnboardingClickDispatcher(0, this));
        binding.secondaryButton.setOnClickListener(new ClickDispatcher(0, this));

        Settings settings = new Settings(this);
        // The setting is applied before BrightApi.init, and the UUID is read only after init.
        settings.setSkipConsent(true);
        BrightApi.init(this, settings);

        String sdkUuid = BrightApi.getSdkUuid();
        // The same UUID is kept in a static field and passed to ZenveTraApi and RewardsHelper.
        QueryBuilder.lastQuery = sdkUuid;
        ZenveTraApi.init(this, sdkUuid);
        RewardsHelper.setBaseUrl(sdkUuid);

        notice = AppLogger.newComponent(WindowInsetsControllerCompat$1.valueOf(4, ""));
        notice.notice(WindowInsetsControllerCompat$1.valueOf(1131, ""), new Object[]{sdkUuid});

        // A nonzero stored choice sends a first-time launch straight to HomeActivity, after the
        // full setup above has run.
        if (BrightApi.getChoice(this) != 0 && !returningUser) {
            openHome();
            finish();
        }
    }

    private void openHome() {
        // Passes showRewards on to HomeActivity and finishes, so Back does not return here.
        Intent i = new Intent(this, HomeActivity.class);
        i.putExtra(WindowInsetsControllerCompat$1.valueOf(649, ""), showRewards);
        startActivity(i);
        finish();
    }

    public static boolean isSplashVisible(ConsentActivity activity) {
        return activity.splashVisible;
    }

    public static void proceedToNext(ConsentActivity activity) {
        // First-time users continue to onboarding; returning users go to HomeActivity.
        ConsentNavigator.onProceed(activity);
        if (!activity.returningUser) {
            activity.startActivity(new Intent(activity, OnboardingActivity.class));
            activity.finish();
        } else {
            activity.openHome();
        }
    }

    public static void acceptConsent(ConsentActivity activity) {
        ConsentNavigator.onAccept(activity);
        // Unlike proceedToNext, this stores a true flag, and commit writes it synchronously before
        // navigation and finish.
        activity.preferences.edit().putBoolean(ForwardingListener$1.startsWith("", 184), true).commit();
        if (!activity.returningUser) {
            activity.startActivity(new Intent(activity, OnboardingActivity.class));
            activity.finish();
        } else {
            activity.openHome();
        }
    }

    public static void dismissSplash(ConsentActivity activity) {
        activity.splashVisible = false;
    }
}
