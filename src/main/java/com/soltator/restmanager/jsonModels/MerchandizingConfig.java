/*
 * Targeting rules for a merchandising campaign: a validity window, allowed states, a Firebase
 * tweak, a split-test range and a placement location. Validity and Location take strings in their
 * setters and convert them, Validity through a shared UTC date parser and Location through the
 * Section enum. On a failed conversion Validity stores null and logs, while Location keeps its
 * previous section.
 */
package com.soltator.restmanager.jsonModels;

import android.util.Log;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@SuppressWarnings({"WeakerAccess", "CheckStyle", "unused"})

public class MerchandizingConfig implements Serializable {

    // The 'Z' is a literal; the parser's time zone is set to UTC below.
    public static final String DATE_FORMAT_UTCZ = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    // Shared by every Validity; Locale.ENGLISH keeps parsing the same whatever the device locale.
    public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_UTCZ, Locale.ENGLISH);

    static {
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private static final String TAG = MerchandizingConfig.class.getSimpleName();

    public String campaignId;

    public static class Validity implements Serializable {

        private Date validFrom;
        private Date validUntil;

        public Validity() {
        }

        public Date getValidFrom() {
            return validFrom;
        }

        public Date getValidUntil() {
            return validUntil;
        }

        /**
         * A null or malformed string makes parse throw, and the catch stores null, so one bad call
         * erases any earlier value.
         */
        public void setValidFrom(String validFrom) {
            try {
                this.validFrom = simpleDateFormat.parse(validFrom);
            } catch (Exception e) {
                this.validFrom = null;
                Log.e(TAG, "Exception", e);
            }
        }

        /**
         * Works like setValidFrom: on a failed parse it stores null and logs.
         */
        public void setValidUntil(String validUntil) {
            try {
                this.validUntil = simpleDateFormat.parse(validUntil);
            } catch (Exception e) {
                this.validUntil = null;
                Log.e(TAG, "Exception", e);
            }
        }
    }

    public static class FirebaseTweak implements Serializable {

        public String key;
        /**
         * Typed Object, so the runtime type follows the JSON value; Gson gives numbers as Double,
         * for example.
         */
        public Object valid_value;

    }

    public static class SplitTest implements Serializable {

        public String key;
        /**
         * Plain ints, so missing bounds read as 0.
         */
        public int min;
        public int max;

    }

    public enum Section {

        TOP,
        ABOVE_SUPERCARDS,
        IN_SUPERCARDS,
        BELOW_SUPERCARDS
    }


    public static class Location implements Serializable {

        public String page;
        public int index;
        private Section section;

        public Location() {
        }

        public Section getSection() {
            return section;
        }

        /**
         * Matching ignores case. An unknown or null name throws inside the try, so section keeps
         * its previous value, which is null for a new Location.
         */
        public void setSection(String section) {
            try {
                this.section = Section.valueOf(section.toUpperCase());
            } catch (Exception e) {
                // Unknown section values leave the section unset
            }
        }
    }

    public Validity validity;
    public List<String> states;
    public FirebaseTweak firebaseTweak;
    public SplitTest splitTest;
    public Location location;

    public MerchandizingConfig() {
    }

    public MerchandizingConfig(String campaignId) {
        this.campaignId = campaignId;
    }

    // Exposes the log tag used by the Validity setters.
    public static String getTag() {
        return TAG;
    }
}
