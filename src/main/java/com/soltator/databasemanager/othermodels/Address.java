/*
 * Serializable postal address plus helpers that translate between state names and two-letter state
 * codes using string-array resources. Brazil ("br", any case) selects the Brazilian arrays, and
 * every other country, including null, falls back to the US arrays. The code and name arrays are
 * used as parallel lists, so the same index must hold a state's code and its name.
 * applyBrazilStripping keeps only digits in vat_number and zip.
 */
package com.soltator.databasemanager.othermodels;

import android.content.res.Resources;

import com.soltator.database.R;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class Address  implements Serializable {
    public String name;
    public String street;
    public String street2;
    public String zip;
    public String city;
    public String state;
    public String country;
    public String phone;
    public String company;
    public EasyPost external_id;
    public String vat_number;
    public String vat_code;

    public static class EasyPost  implements Serializable {
        public String easypost;
    }

    public static String[] getStateCodes(Resources resources, String country) {
        return resources.getStringArray("br".equalsIgnoreCase(country) ? R.array.br_state_codes : R.array.us_state_codes);
    }

    public static String[] getStates(Resources resources, String country) {
        // Like getStateCodes, this match ignores case, so "BR" gets Brazilian state names.
        if ("br".equalsIgnoreCase(country)) {
            return resources.getStringArray(R.array.br_states);
        }

        return resources.getStringArray(R.array.us_states);
    }

    public void applyBrazilStripping() {
        String country = this.country;

        // This match is case-sensitive, so only a country of exactly "br" is stripped. vat_number
        // and zip must then be non-null.
        if ("br".equals(country)) {
            vat_number = vat_number.replaceAll("[^\\d]", "");
            zip = zip.replaceAll("[^\\d]", "");
        }
    }

    public String getStateCode(Resources resources) {
        return resources != null ? getStateCode(state, country, resources) : null;
    }

    public String getStateName(Resources resources) {
        return getStateName(state, country, resources);
    }

    public static String getStateCode(String state, Resources resources) {
        return resources != null ? getStateCode(state, "us", resources) : null;
    }

    public static String getStateName(String state, Resources resources) {
        return getStateName(state, "us", resources);
    }

    public static String getStateCode(String state, String country, Resources resources) {
        if (state == null)
            return null;

        String[] stateCodes = getStateCodes(resources, country);
        List<String> stateCodesList = Arrays.asList(stateCodes);
        int stateIndex;
        
        // Input of exactly two characters is treated as a code: it is lowercased for the lookup
        // and returned unchanged, so "Ab" comes back as "Ab" when "ab" is in the array. Any other
        // length, including empty, is looked up as a full name and mapped to the code at the same
        // index; a name at index 3 returns stateCodes[3].
        if (state.length() == 2) {
            return stateCodesList.contains(state.toLowerCase()) ? state : null;
        }
        else {
            List<String> states = Arrays.asList(getStates(resources, country));
            stateIndex = states.indexOf(state);

            return stateIndex >= 0 ? stateCodes[stateIndex] : null;
        }
    }

    public static String getStateName(String state, String country, Resources resources) {
        if (state == null)
            return null;
        
        int stateCodeIndex;

        String[] states = getStates(resources, country);
        List<String> statesList = Arrays.asList(states);

        // Here only lengths above two count as names, returned as given when found. Lengths zero
        // to two are matched as codes exactly, without lowercasing; a code at index 4 returns
        // states[4].
        if (state.length() > 2) {
            stateCodeIndex = statesList.indexOf(state);

            return stateCodeIndex >= 0 ? state : null;
        }
        else {
            String[] stateCodes = getStateCodes(resources, country);
            List<String> stateCodesList = Arrays.asList(stateCodes);

            return stateCodesList.contains(state) ? states[stateCodesList.indexOf(state)] : null;
        }
    }
}
