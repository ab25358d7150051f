/*
 * Builds and styles a consent dialog with agree and disagree buttons, localized consent text,
 * privacy links, network icons and an extra-info popup, using a TV or a mobile layout. newInstance
 * stores optional CustomConsentSettings in the arguments, and onCreate reads them back. init then
 * binds the views, loads localized strings into consentDialogResources, and applies text, colors,
 * images and backgrounds; each setting falls back to a resource default when the settings are null
 * or a value is empty. On mobile, a clickable span in the consent text opens the extra-info popup.
 * On TV, the consent text is plain, focus listeners toggle highlight images behind the buttons,
 * and onStart resizes and undims the window.
 */
package com.selvirio.zenvetra.infra;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;

public class PeerConsentDialog extends ConsentDialogBase {

    /**
     * Arguments key that newInstance writes the settings under and onCreate reads them back from.
     */
    public static final String PEER_CONSENT_DIALOG_SETTINGS_KEY = "peerConsentDialogSettings";
    /**
     * Optional styling from the caller. Null means every style uses its resource default, so each
     * reader checks it before calling a getter.
     */
    @Nullable
    CustomConsentSettings customConsentSettings;

    /**
     * Localized strings filled by setConsentResources during init. The text, link, button and
     * network setters all read it, so it must be set before any of them runs.
     */
    ConsentContent consentDialogResources;

    /**
     * Popup container that showExtraInfoPopup makes VISIBLE and removeExtraInfoPopup makes
     * INVISIBLE.
     */
    ConstraintLayout layoutExtraInfo;
    TextView textviewExtraInfo;
    Button buttonPeer;
    /**
     * Highlight image behind the agree button. On TV its visibility follows the button's focus
     * through peerFocusChanged.
     */
    ImageView buttonPeerFocusBg;
    ImageButton imageButtonCloseExtraInfo;

    TextView consentTextView;
    TextView linksTextView;

    View consentNetworkInclude;
    ImageView imageViewConsentIcon;
    ImageView imageViewApproved;
    ImageView imageViewShield;
    ImageView imageViewDevice;
    ImageView imageViewGlobe;
    TextView approvedTextView;
    TextView securedTextView;
    TextView deviceTextView;
    TextView publicTextView;
    TextView optOutTextView;
    TextView appNameTextView;
    ImageView qrCodeImageview;
    ImageView qrCodeLogo;
    TextView sdkVersionTextView;
    TextView appIdTextView;
    Button buttonNotPeer;
    ImageView buttonNotPeerFocusBg;
    ConstraintLayout constrainLayoutContent;

    //background views
    ImageView btnPeerBackgroundImageview;
    /**
     * These views sit behind each button and take its color fill or image resource. The raw-bytes
     * path sets the Button's own background instead.
     */
    ImageView btnNotPeerBackgroundImageview;

    /**
     * Gives a TV focus highlight the same image resource as its button. It is only called from
     * branches that have already checked customConsentSettings for null, so the getters here never
     * see null settings.
     */
    private void addButtonHighlightForTv(ImageView bgImage, boolean isPeer){
        if (bgImage == null){
            return;
        }
        if(isPeer) {
            setButtonBackground(bgImage, customConsentSettings.getAgreeButtonImageResource());
        } else{
            setButtonBackground(bgImage, customConsentSettings.getDisagreeButtonImageResource());
        }
    }
    /**
     * Attaches one FocusChangeHandler per button, tagged 0 for agree and 1 for disagree. It is
     * only reached on TV, through highlightTvButtons.
     */
    private void addFocusChangeListener() {
        buttonPeer.setOnFocusChangeListener(new FocusChangeHandler(this, 0));
        buttonNotPeer.setOnFocusChangeListener(new FocusChangeHandler(this, 1));
    }

    /**
     * Static bridges that take a dialog reference and forward to its private focus, close and
     * opt-in methods.
     */
    public static void onPeerFocusChange(PeerConsentDialog consentDialog, View view, boolean hasFocus) {
        consentDialog.peerFocusChanged(view, hasFocus);
    }

    public static void onNotPeerFocusChange(PeerConsentDialog consentDialog, View view, boolean hasFocus) {
        consentDialog.notPeerFocusChanged(view, hasFocus);
    }

