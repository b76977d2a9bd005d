/*
 * Checks Address helpers against the application's real resources. It covers Brazilian stripping
 * of the tax number and zip, and mapping between state names and codes with and without a country.
 */
package com.soltator.databasemanager.othermodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Checkout addresses: Brazilian tax number and zip are sent as digits; states map between names and codes
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AddressTest {

    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    /**
     * Both values carry punctuation, so a stripped result and an untouched one differ.
     */
    private static Address address(String country) {
        Address a = new Address();
        a.country = country;
        a.vat_number = "123.456.789-09";
        a.zip = "01310-100";
        return a;
    }

    @Test
    public void onlyABrazilianAddressKeepsJustTheDigits() {
        Address br = address("br");
        br.applyBrazilStripping();
        assertEquals("12345678909", br.vat_number);
        assertEquals("01310100", br.zip);
        Address us = address("us");
        us.applyBrazilStripping();
        assertEquals("123.456.789-09", us.vat_number);
        assertEquals("01310-100", us.zip);
    }

    @Test
    public void aStateNameGivesTheCodeAtTheSameIndexInItsCountry() {
        assertEquals("CA", Address.getStateCode("California", res));
        assertEquals("BA", Address.getStateCode("Bahia", "br", res));
        // Without a country Bahia gives null while California gives CA, so the two-argument form
        // does not find Brazilian states. Null resources also give null.
        assertNull(Address.getStateCode("Bahia", res));
        assertNull(Address.getStateCode("California", null));
    }

    @Test
    public void aStateCodeGivesItsNameAndAKnownNameStays() {
        assertEquals("California", Address.getStateName("CA", res));
        assertEquals("Bahia", Address.getStateName("BA", "br", res));
        // A full name passed as a code comes back unchanged; an unknown code gives null.
        assertEquals("California", Address.getStateName("California", res));
        assertNull(Address.getStateName("ZZ", res));
    }
}
