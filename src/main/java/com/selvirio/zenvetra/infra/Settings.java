package com.selvirio.zenvetra.infra;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Holds consent-screen options, prefilled from the host app's package info by the constructor.
 */
public class Settings {

	/** ISO 639-1 codes */
	public enum ConsentLanguage {
		en, de, es, fr, it, ja, pt, ru, tr
	}

	/**
	 * Use this listener to keep track of status changes and let user know.
	 */
	public interface OnStatusChange {
		void onChange(int status);
	}

	public Settings(Context context) {
		setDefaults(context);
	}

	private void setDefaults(Context context) {
		ApplicationInfo appInfo = context.getApplicationInfo();
		// When ApplicationInfo is null, appId, appName and both button labels stay null and the
		// icon id stays 0 until a setter fills them.
		if (appInfo != null) {
			this.appId = appInfo.packageName;
			this.appName = appInfo.loadLabel(context.getPackageManager()).toString();
			this.appIconResourceId = appInfo.icon;
			// default button labels, taken from string resources
			this.agreeBtn = util.decode(context.getString(R.string.cskd_8b5809c2cdb3960e0674e2a7162e4761f805b170ab9e88028e4c9dbe939457df));
			this.disagreeBtn = util.decode(context.getString(R.string.cskd_3c26d6b71892f0364519ddaab4da3087c5066ec2c31fe4f8dd5c858e683ae362));
		}
	}

	private String appId;
	private String appName;
	private String agreeBtn;
	private String disagreeBtn;
	private int appIconResourceId;
	private byte[] appIconImageBytes;
	private boolean showAppIcon;
	private String partner;
	private boolean skipConsent;
	private String optOutInstructions;
	private OnStatusChange onStatusChange;
	private ConsentLanguage language;
	private CustomConsentSettings customConsentSettings;
	private String benefit;
	/**
	 * This is the only flag that defaults to true; the other booleans start false.
	 */
	private boolean requestIgnoreBatteryOptimizations = true;
	private int minJobId;
	private int maxJobId;

	
	public String getAgreeBtn() {
		return agreeBtn;
	}

	public byte[] getAppIconImageBytes() {
		return appIconImageBytes;
	}

	public String getAppId() {
		return appId;
	}

	public int getAppLogoResourceId() {
		return appIconResourceId;
	}

	public String getAppName() {
		return appName;
	}

	public String getBenefit() {
		return benefit;
	}

	public CustomConsentSettings getCustomConsentSettings() {
		return customConsentSettings;
	}

	public String getDisagreeBtn() {
		return disagreeBtn;
	}

	public ConsentLanguage getLanguage() {
		return language;
	}

	public int getMaxJobId() {
		return maxJobId;
	}

	public int getMinJobId() {
		return minJobId;
	}

	public OnStatusChange getOnStatusChange() {
		return onStatusChange;
	}

	public String getOptOutInstructions() {
		return optOutInstructions;
	}

	public String getPartner() {
		return partner;
	}

	public boolean isRequestIgnoreBatteryOptimizations() {
		return requestIgnoreBatteryOptimizations;
	}

	public boolean isShowAppIcon() {
		return showAppIcon;
	}

	public boolean isSkipConsent() {
		return skipConsent;
	}

	public void setAgreeBtn(String agreeBtn) {
		this.agreeBtn = agreeBtn;
	}

	/* Only positive resource ids replace the current one. */
	public void setAppLogoResourceId(int resourceIdOfAppLogoResourceId) {
		// Zero and negative ids are ignored, so the icon id read from ApplicationInfo, or an
		// earlier positive id, stays in place.
		if (resourceIdOfAppLogoResourceId > 0) {
			this.appIconResourceId = resourceIdOfAppLogoResourceId;
		}
	}

	public void setBenefit(String benefit) {
		this.benefit = benefit;
	}

	public void setCustomConsentSettings(CustomConsentSettings customConsentSettings) {
		this.customConsentSettings = customConsentSettings;
	}

	public void setDisagreeBtn(String disagreeBtn) {
		this.disagreeBtn = disagreeBtn;
	}

	public void setLanguage(ConsentLanguage language) {
		this.language = language;
	}

	public void setMaxJobId(int maxJobId) {
		// No check ties this to minJobId, so a maximum below the minimum is stored unchanged; both
		// default to 0.
		this.maxJobId = maxJobId;
	}

	public void setMinJobId(int minJobId) {
		this.minJobId = minJobId;
	}

	public void setOnStatusChange(OnStatusChange onStatusChange) {
		this.onStatusChange = onStatusChange;
	}

	public void setOptOutInstructions(String optOutInstructions) {
		this.optOutInstructions = optOutInstructions;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public void setRequestIgnoreBatteryOptimizations(boolean req) {
		this.requestIgnoreBatteryOptimizations = req;
	}

	public void setShowAppIcon(boolean show) {
		this.showAppIcon = show;
	}

	/**
	This method skips the consent request for this application (appId).
	 */
	public void setSkipConsent(boolean skipConsent) {
		this.skipConsent = skipConsent;
	}

	/** Set this to true if you want to display the app logo during the Consent Screen.
	 * @param resourceIdOfAppLogoResourceId The resourceId of your app's drawable.*/
	public void setShowAppIcon(boolean show, int resourceIdOfAppLogoResourceId) {
		this.showAppIcon = show;
		// Unlike setAppLogoResourceId, this overload stores the id even when it is zero or
		// negative, replacing the default taken from ApplicationInfo.
		this.appIconResourceId = resourceIdOfAppLogoResourceId;
	}

	/** Set this to true if you want to display the app logo during the Consent Screen.
	 * @param appLogoImageBytes The image bytes of your app's logo.*/
	public void setShowAppIcon(boolean show, byte[] appLogoImageBytes) {
		this.showAppIcon = show;
		// The array reference is kept as given, so later changes to it by the caller show through
		// getAppIconImageBytes.
		this.appIconImageBytes = appLogoImageBytes;
	}

}
