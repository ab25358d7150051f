package com.zenvetra;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ForwardingListener$1;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat$1;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.binding.ProfileBannerBinding;
import ui.HomeViewModel;
import app.earn.FragmentObserver;
import ui.ConsentViewModel;
import ui.BalanceViewModel;
import app.earn.ScreenObserver;
import common.ConsentNavigator;
import common.PrefsFactory;

import com.selvirio.zenvetra.infra.BrightApi;
import com.selvirio.zenvetra.infra.Settings;

public class ZenveTraFragment extends Fragment {

    HomeViewModel homeModel;
    BalanceViewModel balanceModel;
    ConsentViewModel consentModel;
    ProfileBannerBinding binding;
    RotateAnimation spinAnimation;
    SharedPreferences prefs;
    boolean connected;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PrefsFactory.getPreferences(Integer.parseInt("0") != 0 ? null : getActivity());
        int seed = Integer.parseInt("0") != 0 ? 1 : ForwardingListener$1.startsWith();
        String key = seed * 5 % seed == 0 ? "" : WindowInsetsControllerCompat$1.valueOf(83, "");
        connected = prefs.getBoolean(Integer.parseInt("0") == 0 ? ForwardingListener$1.startsWith(key, 1785) : key, false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        ProfileBannerBinding b = ProfileBannerBinding.inflate(inflater, container);
        if (Integer.parseInt("0") == 0) {
            binding = b;
            (Integer.parseInt("0") != 0 ? null : b.moreButton).setOnClickListener(new OnboardingClickDispatcher(4, this));
            binding.valueText.setOnClickListener(new PreferenceClickListener(this));
        }
        int seed = Integer.parseInt("0") != 0 ? 1 : ForwardingListener$1.startsWith();
        String hintKey = seed * 2 % seed == 0 ? "" : WindowInsetsControllerCompat$1.valueOf(50, "");
        hintKey = Integer.parseInt("0") == 0 ? ForwardingListener$1.startsWith(hintKey, 2583) : hintKey;
        if (prefs.getBoolean(hintKey, false)) {
            binding.optionsGroup.setVisibility(View.GONE);
        } else {
            SharedPreferences.Editor editor;
            int editSeed;
            if (Integer.parseInt("0") != 0) {
                editor = null;
                editSeed = 1;
            } else {
                editor = prefs.edit();
                editSeed = ForwardingListener$1.startsWith();
            }
            String shownKey = editSeed * 2 % editSeed != 0 ? WindowInsetsControllerCompat$1.valueOf(68, "") : "";
            if (Integer.parseInt("0") == 0) {
                shownKey = ForwardingListener$1.startsWith(shownKey, 2703);
            }
            // The hint is shown only once
            editor.putBoolean(shownKey, true).apply();
            (Integer.parseInt("0") != 0 ? null : binding.cancelButton)
                    .setOnClickListener(new ClickDispatcher(3, this));
            String text = String.format(getString(R.string.hint_message), getResources().getString(R.string.press_back_again));
            binding.hintText.setText(Html.fromHtml(text));
            binding.hintText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateView();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewModelProvider provider = Integer.parseInt("0") != 0 ? null : new ViewModelProvider(requireActivity());
        balanceModel = provider.get(BalanceViewModel.class);
        balanceModel
                .getLiveData()
                .observe(getViewLifecycleOwner(), new FragmentObserver(this, 1));
        provider = new ViewModelProvider(requireActivity());
        homeModel = provider.get(HomeViewModel.class);
        homeModel
                .getLiveData()
                .observe(getViewLifecycleOwner(), new ScreenObserver(this, 1));
        provider = new ViewModelProvider(requireActivity());
        consentModel = provider.get(ConsentViewModel.class);
        consentModel
                .getLiveData()
                .observe(getViewLifecycleOwner(), new ScreenObserver(this, 0));
        if (Integer.parseInt("0") == 0) {
            showUserDetails(null);
            updateView();
        }
        updateTitleText();
        // The SDK's consent dialog answers here: the panel shows the stored choice at once.
        Settings settings = new Settings(requireActivity());
        settings.setSkipConsent(true);
        settings.setOnStatusChange(status -> updateView());
        BrightApi.init(requireActivity(), settings);
    }

    private void updateTitleText() {
        int seed = Integer.parseInt("0") != 0 ? 1 : ForwardingListener$1.startsWith();
        boolean isSet = prefs.getBoolean(
                ForwardingListener$1.startsWith(seed * 3 % seed != 0 ? ForwardingListener$1.startsWith("", 122) : "", 273),
                false);
        if (isSet) {
            binding.valueText.setText(R.string.confirm_enabled);
        } else {
            binding.valueText.setText(R.string.confirm_disabled);
        }
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    private void updateView() {
        if (BrightApi.getChoice(getActivity()) == 1) {
            if (Integer.parseInt("0") == 0) {
                binding.rightIcon.setImageResource(R.drawable.ic_badge_running);
                binding.avatarImage.setVisibility(View.INVISIBLE);
            }
            if (Integer.parseInt("0") == 0) {
                binding.moreButton.setText(R.string.status_running);
                binding.moreButton.setIcon(getResources().getDrawable(R.drawable.ic_status_running));
            }
            if (Integer.parseInt("0") == 0) {
                binding.leftIcon.setVisibility(View.VISIBLE);
                binding.bodyText.setText(R.string.status_running_body);
            }
            if (Integer.parseInt("0") == 0) {
                if (spinAnimation == null) {
                    spinAnimation = new RotateAnimation(0.0F, 360.0F,
                            Animation.RELATIVE_TO_SELF, 0.5F,
                            Animation.RELATIVE_TO_SELF, 0.5F);
                    spinAnimation.setDuration(1300L);
                    spinAnimation.setRepeatCount(Animation.INFINITE);
                    spinAnimation.setInterpolator(new LinearInterpolator());
                }
                binding.leftIcon.startAnimation(spinAnimation);
                setHeaderColor(ContextCompat.getColor(getActivity(), R.color.status_running_color));
            }
            (Integer.parseInt("0") == 0 ? binding.countText : null).setText(R.string.count_running);
        } else {
            if (Integer.parseInt("0") == 0) {
                binding.rightIcon.setImageResource(R.drawable.ic_badge_stopped);
                binding.avatarImage.setVisibility(View.VISIBLE);
            }
            if (Integer.parseInt("0") == 0) {
                binding.moreButton.setText(R.string.status_stopped);
                binding.moreButton.setIcon(getResources().getDrawable(R.drawable.ic_status_stopped));
            }
            if (spinAnimation != null) {
                spinAnimation.cancel();
            }
            if (Integer.parseInt("0") == 0) {
                binding.leftIcon.setVisibility(View.INVISIBLE);
            }
            StringBuilder builder = new StringBuilder();
            builder.append(getString(R.string.status_stopped_body));
            int seed = ForwardingListener$1.startsWith();
            String suffix = seed * 2 % seed != 0 ? WindowInsetsControllerCompat$1.valueOf(64, "") : "";
            if (Integer.parseInt("0") == 0) {
                suffix = ForwardingListener$1.startsWith(suffix, 6);
            }
            String format = builder.append(suffix).toString();
            Object[] args = new Object[1];
            int keySeed = ForwardingListener$1.startsWith();
            String key = keySeed * 3 % keySeed == 0 ? "" : ForwardingListener$1.startsWith("", 83);
            if (Integer.parseInt("0") == 0) {
                key = ForwardingListener$1.startsWith(key, 94);
            }
            args[0] = prefs.getString(key, "");
            binding.bodyText.setText(String.format(format, args));
            if (Integer.parseInt("0") == 0) {
                setHeaderColor(ContextCompat.getColor(getActivity(), R.color.status_stopped_color));
            }
            FragmentActivity activity = getActivity();
            int flagSeed = ForwardingListener$1.startsWith();
            if (prefs.getBoolean(ForwardingListener$1.startsWith(flagSeed * 5 % flagSeed != 0
                    ? ForwardingListener$1.startsWith("", 85) : "", 6), false)
                    && ConsentNavigator.isRestricted(activity)) {
                binding.countText.setText(R.string.count_restricted);
            } else {
                binding.countText.setText(R.string.count_stopped);
            }
        }
    }

    public static void routeToNextScreen(ZenveTraFragment screen) {
        SharedPreferences prefs = screen.prefs;
        int keyId = Integer.parseInt("0") != 0 ? 1 : 138;
        int seed = WindowInsetsControllerCompat$1.valueOf();
        boolean consented = prefs.getBoolean(WindowInsetsControllerCompat$1.valueOf(keyId,
                seed * 2 % seed != 0 ? ForwardingListener$1.startsWith("", 10) : ""), false);
        if (!consented) {
            // Without consent the user goes to the consent screen first
            Intent intent = new Intent(screen.getActivity(), ConsentActivity.class);
            int extraSeed = ForwardingListener$1.startsWith();
            intent.putExtra(ForwardingListener$1.startsWith(extraSeed * 3 % extraSeed != 0
                    ? WindowInsetsControllerCompat$1.valueOf(91, "") : "", 1155), true);
            (Integer.parseInt("0") == 0 ? screen.getActivity() : null).startActivity(intent);
            screen.getActivity().finish();
        } else if (BrightApi.getChoice(screen.getActivity()) == 1) {
            ConsentNavigator.disable(screen.getActivity());
        } else if (screen.connected) {
            Context context = screen.getActivity();
            int serviceSeed = WindowInsetsControllerCompat$1.valueOf();
            NetworkInfo activeNetwork = context
                    .getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            boolean mobile = activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
            if (!mobile && ConsentNavigator.isRestricted(screen.getActivity())) {
                Toast.makeText(screen.getActivity(),
                        (Integer.parseInt("0") == 0 ? screen : null).getString(R.string.count_restricted), Toast.LENGTH_SHORT)
                        .show();
            } else {
                ConsentNavigator.enable(screen.getActivity());
            }
        } else {
            ConsentNavigator.enable(screen.getActivity());
        }
        screen.updateView();
    }

    public static void refreshTitle(ZenveTraFragment screen) {
        screen.updateTitleText();
    }

    public static void onDetailsChanged(ZenveTraFragment screen, StringPair details) {
        screen.showUserDetails(details);
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    public static void onConsentChanged(ZenveTraFragment screen, OnboardingFlags consentState) {
        boolean enabled = consentState.enabled;
        if (enabled != screen.connected) {
            screen.connected = enabled;
            if (enabled) {
                ConsentNavigator.disable(screen.getActivity());
            }
            screen.updateView();
        }
    }

    private void showUserDetails(StringPair pair) {
        String title;
        if (pair != null) {
            title = pair.title;
        } else {
            int keyId = Integer.parseInt("0") != 0 ? 1 : 4;
            int seed = WindowInsetsControllerCompat$1.valueOf();
            title = prefs.getString(WindowInsetsControllerCompat$1.valueOf(keyId,
                    seed * 2 % seed == 0 ? "" : ForwardingListener$1.startsWith("", 87)), "");
        }
        String tagLine;
        if (pair != null) {
            tagLine = pair.message;
        } else {
            int keyId = Integer.parseInt("0") != 0 ? 1 : -47;
            int seed = WindowInsetsControllerCompat$1.valueOf();
            tagLine = prefs.getString(WindowInsetsControllerCompat$1.valueOf(keyId,
                    seed * 4 % seed == 0 ? "" : WindowInsetsControllerCompat$1.valueOf(104, "")), "");
        }
        if (Integer.parseInt("0") == 0) {
            binding.nameLabel.setText(title);
        }
        TextView txtView = binding.headerText;
        int formatId = Integer.parseInt("0") != 0 ? 1 : 60;
        int seed = WindowInsetsControllerCompat$1.valueOf();
        String format = WindowInsetsControllerCompat$1.valueOf(formatId,
                seed * 4 % seed != 0 ? WindowInsetsControllerCompat$1.valueOf(94, "") : "");
        Object[] args = Integer.parseInt("0") == 0 ? new Object[1] : null;
        args[0] = tagLine;
        txtView.setText(String.format(format, args));
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    private void setHeaderColor(int color) {
        LayerDrawable backgroundDrawable;
        if (Integer.parseInt("0") != 0) {
            backgroundDrawable = null;
        } else {
            backgroundDrawable = (LayerDrawable)binding.badgeImage.getBackground();
        }
        Drawable drawable = backgroundDrawable.findDrawableByLayerId(R.id.badge_layer);
        if (drawable instanceof ShapeDrawable)
            ((ShapeDrawable)drawable).getPaint().setColor(color);
        else if (drawable instanceof GradientDrawable)
            ((GradientDrawable)drawable).setColor(color);
        else if (drawable instanceof ColorDrawable)
            ((ColorDrawable)drawable).setColor(color);
    }

}