    public static void onCloseInfoClick(PeerConsentDialog consentDialog, View view) {
        consentDialog.closeExtraInfo(view);
    }

    public static void handleClick(PeerConsentDialog consentDialog, View view) {
        consentDialog.opt_in(view);
    }

    /**
     * Turns escaped "&lt;" back into "<" so HtmlCompat parses the tags instead of showing them.
     * Example: "&lt;b>Hi&lt;/b>" becomes "<b>Hi</b>" and renders bold.
     */
    private String fixHtmlStringAfterDecode(String s) {
        return s.replace("&lt;", "<");
    }

    /**
     * decodeByteArray returns null when the bytes are not a decodable image. Callers check the
     * array for null first, because its length is read here.
     */
    private Bitmap getBitmapFromImageBytes(byte[] bytesImage) {
        return BitmapFactory.decodeByteArray(bytesImage, 0, bytesImage.length);
    }

    /**
     * A non-empty custom color string wins, otherwise the resource color is used. Color.parseColor
     * accepts forms like "#FF0000" or "#80FF0000" and throws IllegalArgumentException for
     * unrecognized strings, which nothing here catches.
     */
    private int getButtonNotPeerBackgroundColor() {
        if (customConsentSettings != null
                && customConsentSettings.getDisagreeButtonBackgroundColor() != null
                && !customConsentSettings.getDisagreeButtonBackgroundColor().isEmpty()) {
            return Color.parseColor(customConsentSettings.getDisagreeButtonBackgroundColor());
        } else {
            return getActivity().getResources().getColor(R.color.white);
        }
    }

    /**
     * The default disagree text is blue, the inverse of the agree button's white text on blue.
     */
    private int getButtonNotPeerTextColor() {
        if (customConsentSettings != null
                && customConsentSettings.getDisagreeButtonTextColor() != null
                && !customConsentSettings.getDisagreeButtonTextColor().isEmpty()) {
            return Color.parseColor(customConsentSettings.getDisagreeButtonTextColor());
        } else {
            return getActivity().getResources().getColor(R.color.consentFormPeerButtonBlue);
        }
    }

    /**
     * The default agree background is the same blue used for the disagree text.
     */
    private int getButtonPeerBackgroundColor() {
        if (customConsentSettings != null
                && customConsentSettings.getAgreeButtonBackgroundColor() != null
                && !customConsentSettings.getAgreeButtonBackgroundColor().isEmpty()) {
            return Color.parseColor(customConsentSettings.getAgreeButtonBackgroundColor());
        } else {
            return getActivity().getResources().getColor(R.color.consentFormPeerButtonBlue);
        }
    }

    private int getButtonPeerTextColor() {
        if (customConsentSettings != null
                && customConsentSettings.getAgreeButtonTextColor() != null
                && !customConsentSettings.getAgreeButtonTextColor().isEmpty()) {
            return Color.parseColor(customConsentSettings.getAgreeButtonTextColor());
        } else {
            return getActivity().getResources().getColor(R.color.white);
        }
    }

    /**
     * Fallback highlight that fills and strokes with the agree background color. It is used for
     * both buttons when no settings exist, so both focus images look the same.
     */
    private void highlightButton(ImageView button) {
        int bgColor = getButtonPeerBackgroundColor();
        setViewBackgroundColors(button, bgColor, bgColor);
    }

    /**
     * Order of precedence is an image resource id above zero, then raw bytes, then the plain color
     * fill. For example, id 0 with bytes present uses the decoded bitmap.
     */
    private void highlightButton(ImageView button, int id, byte[] image ){
        // Use button background
        if(id > 0){
            setButtonBackground(button, id);
        }  else if(image != null){
            setButtonBackground(button, getBitmapFromImageBytes(image));
        } else {
            this.highlightButton(button);
        }
    }

    /**
     * Does nothing off TV. Without settings, both highlights get the default color; otherwise each
     * one uses its own resource, bytes or color fallback. Focus listeners are attached after the
     * highlights are styled.
     */
    private void highlightTvButtons() {
        if(util.isTvDevice(getActivity())){
            if(customConsentSettings == null) {
                this.highlightButton(this.buttonPeerFocusBg);
                this.highlightButton(this.buttonNotPeerFocusBg);
            } else {
                this.highlightButton(this.buttonPeerFocusBg,
                        customConsentSettings.getAgreeButtonImageResource(),
                        customConsentSettings.getAgreeButtonImageBytes());

                this.highlightButton(this.buttonNotPeerFocusBg,
                        customConsentSettings.getDisagreeButtonImageResource(),
                        customConsentSettings.getDisagreeButtonImageBytes());
            }
            addFocusChangeListener();
        }
    }

