package contact;

/**
 * Contact details a support configuration carries; the app's support setup gives an empty one
 * when none is set.
 */
public final class ContactInfo {

    public ContactInfo() {
    }
}
