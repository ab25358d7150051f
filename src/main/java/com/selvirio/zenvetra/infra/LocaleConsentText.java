/*
 * Assembles the wording of a consent screen into a ConsentContent object, and getConsent chooses
 * between two ways of doing it. When the language code is on the supported list and differs from
 * the default locale's language, text is looked up by name in a Resources object built for that
 * language. Otherwise it is read by compiled resource id from the context's own resources. Both
 * paths fill the fields in the same order: title and body, button labels, headings, primary text,
 * footer and caption. Both choose other wording on TV devices, and the only shared state is the
 * language list built once when the class loads.
 */
package com.selvirio.zenvetra.infra;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Arrays;
import java.util.Locale;

class LocaleConsentText {
    /**
     * Language codes that isSupportedLanguage matches against; since that method lowercases a
     * two-letter input before the lookup, an entry can only ever match if it is itself a lowercase
     * two-letter string.
     */
    private static final String[] supportedLanguages;

    static {
        // Each of the nine entries is produced by StringSlicer.subSequence from a string picked by
        // a remainder test on a fresh key, plus a fixed number.
        String[] languages = new String[9];
        // When key*2 % key is zero (for example key 7: 14 % 7 = 0) the first argument is the empty
        // string, otherwise it is the result of a second call; a key of zero would make the
        // remainder throw ArithmeticException.
        int key = StringSlicer.subSequence();
        languages[0] = StringSlicer.subSequence(
                key * 2 % key != 0 ? StringSlicer.subSequence("", 84) : "",
                1219
        );
        // The key is fetched again before every entry, so each remainder test uses its own value
        // rather than the previous one.
        key = StringSlicer.subSequence();
        languages[1] = StringSlicer.subSequence(
                key * 3 % key == 0 ? "" : StringSlicer.subSequence("", 9),
                5
        );
        key = StringSlicer.subSequence();
        languages[2] = StringSlicer.subSequence(
                key * 2 % key == 0 ? "" : IndexHelper.lastIndexOf(17, ""),
                315
        );
        key = StringSlicer.subSequence();
        languages[3] = StringSlicer.subSequence(
                key * 2 % key != 0 ? StringSlicer.subSequence("", 53) : "",
                -44
        );
        key = StringSlicer.subSequence();
        languages[4] = StringSlicer.subSequence(
                key * 3 % key == 0 ? "" : StringSlicer.subSequence("", 44),
                3
        );
        key = StringSlicer.subSequence();
        languages[5] = StringSlicer.subSequence(
                key * 4 % key == 0 ? "" : IndexHelper.lastIndexOf(2, ""),
                7
        );
        key = StringSlicer.subSequence();
        languages[6] = StringSlicer.subSequence(
                key * 5 % key == 0 ? "" : IndexHelper.lastIndexOf(111, ""),
                -94
        );
        key = StringSlicer.subSequence();
        languages[7] = StringSlicer.subSequence(
                key * 3 % key == 0 ? "" : StringSlicer.subSequence("", 93),
                152
        );
        key = StringSlicer.subSequence();
        languages[8] = StringSlicer.subSequence(
                key * 2 % key != 0 ? StringSlicer.subSequence("", 53) : "",
                -16
        );
        // The field is assigned only after all nine slots are filled, so readers never see a
        // partly built array.
        supportedLanguages = languages;
    }

