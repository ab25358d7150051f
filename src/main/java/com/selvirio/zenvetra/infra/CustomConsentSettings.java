/*
 * Holds the consent dialog's style options and carries them through a Parcel. Colours are strings
 * that CustomConsent parses, where null or empty means unset. Resource ids and text sizes mean
 * unset at 0. writeToParcel and the Parcel constructor handle every field in one fixed order.
 * CREATOR hands reading to ParcelCreator, which calls that constructor. Defaults come from the
 * field initialisers: width 0.5, height 0.75, header scale FIT_XY and dim 0. A default-constructed
 * object keeps these until a setter changes them.
 */
package com.selvirio.zenvetra.infra;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

public class CustomConsentSettings implements Parcelable {
    /**
     * Fractions of the display that CustomConsent applies only on large screens or TVs. In
     * portrait it swaps which one scales width and which scales height.
     */
    private float dialogWidthPercent = 0.5f;
    private float dialogHeightPercent = 0.75f;
    private float appTitleTextSize;
    private String appTitleTextColor;
    /**
     * Must stay non-null: writeToParcel calls name() on it, and the setter does not check.
     */
    private ImageView.ScaleType headerScaleType = ImageView.ScaleType.FIT_XY;
    private int headerImageResource;
    private String headerBackgroundColor;
    private boolean hideAgreeButtonDefaultText;
    private boolean hideDisagreeButtonDefaultText;
    private String bodyBackgroundColor;
    /**
     * The three byte arrays are held and parceled as given. They are not copied, and null survives
     * the round trip as null.
     */
    private byte[] bodyBackgroundImageBytes;
    private String consentTextColor;
    private int bodyBackgroundImageResource;
    private int agreeButtonImageResource;
    private byte[] agreeButtonImageBytes;
    private int disagreeButtonImageResource;
    private byte[] disagreeButtonImageBytes;
    private String agreeButtonTextColor;
    private float agreeButtonTextSize;
    private String disagreeButtonTextColor;
    private float disagreeButtonTextSize;
    private String agreeButtonBackgroundColor;
    private String disagreeButtonBackgroundColor;
    private String consentTextLinksColor;
    private String privacyMessageTextColor;
    private String privacyMessageLinksColor;
    /**
     * Copied straight into the window's dimAmount by CustomConsent.
     */
    private float screenDimAmount = 0f;
    private boolean useCustomLayout;
    private String topIconColorFilter;
    private String networkIconsColorFilter;
    private boolean hideNetworkIcons;
    private String qrCodeColorFilter;
    private String tvOptOutTextColor;

    /**
     * Leaves every field at its initialiser value: null strings and arrays, zero numbers, false
     * flags.
     */
    public CustomConsentSettings() {
        // Default constructor
    }


    public float getAgreeButtonTextSize() {
        return agreeButtonTextSize;
    }

    public String getAgreeButtonTextColor() {
        return agreeButtonTextColor;
    }

    public float getDisagreeButtonTextSize() {
        return disagreeButtonTextSize;
    }

    public int getHeaderImageResource() {
        return headerImageResource;
    }


    public float getDialogWidthPercent() {
        return dialogWidthPercent;
    }

    public float getDialogHeightPercent() {
        return dialogHeightPercent;
    }

    public float getAppTitleTextSize() {
        return appTitleTextSize;
    }

    public String getAppTitleTextColor() {
        return appTitleTextColor;
    }

    public ImageView.ScaleType getHeaderScaleType() {
        return headerScaleType;
    }

    public String getHeaderBackgroundColor() {
        return headerBackgroundColor;
    }

    public boolean isHideAgreeButtonDefaultText() {
        return hideAgreeButtonDefaultText;
    }

    public boolean isHideDisagreeButtonDefaultText() {
        return hideDisagreeButtonDefaultText;
    }

    public int getBodyBackgroundImageResource() {
        return bodyBackgroundImageResource;
    }

    public String getBodyBackgroundColor() {
        return bodyBackgroundColor;
    }

