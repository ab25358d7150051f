/*
 * Holds eleven consent-dialog strings, each written by exactly one setter and read by exactly one
 * getter through a shared field; the setter and getter names pair up differently, so the field is
 * what links them. Every field stays null until its setter runs.
 */
package com.selvirio.zenvetra.infra;

/**
 * The consent dialog's texts: LocaleConsentText fills them under its names, PeerConsentDialog reads
 * them under the dialog's names.
 */
class ConsentContent {
    private String consentText;
    private String extraInfoLinkText;
    private String privacyLinksText;
    private String optOutText;
    private String extraInfoText;
    private String agreeButtonText;
    private String disagreeButtonText;
    private String approvedBusinessText;
    private String securedText;
    private String yourDeviceText;
    private String publicWebsiteText;

    /**
     * Sets the text that getConsentText returns.
     */
    void setBody(String text) {
        consentText = text;
    }

    String getConsentText() {
        return consentText;
    }

    /**
     * The title becomes the extra-info link text.
     */
    void setTitle(String text) {
        extraInfoLinkText = text;
    }

    String getExtraInfoLinkText() {
        return extraInfoLinkText;
    }

    /**
     * The primary text becomes the privacy links text.
     */
    void setPrimaryText(String text) {
        privacyLinksText = text;
    }

    String getPrivacyLinksText() {
        return privacyLinksText;
    }

    /**
     * The footer text becomes the opt-out text.
     */
    void setFooterText(String text) {
        optOutText = text;
    }

    String getOptOutText() {
        return optOutText;
    }

    /**
     * The caption becomes the extra-info text.
     */
    void setCaption(String text) {
        extraInfoText = text;
    }

    String getExtraInfoText() {
        return extraInfoText;
    }

    /**
     * The heading becomes the agree button text.
     */
    void setHeading(String text) {
        agreeButtonText = text;
    }

    String getAgreeButtonText() {
        return agreeButtonText;
    }

    /**
     * The subheading becomes the disagree button text.
     */
    void setSubheading(String text) {
        disagreeButtonText = text;
    }

    String getDisagreeButtonText() {
        return disagreeButtonText;
    }

    /**
     * The primary button label becomes the approved-business text.
     */
    void setPrimaryButtonLabel(String text) {
        approvedBusinessText = text;
    }

    String getApprovedBusinessText() {
        return approvedBusinessText;
    }

    /**
     * The secondary button label becomes the secured text.
     */
    void setSecondaryButtonLabel(String text) {
        securedText = text;
    }

    String getSecuredText() {
        return securedText;
    }

    /**
     * The tertiary button label becomes the your-device text.
     */
    void setTertiaryButtonLabel(String text) {
        yourDeviceText = text;
    }

    String getYourDeviceText() {
        return yourDeviceText;
    }

    /**
     * The extra button label becomes the public-website text.
     */
    void setExtraButtonLabel(String text) {
        publicWebsiteText = text;
    }

    String getPublicWebsiteText() {
        return publicWebsiteText;
    }
}