    /**
     * Default path, reading each text by compiled id from the context. fillBody and addPrimaryText
     * have no handler of their own, so only a failure inside them makes this method return null.
     * The other four helpers catch the same exception themselves, leaving their fields unset while
     * the partly filled content is still returned.
     */
    private static ConsentContent buildConsentContent(Context context, String languageCode, String requestedLocale, String applicationName) {
        try {
            ConsentContent content = new ConsentContent();

            fillBody(context, languageCode, requestedLocale, applicationName, content);

            fillButtonLabels(context, content);

            fillHeadings(context, content);

            addPrimaryText(context, content);

            setFooterText(context, content);
            setCaption(context, content);

            return content;
        } catch (ConsentLocaleManager.ArrayOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * On TV two texts are joined by buildPadding(2); elsewhere a template gets the title and
     * subtitle as its first two format arguments.
     */
    private static void addPrimaryText(Context context, ConsentContent content) {
        if (util.isTvDevice(context)) {
            StringBuilder combined = new StringBuilder();
            combined.append(util.decode(context.getString(R.string.cskd_8f336c97af2d1c7420ddfa1eff1f290100213243f98a5ebf6aa5df97b2c1e587)));
            combined.append(buildPadding(2));
            combined.append(util.decode(context.getString(R.string.cskd_8349fccbf762f993bba255c79fab8601d7f789c09538d2c72c65ce03c9265ecf)));
            content.setPrimaryText(combined.toString());
        } else {
            String template = util.decode(context.getString(R.string.cskd_fb93954157290b779cbd9d648aad1f5015502534a9aae00fcd6797655bce1a4f));
            String title = util.decode(context.getString(R.string.cskd_51c5282c3e770b6c49dccedf06f5e94b5ff8d46dae834322710da7112f828c33));
            String subtitle = util.decode(context.getString(R.string.cskd_26318223522345ce32f9785d22528843eabbe0449badb45e440043a4ce549815));
            // String.format ignores surplus arguments but throws if the decoded template asks for
            // more than the two supplied.
            content.setPrimaryText(String.format(template, title, subtitle));
        }
    }

    /**
     * The localized path needs both tests to pass; for example, with a default language of "en", a
     * code of "EN" is supported after lowercasing but equals the device language ignoring case, so
     * the default path runs. A null code fails isSupportedLanguage, and because && short-circuits,
     * isDeviceLanguage is never reached with null.
     */
    public static ConsentContent getConsent(Context context, String languageCode, String requestedLocale, String applicationName) {
        if (isSupportedLanguage(languageCode) && !isDeviceLanguage(languageCode)) {
            return buildLocalizedContent(context, languageCode, requestedLocale, applicationName);
        } else {
            return buildConsentContent(context, languageCode, requestedLocale, applicationName);
        }
    }

    /**
     * A failure while reading or decoding is swallowed, so the footer simply stays unset.
     */
    private static void setFooterText(Context context, ConsentContent content) {
        try {
            String footerText = util.decode(context.getString(R.string.cskd_51530683e355b4e077005339e04505d44abc7d186c47a0bc90616540fd031139));
            content.setFooterText(footerText);
        } catch (ConsentLocaleManager.ArrayOutOfBoundsException e) {
        }
    }

    private static void setCaption(Context context, ConsentContent content) {
        try {
            String caption = util.decode(context.getString(R.string.cskd_54b74af7664beffc7fa6a44eb2c0a8c9becc1e09547a5a489664e855c2f0d5f5));
            content.setCaption(caption);
        } catch (ConsentLocaleManager.ArrayOutOfBoundsException e) {
        }
    }
    /**
     * The resource name comes from IndexHelper.lastIndexOf with a fixed number and a string picked
     * by the remainder test, and is then resolved by name in the locale's resources. Nothing here
     * catches an exception, so a failure leaves both this method and buildLocalizedContent.
     */
    private static void setFooterTextFromResources(Context context, ConsentContent content, Resources localeResources) {
        int key = IndexHelper.lastIndexOf();
        String footerText = util.decode(lookupString(
                context,
                localeResources,
                IndexHelper.lastIndexOf(
                        196,
                        key * 5 % key == 0 ? "" : StringSlicer.subSequence("", 14)
                )
        ));
        content.setFooterText(footerText);
    }

    /**
     * Same lookup as the footer, differing only in the number passed to IndexHelper.lastIndexOf; a
     * name that does not resolve reaches util.decode as the empty string.
     */
    private static void setCaptionFromResources(Context context, ConsentContent content, Resources localeResources) {
        int key = IndexHelper.lastIndexOf();
        String footerCaption = util.decode(lookupString(
                context,
                localeResources,
                IndexHelper.lastIndexOf(
                        49,
                        key * 3 % key != 0 ? StringSlicer.subSequence("", 54) : ""
                )
        ));
        content.setCaption(footerCaption);
    }

    /**
     * Fill button labels
     */
    private static void fillButtonLabels(Context context, ConsentContent content) {
        // The four labels are set in order, so if one lookup throws, the earlier labels stay set
        // and the later ones stay unset.
        try {
            content.setPrimaryButtonLabel(util.decode(context.getString(R.string.cskd_11f7b1f9d51afe6df9c8aca91ded53f2039eeac17f352c324b69df512dfb669d)));
            content.setSecondaryButtonLabel(util.decode(context.getString(R.string.cskd_0e5b2357f8c6940c9f2d65eb076173202df806fed74d3e242e2acfdcd40e4bff)));
            content.setTertiaryButtonLabel(util.decode(context.getString(R.string.cskd_ac1f488c42ea0217f9bf40cf61f19e686bf3de3461cf14b52851dc5f1f6d409a)));
            content.setExtraButtonLabel(util.decode(context.getString(R.string.cskd_dc54d8d4c3b5e82631c0f13219abcb620b4aeac7339ff13f035c81f0f813bde8)));
        } catch (ConsentLocaleManager.ArrayOutOfBoundsException e) {
        }
    }

    /**
     * Fill body text
     */
    private static void fillBody(Context context, String languageCode, String requestedLocale, String applicationName, ConsentContent content) {
        // The body is a formatted opening sentence followed by either two padded paragraphs or a
        // single space and one sentence, depending on the device.
        StringBuilder body = new StringBuilder();
        String appName = applicationName;
        // Always empty; it fills the third format argument of whichever template is chosen.
        String deviceType = "";

        // The first template gets requestedLocale as its first argument and the other gets the
        // application name; both receive the same decoded second argument and the application name
        // fourth.
        if (isLocaleSupported(requestedLocale, languageCode)) {
            body.append(String.format(util.decode(context.getString(R.string.cskd_b6d2062a394163554b212dde894a50fa5ee88d6d4f4e31ae5c80e427053d8d50)), requestedLocale,
                    util.decode(context.getString(R.string.cskd_fa0de77356c7c6c6530c24e4e88a1f3a3c273e233293d29ae95c9753a53c7bc7)), deviceType, appName));
        } else {
            body.append(String.format(util.decode(context.getString(R.string.cskd_13fd8700e1d226565ee2dacd1501c7aa689918e0f955d2a18bb7d6c44b58f4e9)), appName,
                    util.decode(context.getString(R.string.cskd_fa0de77356c7c6c6530c24e4e88a1f3a3c273e233293d29ae95c9753a53c7bc7)), deviceType, appName));
        }

        // Non-TV devices get two more paragraphs, each preceded by buildPadding(2); TV devices get
        // one sentence after a plain space.
        if (!util.isTvDevice(context)) {
            body.append(buildPadding(2));
            body.append(util.decode(context.getString(R.string.cskd_9c9fe0ae2677984e96cbb183e618953353894005c0d9223381c52032a472a918)));
            body.append(buildPadding(2));
            body.append(util.decode(context.getString(R.string.cskd_45977c8ab5f6588bd0b8696aa9a139b20f0b081ecf3fdae123a437d478193599)));
        } else {
            body.append(" ");
            body.append(util.decode(context.getString(R.string.cskd_e212e40624332fb3ee3dd72011dfe8a58f1d9c3e0a463ff6635fe5755bd7938b)));
        }

        // The title comes from its own resource and does not depend on which branch built the
        // body.
        content.setTitle(util.decode(context.getString(R.string.cskd_a973850ace1b29143d37f1aae65f08e9eb35a3ab0322cd9c893ecca4f9657e34)));
        content.setBody(body.toString());
    }


    private static void fillButtonLabelsFromResources(Context context, ConsentContent content, Resources localeResources) {
        int key = IndexHelper.lastIndexOf();
        content.setPrimaryButtonLabel(util.decode(lookupString(
                context,
                localeResources,
                IndexHelper.lastIndexOf(
                        -30,
                        key * 5 % key == 0 ? "" : StringSlicer.subSequence("", 102)
                )
        )));

        key = IndexHelper.lastIndexOf();
        content.setSecondaryButtonLabel(util.decode(lookupString(
                context,
                localeResources,
                IndexHelper.lastIndexOf(
                        295,
                        key * 5 % key == 0 ? "" : IndexHelper.lastIndexOf(63, "")
                )
        )));

        key = IndexHelper.lastIndexOf();
        content.setTertiaryButtonLabel(util.decode(lookupString(
                context,
                localeResources,
                IndexHelper.lastIndexOf(
                        47,
                        key * 4 % key == 0 ? "" : StringSlicer.subSequence("", 76)
                )
        )));

        key = IndexHelper.lastIndexOf();
        content.setExtraButtonLabel(util.decode(lookupString(
                context,
                localeResources,
                IndexHelper.lastIndexOf(
                        108,
                        key * 3 % key != 0 ? IndexHelper.lastIndexOf(88, "") : ""
                )
        )));
    }

    /**
     * Mirrors buildConsentContent, but every name-based text comes from a Resources object
     * configured for languageCode. The context's locale is captured first so it can be handed to
     * applyLocale once every field is filled. There is no handler here, so an exception from
     * fillBodyWithResources, fillButtonLabelsFromResources, addBodyFromResources or the footer and
     * caption helpers reaches the caller of getConsent.
     */
    private static ConsentContent buildLocalizedContent(Context context, String languageCode, String requestedLocale, String applicationName) {
        Locale currentLocale = getContextLocale(context);
        ConsentContent consentContent = new ConsentContent();
        // Shares the context's assets and display metrics with only the locale changed, so a
        // lookup by name resolves to that language's value.
        Resources localeResources = getLocalizedResources(context, languageCode);

        fillBodyWithResources(context, languageCode, requestedLocale, applicationName, consentContent, localeResources);

        fillButtonLabelsFromResources(context, consentContent, localeResources);

        fillHeadingsFromResources(context, consentContent, localeResources);

        addBodyFromResources(context, consentContent, localeResources);

        setFooterTextFromResources(context, consentContent, localeResources);

        setCaptionFromResources(context, consentContent, localeResources);

        applyLocale(context, currentLocale);

        return consentContent;
    }

    /**
     * Same layout as addPrimaryText; in the non-TV branch only the template comes from the locale
     * resources, while the title and subtitle are read from the context in its own locale.
     */
    private static void addBodyFromResources(Context context, ConsentContent content, Resources localeResources) {
        if (util.isTvDevice(context)) {
            StringBuilder bodyDesktop = new StringBuilder();
            // Same remainder-test pattern as the static initializer; the resulting string is the
            // resource name passed to lookupString.
            int key = StringSlicer.subSequence();
            bodyDesktop.append(util.decode(lookupString(
                    context,
                    localeResources,
                    StringSlicer.subSequence(
                            key * 4 % key == 0 ? "" : IndexHelper.lastIndexOf(53, ""),
                            3843
                    )
            )));
            bodyDesktop.append(buildPadding(2));
            key = StringSlicer.subSequence();
            bodyDesktop.append(util.decode(lookupString(
                    context,
                    localeResources,
                    StringSlicer.subSequence(
                            key * 5 % key == 0 ? "" : IndexHelper.lastIndexOf(81, ""),
                            3
                    )
            )));
            content.setPrimaryText(bodyDesktop.toString());
        } else {
            int key = StringSlicer.subSequence();
            String bodyText = util.decode(lookupString(
                    context,
                    localeResources,
                    StringSlicer.subSequence(
                            key * 4 % key == 0 ? "" : IndexHelper.lastIndexOf(39, ""),
                            3
                    )
            ));
            String title = util.decode(context.getString(R.string.cskd_51c5282c3e770b6c49dccedf06f5e94b5ff8d46dae834322710da7112f828c33));
            String subtitle = util.decode(context.getString(R.string.cskd_26318223522345ce32f9785d22528843eabbe0449badb45e440043a4ce549815));
            content.setPrimaryText(String.format(bodyText, title, subtitle));
        }
    }


    private static void fillHeadings(Context context, ConsentContent content) {
        try {
            content.setHeading(util.decode(context.getString(R.string.cskd_8b5809c2cdb3960e0674e2a7162e4761f805b170ab9e88028e4c9dbe939457df)));
            content.setSubheading(util.decode(context.getString(R.string.cskd_3c26d6b71892f0364519ddaab4da3087c5066ec2c31fe4f8dd5c858e683ae362)));
        } catch (ConsentLocaleManager.ArrayOutOfBoundsException e) {
        }
    }

    /**
     * Same shape as fillBody, but the first template is used only off TV. On a TV device the
     * second template, with the application name first, is always chosen even when the locale test
     * passes.
     */
    private static void fillBodyWithResources(Context context, String languageCode, String requestedLocale, String applicationName, ConsentContent consentContent, Resources localizedResources) {
        StringBuilder bodyBuilder = new StringBuilder();
        String defaultPlaceholder = "";
        String applicationNamePlaceholder = applicationName;

        // The locale test must pass and the device must not be a TV for the first template to be
        // used.
        if (isLocaleSupported(requestedLocale, languageCode) && !util.isTvDevice(context)) {
            int key = IndexHelper.lastIndexOf();
            String bodyText = util.decode(lookupString(context, localizedResources, IndexHelper.lastIndexOf(111, key * 4 % key == 0 ? "" : IndexHelper.lastIndexOf(71, ""))));
            bodyBuilder.append(String.format(bodyText, requestedLocale, context.getString(R.string.cskd_fa0de77356c7c6c6530c24e4e88a1f3a3c273e233293d29ae95c9753a53c7bc7), defaultPlaceholder, applicationNamePlaceholder));
        } else {
            int key = IndexHelper.lastIndexOf();
            String bodyText = util.decode(lookupString(context, localizedResources, IndexHelper.lastIndexOf(413, key * 5 % key == 0 ? "" : IndexHelper.lastIndexOf(51, ""))));
            bodyBuilder.append(String.format(bodyText, applicationNamePlaceholder, context.getString(R.string.cskd_fa0de77356c7c6c6530c24e4e88a1f3a3c273e233293d29ae95c9753a53c7bc7), defaultPlaceholder, applicationNamePlaceholder));
        }

        // Padding and paragraph order match fillBody, so both paths produce bodies of the same
        // structure.
        if (!util.isTvDevice(context)) {
            bodyBuilder.append(buildPadding(2));
            int key = IndexHelper.lastIndexOf();
            bodyBuilder.append(util.decode(lookupString(context, localizedResources, IndexHelper.lastIndexOf(3087, key * 5 % key != 0 ? StringSlicer.subSequence("", 83) : ""))));
            bodyBuilder.append(buildPadding(2));
            key = IndexHelper.lastIndexOf();
            bodyBuilder.append(util.decode(lookupString(context, localizedResources, IndexHelper.lastIndexOf(4, key * 4 % key != 0 ? StringSlicer.subSequence("", 107) : ""))));
        } else {
            bodyBuilder.append(" ");
            int key = IndexHelper.lastIndexOf();
            bodyBuilder.append(util.decode(lookupString(context, localizedResources, IndexHelper.lastIndexOf(475, key * 3 % key != 0 ? IndexHelper.lastIndexOf(5, "") : ""))));
        }

        // The title is looked up last here, after the body text, whereas fillBody also sets it
        // after building the body.
        int key = IndexHelper.lastIndexOf();
        String headerText = util.decode(lookupString(context, localizedResources, IndexHelper.lastIndexOf(1003, key * 2 % key != 0 ? StringSlicer.subSequence("", 28) : "")));
        consentContent.setTitle(headerText);

        consentContent.setBody(bodyBuilder.toString());
    }


    /**
     * Rejects null and any length other than two, then lowercases before the list lookup; "De"
     * becomes "de" and is checked against the nine entries.
     */
    static boolean isSupportedLanguage(String str) {
        try {
            if (str != null && str.length() == 2 && Arrays.asList(supportedLanguages).contains(str.toLowerCase())) {
                return true;
            }
            return false;
        } catch (ConsentLocaleManager.ArrayOutOfBoundsException e) {
            return false;
        }
    }

    private static void fillHeadingsFromResources(Context context, ConsentContent content, Resources localeResources) {
        try {
            int key = IndexHelper.lastIndexOf();
            content.setHeading(util.decode(lookupString(
                    context,
                    localeResources,
                    IndexHelper.lastIndexOf(
                            -71,
                            key * 5 % key == 0 ? "" : IndexHelper.lastIndexOf(3, "")
                    )
            )));

            key = IndexHelper.lastIndexOf();
            content.setSubheading(util.decode(lookupString(
                    context,
                    localeResources,
                    IndexHelper.lastIndexOf(
                            3249,
                            key * 3 % key != 0 ? StringSlicer.subSequence("", 11) : ""
                    )
            )));
        } catch (ConsentLocaleManager.ArrayOutOfBoundsException e) {
        }
    }

    /**
     * Compares against the JVM default locale, not the context's configuration. A null argument
     * raises NullPointerException, which this handler does not catch, but getConsent only calls it
     * after isSupportedLanguage has rejected null.
     */
    public static boolean isDeviceLanguage(String str) {
        try {
            return str.equalsIgnoreCase(Locale.getDefault().getLanguage());
        } catch (ConsentLocaleManager.ArrayOutOfBoundsException e) {
            return false;
        }
    }

    /**
     * True only for a non-null, non-empty requestedLocale together with a language code that
     * isSupportedLanguage accepts; for example "" with "de" gives false.
     */
    static boolean isLocaleSupported(String requestedLocale, String languageCode) {
        return requestedLocale != null && !requestedLocale.isEmpty() && isSupportedLanguage(languageCode);
    }

    /**
     * Reads the configuration's locale field directly; on the caught exception it returns null,
     * and that null is what buildLocalizedContent later passes to applyLocale.
     */
    private static Locale getContextLocale(Context context) {
        try {
            return context.getResources().getConfiguration().locale;
        } catch (ConsentLocaleManager.ArrayOutOfBoundsException e) {
            return null;
        }
    }

    // Builds a Resources instance with the given locale over the shared assets; the instance itself is not kept
    private static void applyLocale(Context context, Locale locale) {
        Resources currentResources = context.getResources();
        AssetManager assetManager = currentResources.getAssets();
        DisplayMetrics dm = currentResources.getDisplayMetrics();
        Configuration conf = new Configuration(currentResources.getConfiguration());
        conf.locale = locale;
        @SuppressWarnings("unused")
        Resources localeResource = new Resources(assetManager, dm, conf);
    }

    /**
     * The configuration is copied before its locale is changed, so the context's own Configuration
     * object is not modified; a code of "fr" yields a Locale with language "fr" and no country.
     */
    private static Resources getLocalizedResources(Context context, String languageCode) {
        Resources resources = context.getResources();
        AssetManager assetManager = resources.getAssets();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.locale = new Locale(languageCode);

        return new Resources(assetManager, displayMetrics, configuration);
    }

    /**
     * Resolves a resource name to an id within the app's package, using a resource type string
     * produced by StringSlicer.subSequence. getIdentifier returns 0 for an unknown name, which
     * this method turns into "". The caught exception yields null instead, so callers may pass
     * either value to util.decode.
     */
    private static String lookupString(Context context, Resources localeResources, String value) {
        try {
            int key = StringSlicer.subSequence();
            int resourceId = localeResources.getIdentifier(
                    value,
                    StringSlicer.subSequence(
                            key * 2 % key == 0 ? "" : IndexHelper.lastIndexOf(20, ""),
                            6
                    ),
                    context.getPackageName()
            );

            // Ids are positive for real resources, so 0 is the only not-found case handled here.
            if (resourceId > 0) {
                return localeResources.getString(resourceId);
            } else {
                return "";
            }
        } catch (ConsentLocaleManager.ArrayOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Concatenates p copies of a piece produced by StringSlicer.subSequence on each pass; every
     * caller passes 2, and p of zero or less gives an empty string.
     */
    private static String buildPadding(int p) {
        try {
            StringBuilder blanks = new StringBuilder();

            int i = 0;
            while (i < p) {
                // The remainder test is repeated on each pass with a freshly fetched key, as in
                // the static initializer.
                int key = StringSlicer.subSequence();
                blanks.append(StringSlicer.subSequence(
                        key * 5 % key == 0 ? "" : IndexHelper.lastIndexOf(34, ""),
                        -79
                ));
                i += 1;
            }

            return blanks.toString();
        } catch (ConsentLocaleManager.ArrayOutOfBoundsException e) {
            return null;
        }
    }
}
