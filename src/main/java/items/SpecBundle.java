package items;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * Two sizes with the object identifier they belong to, as kept in lookup maps.
 */
public final class SpecBundle {

    public final int first;
    public final int second;
    public final ASN1ObjectIdentifier identifier;

    public SpecBundle(int first, int second, ASN1ObjectIdentifier identifier) {
        this.first = first;
        this.second = second;
        this.identifier = identifier;
    }
}