    public byte[] getBodyBackgroundImageBytes() {
        return bodyBackgroundImageBytes;
    }

    public String getConsentTextColor() {
        return consentTextColor;
    }

    public int getAgreeButtonImageResource() {
        return agreeButtonImageResource;
    }

    public int getDisagreeButtonImageResource() {
        return disagreeButtonImageResource;
    }

    public byte[] getAgreeButtonImageBytes() {
        return agreeButtonImageBytes;
    }

    public byte[] getDisagreeButtonImageBytes() {
        return disagreeButtonImageBytes;
    }

    public String getAgreeButtonBackgroundColor() {
        return agreeButtonBackgroundColor;
    }

    public String getDisagreeButtonBackgroundColor() {
        return disagreeButtonBackgroundColor;
    }

    public String getConsentTextLinksColor() {
        return consentTextLinksColor;
    }

    public String getPrivacyMessageTextColor() {
        return privacyMessageTextColor;
    }

    public String getPrivacyMessageLinksColor() {
        return privacyMessageLinksColor;
    }

    /**
     * No range check. CustomConsent multiplies a display dimension by this value, so 1 fills that
     * dimension.
     */
    public void setDialogWidthPercent(final float widthPercent) {
        this.dialogWidthPercent = widthPercent;
    }

    public void setDialogHeightPercent(final float heightPercent) {
        this.dialogHeightPercent = heightPercent;
    }

    public void setAppTitleTextSize(final float appTitleTextSize) {
        this.appTitleTextSize = appTitleTextSize;
    }

    public void setAppTitleTextColor(final String appTitleTextColor) {
        this.appTitleTextColor = appTitleTextColor;
    }

    /**
     * Passing null here makes writeToParcel throw later.
     */
    public void setHeaderScaleType(final ImageView.ScaleType headerScaleType) {
        this.headerScaleType = headerScaleType;
    }

    public void setAgreeButtonTextSize(final float agreeButtonTextSize) {
        this.agreeButtonTextSize = agreeButtonTextSize;
    }

    public void setAgreeButtonTextColor(final String agreeButtonTextColor) {
        this.agreeButtonTextColor = agreeButtonTextColor;
    }

    public void setDisagreeButtonTextSize(final float disagreeButtonTextSize) {
        this.disagreeButtonTextSize = disagreeButtonTextSize;
    }

    public String getDisagreeButtonTextColor() {
        return disagreeButtonTextColor;
    }

    public void setDisagreeButtonTextColor(final String disagreeButtonTextColor) {
        this.disagreeButtonTextColor = disagreeButtonTextColor;
    }

    public void setHeaderImageResource(final int headerImageResource) {
        this.headerImageResource = headerImageResource;
    }

    public void setHeaderBackgroundColor(final String headerBackgroundColor) {
        this.headerBackgroundColor = headerBackgroundColor;
    }

    public void setHideAgreeButtonDefaultText(final boolean hideAgreeButtonDefaultText) {
        this.hideAgreeButtonDefaultText = hideAgreeButtonDefaultText;
    }

    public void setHideDisagreeButtonDefaultText(final boolean hideDisagreeButtonDefaultText) {
        this.hideDisagreeButtonDefaultText = hideDisagreeButtonDefaultText;
    }

    /**
     * Stored and parceled. CustomConsent does not read it.
     */
    public void setBodyBackgroundImageResource(final int bodyBackgroundImageResource) {
        this.bodyBackgroundImageResource = bodyBackgroundImageResource;
    }

    public void setBodyBackgroundColor(final String bodyBackgroundColor) {
        this.bodyBackgroundColor = bodyBackgroundColor;
    }

    public void setBodyBackgroundImageBytes(final byte[] bodyBackgroundImageBytes) {
        this.bodyBackgroundImageBytes = bodyBackgroundImageBytes;
    }

    public void setConsentTextColor(final String consentTextColor) {
        this.consentTextColor = consentTextColor;
    }

