/*
 * Shows the peer consent dialog with styling taken from a CustomConsentSettings object.
 * newInstance parcels the settings into the fragment arguments, and onCreate reads them back. So
 * the settings exist before init or onStart uses them. init binds the layout's views, runs the
 * parent init, then styleDialog applies colours, images, text sizes and header options. onStart
 * sizes the window from the display size times two multipliers and sets the dim amount. Because
 * resize is emptied, only setDialogSize sets the window size.
 */
package com.selvirio.zenvetra.infra;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class CustomConsent extends PeerConsentDialog {

    /**
     * The same key stores the settings in newInstance and reads them in onCreate. Changing it on
     * one side leaves customConsentSettings null.
     */
    public static final String CUSTOM_PEER_CONSENT_DIALOG_SETTINGS_KEY = "customPeerConsentDialogSettings";
    CustomConsentSettings customConsentSettings;
    Button btnPeer;
    Button btnNotPeer;
    FrameLayout mainLayout;
    ConstraintLayout dialogConstraintLayout;
    ConstraintLayout constrainLayoutContent;
    TextView consentTextView;
    ImageView header;
    TextView linksTextView;

    /**
     * Both multipliers stay 1, filling the display, unless the screen is large or a TV. In that case
     * the settings swap with orientation: in portrait the height factor is the width percent. With
     * the defaults 0.5 and 0.75 on a 1080x1920 portrait display, the dialog is 810 by 960 pixels.
     */
    private float getHeightMultiplier() {
        float heightMultiplier = 1;
        if (util.isLargeScreen(getActivity()) || util.isTvDevice(getActivity())) {
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                heightMultiplier = customConsentSettings.getDialogWidthPercent();
            else
                heightMultiplier = customConsentSettings.getDialogHeightPercent();
        }
        return heightMultiplier;
    }

    /**
     * Mirror of getHeightMultiplier: in portrait the width uses the height percent. With the
     * defaults on a large portrait screen, 1080 × 0.75 gives 810 pixels.
     */
    private float getWidthMultiplier() {

        float widthMultiplier = 1;
        if (util.isLargeScreen(getActivity()) || util.isTvDevice(getActivity())) {
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                widthMultiplier = customConsentSettings.getDialogHeightPercent();
            else
                widthMultiplier = customConsentSettings.getDialogWidthPercent();
        }
        return widthMultiplier;
    }

    /**
     * Every styling method dereferences these fields, so this must run before styleDialog. A null
     * entry here means the id is absent from cskd_custom_consent.
     */
    private void initViews(View view) {
        mainLayout = view.findViewById(R.id.mainLayout);
        dialogConstraintLayout = view.findViewById(R.id.cskd_bg);
        constrainLayoutContent = view.findViewById(R.id.constrainLayoutContent);
        consentTextView = view.findViewById(R.id.consentTextView);
        header = view.findViewById(R.id.header);
        btnPeer = view.findViewById(R.id.btn_peer);
        btnNotPeer = view.findViewById(R.id.btn_not_peer);
        linksTextView = view.findViewById(R.id.linksTextView);
    }

    /**
     * Settings must not be null. onCreate stores whatever the bundle holds, and every styling
     * method then calls getters on it without a check.
     */
    public static CustomConsent newInstance(CustomConsentSettings customPeerConsentDialogSettings) {
        CustomConsent customConsent = new CustomConsent();
        Bundle args = new Bundle();
        args.putParcelable(CUSTOM_PEER_CONSENT_DIALOG_SETTINGS_KEY, customPeerConsentDialogSettings);
        customConsent.setArguments(args);
        return customConsent;
    }

    /**
     * SRC_ATOP tints the drawable the button already has, keeping its shape. It runs after
     * setButtonsImages, so a custom image is tinted too. Color.parseColor throws
     * IllegalArgumentException on a string it cannot read.
     */
    private void setButtonsBackgroundColor() {
        if (customConsentSettings.getAgreeButtonBackgroundColor() != null && !customConsentSettings.getAgreeButtonBackgroundColor().isEmpty())
            btnPeer.getBackground().setColorFilter(Color.parseColor(customConsentSettings.getAgreeButtonBackgroundColor()), PorterDuff.Mode.SRC_ATOP);
        if (customConsentSettings.getDisagreeButtonBackgroundColor() != null && !customConsentSettings.getDisagreeButtonBackgroundColor().isEmpty())
            btnNotPeer.getBackground().setColorFilter(Color.parseColor(customConsentSettings.getDisagreeButtonBackgroundColor()), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * A resource id of 0, the unset default, or below keeps the layout's own background.
     */
    private void setButtonsImages() {
        if (customConsentSettings.getAgreeButtonImageResource() > 0)
            btnPeer.setBackgroundResource(customConsentSettings.getAgreeButtonImageResource());
        if (customConsentSettings.getDisagreeButtonImageResource() > 0)
            btnNotPeer.setBackgroundResource(customConsentSettings.getDisagreeButtonImageResource());
    }

    private void setButtonsTextColor() {
        if (customConsentSettings.getAgreeButtonTextColor() != null && !customConsentSettings.getAgreeButtonTextColor().isEmpty())
            btnPeer.setTextColor(Color.parseColor(customConsentSettings.getAgreeButtonTextColor()));

        if (customConsentSettings.getDisagreeButtonTextColor() != null && !customConsentSettings.getDisagreeButtonTextColor().isEmpty())
            btnNotPeer.setTextColor(Color.parseColor(customConsentSettings.getDisagreeButtonTextColor()));
    }

    /**
     * setTextSize with one float reads the value as scaled pixels. 0, the unset default, keeps the
     * layout size.
     */
    private void setButtonsTextSize() {
        if (customConsentSettings.getAgreeButtonTextSize() > 0)
            btnPeer.setTextSize(customConsentSettings.getAgreeButtonTextSize());
        if (customConsentSettings.getDisagreeButtonTextSize() > 0)
            btnNotPeer.setTextSize(customConsentSettings.getDisagreeButtonTextSize());
    }

    private void setConsentBodyBackgroundColor() {
        if (customConsentSettings.getBodyBackgroundColor() != null && !customConsentSettings.getBodyBackgroundColor().isEmpty())
            constrainLayoutContent.setBackgroundColor(Color.parseColor(customConsentSettings.getBodyBackgroundColor()));
    }

    /**
     * Images come first because setBackgroundResource replaces the drawable that the later colour
     * filter tints. Swapping the order would drop the tint.
     */
    private void setConsentButtonsStyle() {
        setButtonsImages();
        setButtonsTextSize();
        setButtonsTextColor();
        setButtonsBackgroundColor();
    }

    /**
     * Only clears text. When a flag is false, the layout's text stays.
     */
    private void setConsentButtonsText() {
        if (customConsentSettings.isHideAgreeButtonDefaultText()) {
            btnPeer.setText("");
        }
        if (customConsentSettings.isHideDisagreeButtonDefaultText()) {
            btnNotPeer.setText("");
        }
    }

    private void setConsentHeader() {
        if (customConsentSettings.getHeaderImageResource() > 0)
            header.setImageResource(customConsentSettings.getHeaderImageResource());

        if (customConsentSettings.getHeaderBackgroundColor() != null && !customConsentSettings.getHeaderBackgroundColor().isEmpty())
            header.setBackgroundColor(Color.parseColor(customConsentSettings.getHeaderBackgroundColor()));

        // Applied on every call, so the setting's FIT_XY default overrides any scale type in the
        // layout.
        header.setScaleType(customConsentSettings.getHeaderScaleType());
    }

    private void setConsentScreenTextsStyle() {

        if (customConsentSettings.getConsentTextColor() != null && !customConsentSettings.getConsentTextColor().isEmpty())
            consentTextView.setTextColor(Color.parseColor(customConsentSettings.getConsentTextColor()));

    }

    /**
     * Uses the whole screen's display metrics rather than this window's size. The int cast
     * truncates, so 1920 × 0.75 = 1440.0 becomes 1440.
     */
    private void setDialogSize() {
        getDialog().getWindow().setLayout((int) ((Resources.getSystem().getDisplayMetrics().widthPixels) * getWidthMultiplier()), (int) (Resources.getSystem().getDisplayMetrics().heightPixels * getHeightMultiplier()));
    }

    private void setDimAmount() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Copied as given, 0 by default. The window attributes must be set back for the change to
        // apply.
        windowParams.dimAmount = customConsentSettings.getScreenDimAmount();
        window.setAttributes(windowParams);
    }

    private void setPrivacyLinksColor() {
        if (customConsentSettings.getPrivacyMessageLinksColor() != null && !customConsentSettings.getPrivacyMessageLinksColor().isEmpty())
            linksTextView.setLinkTextColor(Color.parseColor(customConsentSettings.getPrivacyMessageLinksColor()));
    }

    /**
     * Both calls style linksTextView: the plain text colour first, then the link colour.
     */
    private void setPrivacyMessageTextColor() {
        setPrivacyTextColor();
        setPrivacyLinksColor();
    }

    private void setPrivacyTextColor() {
        if (customConsentSettings.getPrivacyMessageTextColor() != null && !customConsentSettings.getPrivacyMessageTextColor().isEmpty())
            linksTextView.setTextColor(Color.parseColor(customConsentSettings.getPrivacyMessageTextColor()));
    }

    private void setTextColorLink() {
        if (customConsentSettings.getConsentTextLinksColor() != null && !customConsentSettings.getConsentTextLinksColor().isEmpty())
            consentTextView.setLinkTextColor(Color.parseColor(customConsentSettings.getConsentTextLinksColor()));
    }

    /**
     * Each step skips settings left null, empty or 0, so an all-default settings object leaves the
     * layout's own look, apart from the header scale type.
     */
    private void styleDialog() {
        setConsentBodyBackgroundColor();
        setConsentScreenTextsStyle();
        setConsentHeader();
        setConsentButtonsStyle();
        setConsentButtonsText();
        setTextColorLink();
        setPrivacyMessageTextColor();
    }

    @Override
    protected int get_layout_id() {
        // initViews expects every id it looks up to exist in this layout.
        return R.layout.cskd_custom_consent;
    }

    @Override
    protected void init(View view) {
        initViews(view);
        super.init(view);
        // styleDialog runs after the parent init, so within this method the custom styling is
        // applied last.
        styleDialog();
    }

    @Override
    protected void resize() {
        // Disable super resize method
    }

    @Override
    protected void setPrivacyLinks() {
            super.setPrivacyLinks();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null for an instance not built through newInstance. In that case this
        // line throws.
        customConsentSettings = getArguments().getParcelable(CUSTOM_PEER_CONSENT_DIALOG_SETTINGS_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets only the layout's own backgrounds show around the
        // content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // DialogFragment returns no dialog when it is not shown as one. Then sizing and dimming
        // are skipped. Running them here, after super.onStart, works on a window that already
        // exists.
        if (getDialog() != null)
        {
            setDialogSize();
            setDimAmount();
        }
    }
}
