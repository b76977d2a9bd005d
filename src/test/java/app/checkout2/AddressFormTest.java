/*
 * Builds an address form from a JSON address format and checks its validation, its conditional
 * state field and the values it collects. FORMAT declares six fields, with street2 the only
 * optional one, gives zip a five-character numeric mask, and enables state only while country is
 * "us". shippingForm parses FORMAT with the app's Gson client and builds the form for "us" inside
 * a fresh activity. As the asserts show, validateFields returns true while any field fails and
 * false once all pass.
 */
package app.checkout2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import app.network3.ServiceClient;
import com.soltator.JobTestApp;
import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.address.AddressFormat;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Checkout's address form, built from the country's address format: the required fields must be filled (a zip in the
// mask's length), a state only where the chosen country asks for one, and countries are sent by their code
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class AddressFormTest {

    /**
     * enable_by_fields_and_values ties state to the country field's value. The country list gives
     * each code its display title, for example "ca" to "Canada".
     */
    private static final String FORMAT = "{\"fields\":{"
            + "\"name\":{\"title\":\"Name\",\"required\":true},"
            + "\"street\":{\"title\":\"Street\",\"required\":true},"
            + "\"street2\":{\"title\":\"Apartment\",\"required\":false},"
            + "\"zip\":{\"title\":\"Zip\",\"required\":true,\"type\":\"numerical\",\"mask\":\"XXXXX\"},"
            + "\"state\":{\"title\":\"State\",\"required\":true,\"enable_by_fields_and_values\":[{\"field\":\"country\",\"values\":[\"us\"]}]},"
            + "\"country\":{\"title\":\"Country\",\"required\":true,\"type\":\"list\",\"list\":{\"entries\":[{\"us\":\"United States\"},{\"ca\":\"Canada\"}]}}},"
            + "\"display_fields\":{\"shipping\":{\"groups\":[{\"type\":\"fields\",\"fields\":[\"name\"]},"
            + "{\"type\":\"fields\",\"fields\":[\"street\",\"street2\"]},{\"type\":\"fields\",\"fields\":[\"zip\",\"state\"],\"size_ratios\":[1,2]},"
            + "{\"type\":\"fields\",\"fields\":[\"country\"]}]}}}";

    /**
     * The activity only supplies a context. The new LinearLayout is the container the form is
     * built into, and initializeForm runs before the form is handed out so its field views can be
     * looked up.
     */
    private static AddressFormBuilder shippingForm() {
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AddressFormat format = ServiceClient.getClient().gson.fromJson(FORMAT, AddressFormat.class);
        AddressFormBuilder form = new AddressFormBuilder(screen, "us", format, new LinearLayout(screen), true, null);
        form.initializeForm();
        return form;
    }

    /**
     * Reads the error set on the field's EditText; null means that field passed the last
     * validation.
     */
    private static CharSequence error(AddressFormBuilder form, String key) {
        return form.findFieldView(key).getEditText().getError();
    }

    @Test
    public void theRequiredFieldsMustBeFilledAndTheZipInTheMasksLength() {
        AddressFormBuilder form = shippingForm();
        // The country starts as the form's "us" and shows its list title rather than the code.
        assertEquals("United States", form.findFieldView("country").getEditText().getText().toString());

        // On the empty form all four required text fields get an error, while the optional street2
        // gets none.
        assertTrue(form.validateFields());
        for (String key : new String[] {"name", "street", "zip", "state"}) {
            assertNotNull(key, error(form, key));
        }
        assertNull(error(form, "street2"));

        form.setFieldValueByKey("name", "Ann Lee");
        form.setFieldValueByKey("street", "1 Vine St");
        form.setFieldValueByKey("state", "CA");
        // A four-digit zip is shorter than the five-character mask XXXXX, so the form still fails
        // on zip alone.
        form.setFieldValueByKey("zip", "9411");
        assertTrue(form.validateFields());
        assertNotNull(error(form, "zip"));
        form.setFieldValueByKey("zip", "94110");
        assertFalse(form.validateFields());
    }

    @Test
    public void aStateIsAskedOnlyForACountryThatHasThemAndTheCountryIsSentByItsCode() {
        AddressFormBuilder form = shippingForm();
        form.setFieldValueByKey("name", "Ann Lee");
        form.setFieldValueByKey("street", "1 Bay St");
        // The state is left empty on purpose: it is enabled while country is "us".
        form.setFieldValueByKey("zip", "10115");
        assertTrue(form.findFieldView("state").isEnabled());

        // Setting country by its code "ca" takes it out of state's values list. The state field is
        // then disabled, its empty value stops counting, and validation passes.
        form.setFieldValueByKey("country", "ca");
        assertFalse(form.findFieldView("state").isEnabled());
        assertFalse(form.validateFields());
        // The country goes out as its code, and the empty optional street2 as "".
        HashMap<String, String> sent = form.collectFormValues();
        assertEquals("ca", sent.get("country"));
        assertEquals("", sent.get("street2"));
        // The display address joins the non-empty values line by line, with the country by its
        // title; the empty street2 and state are left out.
        assertEquals("Ann Lee\n1 Bay St\n10115\nCanada", form.buildDisplayAddress());
    }
}