    /**
     * findViewById returns null for an id absent from the inflated layout. The later null checks
     * on optOutTextView, sdkVersionTextView, appIdTextView and the focus images guard that case.
     */
    private void initViews(View view) {
        layoutExtraInfo = view.findViewById(R.id.layoutExtraInfo);
        constrainLayoutContent = view.findViewById(R.id.constrainLayoutContent);
        consentNetworkInclude = view.findViewById(R.id.consentNetwork);
        consentTextView = view.findViewById(R.id.consentTextView);
        linksTextView = view.findViewById(R.id.linksTextView);
        textviewExtraInfo = view.findViewById(R.id.textviewExtraInfo);
        appNameTextView = view.findViewById(R.id.app_name);
        buttonPeer = view.findViewById(R.id.btn_peer);
        btnPeerBackgroundImageview = view.findViewById(R.id.btnPeerBackgroundImageview);
        buttonNotPeer = view.findViewById(R.id.btn_not_peer);
        btnNotPeerBackgroundImageview = view.findViewById(R.id.btnNotPeerBackgroundImageview);
        buttonNotPeerFocusBg = view.findViewById(R.id.btn_not_peer_focus_background);
        buttonPeerFocusBg = view.findViewById(R.id.btn_peer_focus_background);
        imageButtonCloseExtraInfo = view.findViewById(R.id.imageButtonCloseExtraInfo);

        imageViewConsentIcon = view.findViewById(R.id.app_icon);
        imageViewApproved = view.findViewById(R.id.imageViewApproved);
        imageViewShield = view.findViewById(R.id.imageViewShield);
        imageViewDevice = view.findViewById(R.id.imageViewDevice);
        imageViewGlobe = view.findViewById(R.id.imageViewGlobe);
        approvedTextView = view.findViewById(R.id.approvedBusinessTextview);
        securedTextView = view.findViewById(R.id.securedTextview);
        deviceTextView = view.findViewById(R.id.yourDeviceTextview);
        publicTextView = view.findViewById(R.id.publicWebsiteTextview);
        optOutTextView = view.findViewById(R.id.optOutTextView);
        sdkVersionTextView = view.findViewById(R.id.sdkVersionTextview);
        appIdTextView = view.findViewById(R.id.appIdTextview);
        qrCodeImageview = view.findViewById(R.id.qrCodeImageview);
        qrCodeLogo = view.findViewById(R.id.qrCodeLogo);

    }

