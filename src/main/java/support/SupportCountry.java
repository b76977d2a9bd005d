package support;

import com.soltator.android.R;

/**
 * The countries customer support serves (those with a support record id), each with its localized
 * title, the fixed English label sent to support and the lowercase country code of the profile;
 * OTHER has no code.
 */
public enum SupportCountry {
    AUSTRALIA(R.string.australia, "Australia", "au"),
    BELGIUM(R.string.belgium, "Belgium", "be"),
    BRAZIL(R.string.brazil, "Brazil", "br"),
    CANADA(R.string.canada, "Canada", "ca"),
    DENMARK(R.string.denmark, "Denmark", "dk"),
    FRANCE(R.string.france, "France", "fr"),
    GERMANY(R.string.germany, "Germany", "de"),
    HONG_KONG(R.string.hong_kong, "Hong Kong", "hk"),
    IRELAND(R.string.ireland, "Ireland", "ie"),
    ITALY(R.string.italy, "Italy", "it"),
    JAPAN(R.string.japan, "Japan", "jp"),
    NETHERLANDS(R.string.netherlands, "Netherlands", "nl"),
    PORTUGAL(R.string.portugal, "Portugal", "pt"),
    SINGAPORE(R.string.singapore, "Singapore", "sg"),
    SPAIN(R.string.spain, "Spain", "es"),
    SWEDEN(R.string.sweden, "Sweden", "se"),
    SWITZERLAND(R.string.switzerland, "Switzerland", "ch"),
    UNITED_KINGDOM(R.string.united_kingdom, "United Kingdom", "gb"),
    UNITED_STATES(R.string.united_states, "United States", "us"),
    OTHER(R.string.other, "Other", null);

    public final int titleRes;
    public final String label;
    public final String countryCode;

    SupportCountry(int titleRes, String label, String countryCode) {
        this.titleRes = titleRes;
        this.label = label;
        this.countryCode = countryCode;
    }
}
