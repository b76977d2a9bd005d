/*
 * Click listener that opens NegativeSignalActivity for one recommendation card. It captures the
 * card and its vintage, wine, price, uuid and band type at construction. On click it passes them
 * as intent extras and starts the activity for a result.
 */
package app.browse;

import android.content.Intent;
import android.view.View;

import com.soltator.marketsection.activities.NegativeSignalActivity;
import com.soltator.marketsection.activities.SignalsActivity;

import market.bands.SuperCardAdapter;

public final class NegativeSignalClickListener implements View.OnClickListener {
    public final SignalsActivity activity;
    public final String bandType;
    public final SuperCardAdapter.SuperCardItem card;
    public final long priceId;
    public final String uuid;
    public final long vintageId;
    public final long wineId;

    /**
     * All values are captured when the listener is built, so each click sends the values the card
     * had at bind time.
     */
    public NegativeSignalClickListener(SignalsActivity signalsActivity, SuperCardAdapter.SuperCardItem superCardItem, long vintageId, long wineId, long priceId, String uuid, String bandType) {
        this.activity = signalsActivity;
        this.card = superCardItem;
        this.vintageId = vintageId;
        this.wineId = wineId;
        this.priceId = priceId;
        this.uuid = uuid;
        this.bandType = bandType;
    }

    @Override
    public final void onClick(View view) {
        SignalsActivity signalsActivity = this.activity;
        SuperCardAdapter.SuperCardItem superCardItem = this.card;
        long vintageId = this.vintageId;
        long wineId = this.wineId;
        long priceId = this.priceId;
        String uuid = this.uuid;
        String bandType = this.bandType;
        int i = SignalsActivity.defaultIndex;
        Intent intent = new Intent(signalsActivity, NegativeSignalActivity.class);
        // The card model is passed as an extra, so it must be Serializable or Parcelable for
        // putExtra to accept it.
        intent.putExtra("super_card_model", superCardItem);
        intent.putExtra("VINTAGE_ID", vintageId);
        intent.putExtra("wine_id", wineId);
        intent.putExtra("price_id", priceId);
        intent.putExtra("UUID", uuid);
        intent.putExtra("BAND_TYPE", bandType);
        // The result comes back to SignalsActivity.onActivityResult with request code 9003.
        signalsActivity.startActivityForResult(intent, 9003);
    }
}
