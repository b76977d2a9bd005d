/*
 * Holds read-only support settings. A mutable builder collects the support URL, contact and
 * language tags, and the ClientSettings constructor copies each builder field into a final field.
 * Language tags come from LocaleMapper; the selected tag is set through setLanguage or defaulted
 * when the builder is created.
 */
package support;

import app.locale.LocaleMapper;

import contact.ContactInfo;

import java.util.Locale;

public final class ClientSettings {
    public static final class SupportConfigBuilder {
        public final String supportUrl = "https://help.example/support";
        public ContactInfo contact;
        public String defaultLanguage = LocaleMapper.toSupportedTag(Locale.US);
        /**
         * Relies on declaration order: defaultLanguage is initialized first, so an unsupported
         * device locale falls back to the US tag.
         */
        public String selectedLanguage = LocaleMapper.isSupported(Locale.getDefault()) ?
                LocaleMapper.toSupportedTag(Locale.getDefault()) :
                defaultLanguage;


        /**
         * Set the language manually. If not set, the device default is used when supported.
         * Throws if the locale is not supported.
         */
        public void setLanguage(Locale locale) {
            // Unsupported locales are rejected rather than mapped, and selectedLanguage keeps its
            // previous value.
            if (!LocaleMapper.isSupported(locale)) {
                throw new IllegalArgumentException("Unsupported Language Type:" + locale.toString());
            } else {
                selectedLanguage = LocaleMapper.toSupportedTag(locale);
            }
        }

    }

    /**
     * Reads the builder once, so later builder changes do not affect this instance, though contact
     * still refers to the same object.
     */
    public ClientSettings(SupportConfigBuilder builder){
        this.supportUrl = builder.supportUrl;
        this.contact = builder.contact;
        this.defaultLanguage = builder.defaultLanguage;
        this.selectedLanguage = builder.selectedLanguage;
    }

    public final String supportUrl;
    public final ContactInfo contact;
    public final String defaultLanguage;
    public final String selectedLanguage;
}