    public void setAgreeButtonImageResource(final int agreeButtonImageResource) {
        this.agreeButtonImageResource = agreeButtonImageResource;
    }

    public void setDisagreeButtonImageResource(final int disagreeButtonImageResource) {
        this.disagreeButtonImageResource = disagreeButtonImageResource;
    }

    public void setAgreeButtonImageBytes(final byte[] agreeButtonImageBytes) {
        this.agreeButtonImageBytes = agreeButtonImageBytes;
    }

    public void setDisagreeButtonImageBytes(final byte[] disagreeButtonImageBytes) {
        this.disagreeButtonImageBytes = disagreeButtonImageBytes;
    }

    public void setAgreeButtonBackgroundColor(final String agreeButtonBackgroundColor) {
        this.agreeButtonBackgroundColor = agreeButtonBackgroundColor;
    }

    public void setDisagreeButtonBackgroundColor(final String disagreeButtonBackgroundColor) {
        this.disagreeButtonBackgroundColor = disagreeButtonBackgroundColor;
    }

    public void setConsentTextLinksColor(final String consentTextLinksColor) {
        this.consentTextLinksColor = consentTextLinksColor;
    }

    public void setPrivacyMessageTextColor(final String privacyMessageTextColor) {
        this.privacyMessageTextColor = privacyMessageTextColor;
    }

    public void setPrivacyMessageLinksColor(String privacyMessageLinksColor) {
        this.privacyMessageLinksColor = privacyMessageLinksColor;
    }

    public float getScreenDimAmount() {
        return screenDimAmount;
    }

