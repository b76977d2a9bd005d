package contact;

/**
 * Contact details a support configuration can carry; the app's support builder leaves it unset.
 */
public final class ContactInfo {

    public ContactInfo() {
    }
}
