/*
 * Maps a Stripe card brand to an icon drawable from the checkout resources, loaded through the
 * application instance. The brand can be given either as the enum or as its display name.
 */
package app.checkout;

import android.graphics.drawable.Drawable;

import com.stripe.android.model.CardBrand;
import com.soltator.CoreApplication;
import com.soltator.checkout.R;

import androidx.appcompat.content.res.AppCompatResources;

public final class CardBrandIcons {

    public static Drawable getCardIcon(CardBrand cardBrand) {

        // The unknown-card icon is the fallback for a null brand and for any brand that has no
        // case of its own below.
        int iconResId = R.drawable.ic_payment_unknown_card;
        if (cardBrand != null) {
            switch (cardBrand) {
                case Visa:
                    iconResId = R.drawable.ic_payment_visa;
                    break;
                case MasterCard:
                    iconResId = R.drawable.ic_payment_mastercard;
                    break;
                case AmericanExpress:
                    iconResId = R.drawable.ic_payment_amex;
                    break;
                case DinersClub:
                    iconResId = R.drawable.ic_payment_dinersclub;
                    break;
                case UnionPay:
                    iconResId = R.drawable.ic_payment_unionpay;
                    break;
                case JCB:
                    iconResId = R.drawable.ic_payment_jcb;
                    break;
                case Discover:
                    iconResId = R.drawable.ic_payment_discover;
                    break;
                default:
                    break;
            }
        }

        return AppCompatResources.getDrawable(CoreApplication.instance, iconResId);
    }

    public static Drawable getCardIconByName(String cardBrand) {

        // Compares each brand's display name without regard to letter case, so a name that differs
        // only in case still finds its icon.
        for (CardBrand brand : CardBrand.values()) {
            if (brand.getDisplayName().equalsIgnoreCase(cardBrand)) {
                return getCardIcon(brand);
            }
        }

        // Reached when no brand matches, which includes a null name; the result is then null, not
        // the unknown-card icon.
        return null;
    }
}