    /**
     * Not clamped. A window dim amount is a fraction from 0, no dimming, to 1.
     */
    public void setScreenDimAmount(float screenDimAmount) {
        this.screenDimAmount = screenDimAmount;
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Order and types here must match the Parcel constructor exactly. A field added to one and not
     * the other shifts every later read. Only the fields written here survive a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and byte arrays written as null are read back as null, so unset values stay
        // unset after the trip.
        dest.writeFloat(this.dialogWidthPercent);
        dest.writeFloat(this.dialogHeightPercent);
        dest.writeInt(this.headerImageResource);
        dest.writeString(this.headerBackgroundColor);
        dest.writeString(this.bodyBackgroundColor);
        dest.writeString(this.consentTextColor);
        dest.writeInt(this.agreeButtonImageResource);
        dest.writeInt(this.disagreeButtonImageResource);
        dest.writeString(this.agreeButtonTextColor);
        dest.writeString(this.disagreeButtonTextColor);
        dest.writeFloat(this.agreeButtonTextSize);
        dest.writeFloat(this.disagreeButtonTextSize);
        dest.writeString(this.agreeButtonBackgroundColor);
        dest.writeString(this.disagreeButtonBackgroundColor);
        dest.writeString(this.consentTextLinksColor);
        dest.writeString(this.privacyMessageTextColor);
        dest.writeString(this.privacyMessageLinksColor);
        dest.writeFloat(this.screenDimAmount);
        // Booleans go out as one byte, 1 or 0. The constructor turns any non-zero byte back into
        // true.
        dest.writeByte((byte) (this.useCustomLayout ? 1 : 0));
        dest.writeString(this.topIconColorFilter);
        dest.writeString(this.networkIconsColorFilter);
        dest.writeByte((byte) (this.hideNetworkIcons ? 1 : 0));
        dest.writeString(this.tvOptOutTextColor);
        dest.writeFloat(this.appTitleTextSize);
        dest.writeString(this.appTitleTextColor);
        // The scale type is stored by constant name and read back with valueOf. A name valueOf
        // does not know throws when the settings are read.
        dest.writeString(this.headerScaleType.name());
        dest.writeByte((byte) (this.hideAgreeButtonDefaultText ? 1 : 0));
        dest.writeByte((byte) (this.hideDisagreeButtonDefaultText ? 1 : 0));
        dest.writeByteArray(this.bodyBackgroundImageBytes);
        dest.writeInt(this.bodyBackgroundImageResource);
        dest.writeByteArray(this.agreeButtonImageBytes);
        dest.writeByteArray(this.disagreeButtonImageBytes);
        dest.writeString(this.qrCodeColorFilter);
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    public CustomConsentSettings(Parcel in) {
        // A fresh object starts from the field initialisers, and this constructor then overwrites
        // every field from the parcel.
        this.dialogWidthPercent = in.readFloat();
        this.dialogHeightPercent = in.readFloat();
        this.headerImageResource = in.readInt();
        this.headerBackgroundColor = in.readString();
        this.bodyBackgroundColor = in.readString();
        this.consentTextColor = in.readString();
        this.agreeButtonImageResource = in.readInt();
        this.disagreeButtonImageResource = in.readInt();
        this.agreeButtonTextColor = in.readString();
        this.disagreeButtonTextColor = in.readString();
        this.agreeButtonTextSize = in.readFloat();
        this.disagreeButtonTextSize = in.readFloat();
        this.agreeButtonBackgroundColor = in.readString();
        this.disagreeButtonBackgroundColor = in.readString();
        this.consentTextLinksColor = in.readString();
        this.privacyMessageTextColor = in.readString();
        this.privacyMessageLinksColor = in.readString();
        this.screenDimAmount = in.readFloat();
        this.useCustomLayout = in.readByte() != 0;
        this.topIconColorFilter = in.readString();
        this.networkIconsColorFilter = in.readString();
        this.hideNetworkIcons = in.readByte() != 0;
        this.tvOptOutTextColor = in.readString();
        this.appTitleTextSize = in.readFloat();
        this.appTitleTextColor = in.readString();
        // valueOf throws on a null or unknown name, which fails the whole read.
        this.headerScaleType = ImageView.ScaleType.valueOf(in.readString());
        this.hideAgreeButtonDefaultText = in.readByte() != 0;
        this.hideDisagreeButtonDefaultText = in.readByte() != 0;
        // createByteArray returns null where writeByteArray wrote null.
        this.bodyBackgroundImageBytes = in.createByteArray();
        this.bodyBackgroundImageResource = in.readInt();
        this.agreeButtonImageBytes = in.createByteArray();
        this.disagreeButtonImageBytes = in.createByteArray();
        this.qrCodeColorFilter = in.readString();
    }

    /**
     * Declared with the raw Creator type. ParcelCreator still returns CustomConsentSettings, so
     * the cast in getParcelable succeeds.
     */
    public static final Parcelable.Creator CREATOR = new ParcelCreator();

    public void setUseCustomLayout(boolean useCustomLayout) {
        this.useCustomLayout = useCustomLayout;
    }

    /**
     * Named without an is or get prefix, unlike the other boolean getters here.
     */
    public boolean useCustomLayout() {
        return useCustomLayout;
    }

    public void setTopIconColorFilter(String topIconColorFilter) {
        this.topIconColorFilter = topIconColorFilter;
    }

    public String getTopIconColorFilter() {
        return topIconColorFilter;
    }

    public void setNetworkIconsColorFilter(String networkIconsColorFilter) {
        this.networkIconsColorFilter = networkIconsColorFilter;
    }

    public String getNetworkIconsColorFilter() {
        return networkIconsColorFilter;
    }

    public void setHideNetworkIcons(boolean hideNetworkIcons) {
        this.hideNetworkIcons = hideNetworkIcons;
    }

    public boolean isHideNetworkIcons() {
        return hideNetworkIcons;
    }

    public void setQrCodeColorFilter(String qrCodeColorFilter) {
        this.qrCodeColorFilter = qrCodeColorFilter;
    }

    public String getQrCodeColorFilter() {
        return qrCodeColorFilter;
    }

    public void setTvOptOutTextColor(String tvOptOutTextColor) {
        this.tvOptOutTextColor = tvOptOutTextColor;
    }

    public String getTvOptOutTextColor() {
        return tvOptOutTextColor;
    }
}
