/*
 * Calls LocaleMapper's static methods with plain locales and compares the tags or flags they
 * return.
 */
package app.locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Locale;
import org.junit.Test;

public class LocaleMapperTest {

    @Test
    public void regionIsKeptOnlyWhereTheLanguageMatches() {
        // es-MX keeps its region, en-MX falls back to en-US, nl-BE falls back to nl-NL, and da-DK
        // loses its region.
        assertEquals("es-MX", LocaleMapper.toSupportedTag(new Locale("es", "MX")));
        assertEquals("en-US", LocaleMapper.toSupportedTag(new Locale("en", "MX")));
        assertEquals("nl-NL", LocaleMapper.toSupportedTag(new Locale("nl", "BE")));
        assertEquals("da", LocaleMapper.toSupportedTag(new Locale("da", "DK")));
    }

    @Test
    public void unsupportedLanguageIsRejected() {
        assertFalse(LocaleMapper.isSupported(new Locale("cy", "GB")));
        // A null locale gives false rather than an exception, while toSupportedTag, unlike
        // isSupported, throws for cy-GB.
        assertFalse(LocaleMapper.isSupported(null));
        assertTrue(LocaleMapper.isSupported(new Locale("pt", "PT")));
        assertThrows(IllegalArgumentException.class, () -> LocaleMapper.toSupportedTag(new Locale("cy", "GB")));
    }
}