    /**
     * The highlight shows only while the agree button has focus. INVISIBLE keeps its layout space,
     * so nothing shifts as focus moves between the buttons.
     */
    private void peerFocusChanged(View view, boolean hasFocus) {
        if (buttonPeerFocusBg == null) {
            return;
        }
        if (hasFocus) {
            buttonPeerFocusBg.setVisibility(View.VISIBLE);
        } else{
            buttonPeerFocusBg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Mirrors peerFocusChanged for the disagree button's highlight.
     */
    private void notPeerFocusChanged(View view, boolean hasFocus) {
        if (buttonNotPeerFocusBg == null) {
            return;
        }
        if (hasFocus) {
            buttonNotPeerFocusBg.setVisibility(View.VISIBLE);
        } else{
            buttonNotPeerFocusBg.setVisibility(View.INVISIBLE);
        }
    }

    private void closeExtraInfo(View view) {
        removeExtraInfoPopup();
    }

    @NonNull
    public static PeerConsentDialog newInstance(CustomConsentSettings customConsentSettings) {
        PeerConsentDialog peerConsentDialog = new PeerConsentDialog();

        Bundle args = new Bundle();
        args.putParcelable(PEER_CONSENT_DIALOG_SETTINGS_KEY, customConsentSettings);

        peerConsentDialog.setArguments(args);

        return peerConsentDialog;
    }

    /**
     * INVISIBLE rather than GONE keeps the popup's space reserved, so the layout around it does
     * not reflow.
     */
    private void removeExtraInfoPopup() {
        layoutExtraInfo.setVisibility(View.INVISIBLE);
    }

    /**
     * The text color is always applied first. A resource id goes to the backing image view, raw
     * bytes go onto the Button itself, and otherwise the backing view's GradientDrawable is
     * recolored. Only the two image branches copy the image to the TV focus highlight.
     */
    private void setAgreeButtonStyle() {
        setButtonTextColor(buttonPeer, getButtonPeerTextColor());
        if (customConsentSettings != null && customConsentSettings.getAgreeButtonImageResource() > 0) {
            setButtonBackground(btnPeerBackgroundImageview, customConsentSettings.getAgreeButtonImageResource());
            addButtonHighlightForTv(buttonPeerFocusBg, true);
        } else if (customConsentSettings != null && customConsentSettings.getAgreeButtonImageBytes() != null) {
            buttonPeer.setBackground(
                    new BitmapDrawable(getResources(), getBitmapFromImageBytes(customConsentSettings.getAgreeButtonImageBytes()))
            );
            addButtonHighlightForTv(buttonPeerFocusBg, true);
        } else {
            setViewBackgroundColors(btnPeerBackgroundImageview, getButtonPeerBackgroundColor(), getButtonPeerBackgroundColor());
        }
    }

    /**
     * Uses the custom title color when it is non-empty, otherwise the appNameTextColor resource.
     */
    private void setAppNameTextColor() {
        if (customConsentSettings != null && customConsentSettings.getAppTitleTextColor() != null
                && !customConsentSettings.getAppTitleTextColor().isEmpty()) {
            appNameTextView.setTextColor(Color.parseColor(customConsentSettings.getAppTitleTextColor()));
        } else {
            int mainTextColor = getActivity().getResources().getColor(R.color.appNameTextColor);
            appNameTextView.setTextColor(mainTextColor);
        }
    }

    /**
     * The size is taken as raw pixels, not sp, so 48f is 48 px on any density. A value of zero or
     * less keeps the size from the layout.
     */
    private void setAppNameTextSize() {
        if (customConsentSettings != null && customConsentSettings.getAppTitleTextSize() > 0f) {
            appNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, customConsentSettings.getAppTitleTextSize());
        }
    }

    private void setAppNameTextStyle() {
        setAppNameTextColor();
        setAppNameTextSize();
    }

    private void setButtonBackground(View view, int res) {
        view.setBackgroundResource(res);
    }

    // for TV
    private void setButtonBackground(View view, Bitmap bitmap) {
        view.setBackground( new BitmapDrawable(getResources(), bitmap) );
    }

    private void setButtonTextColor(Button button, int color) {
        button.setTextColor(color);
    }

    /**
     * m_show_app_icon false shows the bundled icon, which can be tinted. True shows the app's own
     * icon from bytes or resource ids.
     */
    private void setConsentIcon() {
        if (!m_show_app_icon) {
            setDefaultConsentIcon();
        } else{
            setCustomConsentIcon();
        }
    }

    /**
     * Must run before any text setter. It builds consentDialogResources from the benefit text
     * language, the benefit text and the app name.
     */
    private void setConsentResources() {
        consentDialogResources = LocaleConsentText.getConsent(getActivity(), m_benefit_text_language, m_benefit_text, m_app_name);
    }

    /**
     * The color is applied after either path, so a custom consent color covers both TV and mobile
     * text.
     */
    private void setConsentText() {
        if (util.isTvDevice(getActivity())) {
            setTvConsentText();
        } else{
            setMobileConsentText();
        }

        setConsentTextColor();
    }

    /**
     * There is no else branch, so without a custom color the layout's text color stays.
     */
    private void setConsentTextColor() {
        if (customConsentSettings != null
                && customConsentSettings.getConsentTextColor() != null
                && !customConsentSettings.getConsentTextColor().isEmpty()) {
            consentTextView.setTextColor(Color.parseColor(customConsentSettings.getConsentTextColor()));
        }
    }

    /**
     * This only affects link spans, such as HTML anchors and the extra-info span in the mobile
     * text.
     */
    private void setConsentTextLinksColor() {
        if (customConsentSettings != null
                && customConsentSettings.getConsentTextLinksColor() != null
                && !customConsentSettings.getConsentTextLinksColor().isEmpty()) {
            consentTextView.setLinkTextColor(Color.parseColor(customConsentSettings.getConsentTextLinksColor()));
        }
    }

    /**
     * Order of precedence is raw bytes, then a positive resource id, then m_app_icon. Any
     * exception, such as Resources.NotFoundException for a bad id, is swallowed and leaves the
     * icon view as it was.
     */
    private void setCustomConsentIcon() {
        try {
            // Set Bytes
            if(m_consent_image_bytes != null){
                imageViewConsentIcon.setImageBitmap(getBitmapFromImageBytes(m_consent_image_bytes));

            } // Set R.drawable icon
            else if (m_consent_icon_resource_id > 0) {
                imageViewConsentIcon.setImageResource(m_consent_icon_resource_id);

            } else {
                imageViewConsentIcon.setImageResource(m_app_icon);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The bundled icon is always set first. A color filter tints it only when a non-empty custom
     * color is given.
     */
    private void setDefaultConsentIcon() {
        imageViewConsentIcon.setImageResource(R.drawable.cskd_consent_icon);
        if (customConsentSettings != null
                && customConsentSettings.getTopIconColorFilter() != null
                && !customConsentSettings.getTopIconColorFilter().isEmpty()) {
            imageViewConsentIcon.setColorFilter(Color.parseColor(customConsentSettings.getTopIconColorFilter()));
        }
    }

    /**
     * Order of precedence is a resource, then bytes, then a color. With none of these, or with no
     * settings, the layout's own background stays.
     */
    private void setDialogBackground() {
        if (customConsentSettings == null) {
            return;
        }
        if (customConsentSettings.getBodyBackgroundImageResource() > 0) {
            constrainLayoutContent.setBackgroundResource(customConsentSettings.getBodyBackgroundImageResource());
        } else if (customConsentSettings.getBodyBackgroundImageBytes() != null) {
            constrainLayoutContent.setBackground(
                    new BitmapDrawable(
                            getResources(),
                            getBitmapFromImageBytes(customConsentSettings.getBodyBackgroundImageBytes())
                    )
            );
        } else if (customConsentSettings.getBodyBackgroundColor() != null && !customConsentSettings.getBodyBackgroundColor().isEmpty()) {
            constrainLayoutContent.setBackgroundColor(Color.parseColor(customConsentSettings.getBodyBackgroundColor()));
        }
    }

    /**
     * The window takes 65% of the display width and its full height. The cast truncates, so a
     * 1366x768 display gives 887x768.
     */
    private void setDialogSize() {
        Window window = getDialog().getWindow();
        int width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.65);
        int height = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 1.0);
        window.setLayout(width, height);
    }

    /**
     * A dimAmount of 0 leaves the content behind the dialog undimmed.
     */
    private void setDimAmount() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.0f;
        window.setAttributes(windowParams);
    }

    /**
     * Mirrors setAgreeButtonStyle for the disagree button: a resource goes to the backing view,
     * bytes go onto the Button, and otherwise a color fill is used.
     */
    private void setDisagreeButtonStyle() {
        setButtonTextColor(buttonNotPeer, getButtonNotPeerTextColor());
        if (customConsentSettings != null && customConsentSettings.getDisagreeButtonImageResource() > 0) {
            setButtonBackground(btnNotPeerBackgroundImageview, customConsentSettings.getDisagreeButtonImageResource());
            addButtonHighlightForTv(buttonNotPeerFocusBg, false);
        } else if (customConsentSettings != null && customConsentSettings.getDisagreeButtonImageBytes() != null) {
            buttonNotPeer.setBackground(
                    new BitmapDrawable(getResources(), getBitmapFromImageBytes(customConsentSettings.getDisagreeButtonImageBytes()))
            );
            addButtonHighlightForTv(buttonNotPeerFocusBg, false);
        } else {
            setViewBackgroundColors(btnNotPeerBackgroundImageview, getButtonNotPeerBackgroundColor(), getButtonPeerBackgroundColor());
        }
    }

    /**
     * Appends the opt-out instructions after a single space only when they are non-empty. The
     * combined HTML is then rendered before the link span is added.
     */
    private void setMobileConsentText() {
        // build consent text - replace html tags and add optOutInstructions at the end of the text
        StringBuilder consentTextBuilder = new StringBuilder();
        consentTextBuilder.append(consentDialogResources.getConsentText());
        if (m_opt_out_instructions_text != null && !m_opt_out_instructions_text.isEmpty()) {
            consentTextBuilder.append(" ").append(m_opt_out_instructions_text);
        }

        // Span indexes must refer to the rendered text, not the markup. That is why the span is
        // set on the result of fromHtml.
        SpannableString spannableConsentTextString =
                new SpannableString(HtmlCompat.fromHtml(fixHtmlStringAfterDecode(consentTextBuilder.toString()), HtmlCompat.FROM_HTML_MODE_LEGACY));

        ExtraInfoSpan extraInfoSpan = new ExtraInfoSpan(this);
        String extraInfoText = consentDialogResources.getExtraInfoLinkText();
        // Only the first occurrence is linked, and nothing is linked if the text is absent. For
        // example, rendered "Read More info here" with link text "More info" gives a span from 5
        // to 14.
        if (spannableConsentTextString.toString().contains(extraInfoText)) {
            int startIndexOfLink =
                    spannableConsentTextString.toString().indexOf(extraInfoText);
            int endIndexOfLink =
                    spannableConsentTextString.toString().indexOf(extraInfoText);

            spannableConsentTextString.setSpan(extraInfoSpan, startIndexOfLink,
                    endIndexOfLink + extraInfoText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        consentTextView.setText(spannableConsentTextString);
        setConsentTextLinksColor();
        // LinkMovementMethod is what delivers taps to ClickableSpans, including ExtraInfoSpan and
        // the HTML anchors.
        consentTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setMobilePrivacyLinks() {

        // The links arrive with escaped tag openings, so they are unescaped before HTML parsing
        // makes the anchors into link spans.
        String privacyLinks = fixHtmlStringAfterDecode(consentDialogResources.getPrivacyLinksText());
        SpannableString spannableLinksTextString = new SpannableString(HtmlCompat.fromHtml(privacyLinks, HtmlCompat.FROM_HTML_MODE_LEGACY));
        linksTextView.setText(spannableLinksTextString);

        // The colors are applied after setText so they style the spans that were just created.
        setPrivacyLinksColor();
        setPrivacyTextColor();

        linksTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setNetwork() {
        // Hiding keeps the section's space in the layout. The text and icons are only filled when
        // the section is shown.
        if (customConsentSettings != null && customConsentSettings.isHideNetworkIcons()) {
            consentNetworkInclude.setVisibility(View.INVISIBLE);
        } else {
            setNetworkText();
            setNetworkIcons();
        }
    }

    /**
     * One custom color string tints all four network icons. Without it, the icons keep their
     * drawable colors.
     */
    private void setNetworkIcons() {
        if (customConsentSettings != null
                && customConsentSettings.getNetworkIconsColorFilter() != null
                && !customConsentSettings.getNetworkIconsColorFilter().isEmpty()) {
            imageViewApproved.setColorFilter(Color.parseColor(customConsentSettings.getNetworkIconsColorFilter()));
            imageViewShield.setColorFilter(Color.parseColor(customConsentSettings.getNetworkIconsColorFilter()));
            imageViewDevice.setColorFilter(Color.parseColor(customConsentSettings.getNetworkIconsColorFilter()));
            imageViewGlobe.setColorFilter(Color.parseColor(customConsentSettings.getNetworkIconsColorFilter()));
        }
    }

    /**
     * All four labels come from the localized resources, so setConsentResources must already have
     * run.
     */
    private void setNetworkText() {
        approvedTextView.setText(consentDialogResources.getApprovedBusinessText());
        securedTextView.setText(consentDialogResources.getSecuredText());
        deviceTextView.setText(consentDialogResources.getYourDeviceText());
        publicTextView.setText(consentDialogResources.getPublicWebsiteText());
    }

    /**
     * m_agree_btn_text must be non-null, because isEmpty is called on it. Empty text falls back to
     * the string resource through get_string.
     */
    private void setOptInText() {
        if (!m_agree_btn_text.isEmpty()) {
            buttonPeer.setText(m_agree_btn_text);
        } else {
            buttonPeer.setText(this.get_string(R.string.cskd_8b5809c2cdb3960e0674e2a7162e4761f805b170ab9e88028e4c9dbe939457df));
        }
    }

    /**
     * Same rule as setOptInText for the disagree button and m_disagree_btn_text.
     */
    private void setOptOutText() {
        if (!m_disagree_btn_text.isEmpty()) {
            buttonNotPeer.setText(m_disagree_btn_text);
        } else {
            buttonNotPeer.setText(this.get_string(R.string.cskd_3c26d6b71892f0364519ddaab4da3087c5066ec2c31fe4f8dd5c858e683ae362));
        }
    }

    /**
     * Styles are applied before the text, and setPeerButtonsText may replace labels with the
     * localized ones.
     */
    private void setPeerButtons() {
        setPeerButtonsStyle();
        setPeerButtonsText();
    }

    private void setPeerButtonsStyle() {
        setAgreeButtonStyle();
        setDisagreeButtonStyle();
    }

    /**
     * The localized label replaces the caller's text when that text is empty or equals, ignoring
     * case, the decoded default string. As a result, only text the caller changed from the default
     * survives.
     */
    private void setPeerButtonsText() {
        if (m_agree_btn_text.isEmpty()
                || m_agree_btn_text.equalsIgnoreCase(util.decode(this.getString(R.string.cskd_8b5809c2cdb3960e0674e2a7162e4761f805b170ab9e88028e4c9dbe939457df)))) {

            buttonPeer.setText(consentDialogResources.getAgreeButtonText());
        }
        if (m_disagree_btn_text.isEmpty()
                || m_disagree_btn_text.equalsIgnoreCase(util.decode(this.getString(R.string.cskd_3c26d6b71892f0364519ddaab4da3087c5066ec2c31fe4f8dd5c858e683ae362)))) {

            buttonNotPeer.setText(consentDialogResources.getDisagreeButtonText());
        }
    }

    /**
     * The link color applies only to spans created from anchors in the privacy HTML.
     */
    private void setPrivacyLinksColor() {
        if (customConsentSettings != null
                && customConsentSettings.getPrivacyMessageLinksColor() != null
                && !customConsentSettings.getPrivacyMessageLinksColor().isEmpty()) {
            linksTextView.setLinkTextColor(Color.parseColor(customConsentSettings.getPrivacyMessageLinksColor()));
        }
    }

    private void setPrivacyTextColor() {
        if (customConsentSettings != null
                && customConsentSettings.getPrivacyMessageTextColor() != null
                && !customConsentSettings.getPrivacyMessageTextColor().isEmpty()) {
            linksTextView.setTextColor(Color.parseColor(customConsentSettings.getPrivacyMessageTextColor()));
        }
    }

    /**
     * TV only. The QR code and its logo share one tint, so they always match.
     */
    private void setQrStyle() {
        if (util.isTvDevice(getActivity())){
            if (customConsentSettings != null
                    && customConsentSettings.getQrCodeColorFilter() != null
                    && !customConsentSettings.getQrCodeColorFilter().isEmpty()) {
                qrCodeImageview.setColorFilter(Color.parseColor(customConsentSettings.getQrCodeColorFilter()));
                qrCodeLogo.setColorFilter(Color.parseColor(customConsentSettings.getQrCodeColorFilter()));
            }
        }
    }

    /**
     * Replacing "&lt;a " before the general "&lt;" turns anchor openings into unknown tags, which
     * drop their link. toString() then strips any remaining spans, so the TV text is plain.
     */
    private void setTvConsentText() {
        String consentText = HtmlCompat.fromHtml(consentDialogResources.getConsentText()
                .replace("&lt;a ", "<")
                .replace("&lt;","<"),
                HtmlCompat.FROM_HTML_MODE_LEGACY).toString();

        consentTextView.setText(consentText);
        setConsentTextLinksColor();
    }

    /**
     * Builds the TV opt-out line as plain text, with no HTML parsing. It returns early when the
     * layout has no opt-out view.
     */
    private void setTvOptOutText() {
        if(optOutTextView == null){
            return;
        }
        StringBuilder consentTextBuilder = new StringBuilder();
        consentTextBuilder.append(consentDialogResources.getOptOutText());
        if (m_opt_out_instructions_text != null && !m_opt_out_instructions_text.isEmpty()) {
            consentTextBuilder.append(" ").append(m_opt_out_instructions_text);
        }
        optOutTextView.setText(consentTextBuilder.toString());
        if(customConsentSettings != null &&
                customConsentSettings.getTvOptOutTextColor() != null &&
                !customConsentSettings.getTvOptOutTextColor().isEmpty()){
            optOutTextView.setTextColor(Color.parseColor(customConsentSettings.getTvOptOutTextColor()));
        }
    }

    private void setTvPrivacyLinks() {
        // The TV path sets no movement method, so the anchors render styled but do not respond to
        // clicks.
        String privacyLinks = fixHtmlStringAfterDecode(consentDialogResources.getPrivacyLinksText());
        linksTextView.setText(HtmlCompat.fromHtml(privacyLinks, HtmlCompat.FROM_HTML_MODE_LEGACY));
        setPrivacyTextColor();
    }

    /**
     * Only GradientDrawable backgrounds are recolored; other drawable types are left unchanged.
     * mutate() gives this view its own drawable state, so other views using the same resource keep
     * their colors. The stroke is 3 px wide.
     */
    private void setViewBackgroundColors(View view, int color, int strokeColor) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) background.mutate();
            gradientDrawable.setStroke(3, strokeColor);
            gradientDrawable.setColor(color);
        }
    }

    /**
     * Reached from ExtraInfoSpan.onClick. The HTML is parsed again on each open, then the popup is
     * made visible.
     */
    final void showExtraInfoPopup() {
        // Extra info link clicked - show pop up with the extra info text
        textviewExtraInfo.setText( HtmlCompat.fromHtml(fixHtmlStringAfterDecode
                        (consentDialogResources.getExtraInfoText()),
                HtmlCompat.FROM_HTML_MODE_LEGACY));
        layoutExtraInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the package name as the app id and a fixed version string. Each view is null-checked,
     * and any exception is ignored so the dialog still opens.
     */
    private void updateAppInfo(){
        try {
            String appId = getActivity().getPackageName();
            String adSdkVersion = "1.409.981";
            if (sdkVersionTextView != null) {
                this.sdkVersionTextView.setText(adSdkVersion);
            }
            if (appIdTextView != null && appId != null && !appId.isEmpty()) {
                appIdTextView.setText(appId);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Only the extra-info close button gets a ClickHandler here, tagged 2.
     */
    private void wireButtons() {
        imageButtonCloseExtraInfo.setOnClickListener(new ClickHandler(this, 2));
    }

    @Override
    protected int get_layout_id() {
        // The same isTvDevice check also picks the text, link and highlight paths, so those always
        // match the layout that was inflated.
        return util.isTvDevice(getActivity()) ? R.layout.cskd_peer_consent_dialog_tv : R.layout.cskd_peer_consent_dialog;
    }

    @Override
    protected void init(View view) {
        initViews(view);
        super.init(view);
        setConsentResources();
        wireButtons();
        setConsentText();
        setPrivacyLinks();
        setPeerButtons();
        setConsentIcon();
        setNetwork();
        setAppNameTextStyle();
        highlightTvButtons();
        setTvOptOutText();
        updateAppInfo();
        setDialogBackground();
        setQrStyle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assumes arguments exist, as newInstance sets them. A null parcel leaves
        // customConsentSettings null, which gives defaults everywhere.
        super.onCreate(savedInstanceState);
        customConsentSettings = getArguments().getParcelable(PEER_CONSENT_DIALOG_SETTINGS_KEY);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing and dimming apply only on TV and only when getDialog() returns a dialog.
        if (util.isTvDevice(getActivity()) && getDialog() != null) {
            setDialogSize();
            setDimAmount();
        }
    }

    /**
     * Mobile links are clickable HTML with custom link colors. TV links are rendered HTML with
     * only the text color applied.
     */
    protected void setPrivacyLinks() {
        if (!util.isTvDevice(getActivity())) {
            setMobilePrivacyLinks();
        } else {
            setTvPrivacyLinks();
        }
    }

    @Override
    protected void set_btns_text(View dialog) {
        setOptInText();
        setOptOutText();
    }

    @Override
    protected void set_dynamic_strings(View dialog) {
        set_btns_text(dialog);
    }

    @Override
    protected void set_links(View dialog) {
        // Consent text and privacy links are already set in init
    }
}
