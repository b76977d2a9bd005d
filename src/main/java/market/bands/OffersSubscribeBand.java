/*
 * Offers an email subscription card driven by a single FacebookInviteHelper. loadContent decides
 * whether the band appears, and createViewHolder hands the inflated views to the helper.
 * bindViewHolder reveals the content once and records the band as shown. Because the helper's
 * shown flag lives on the band, the views are switched only on the first bind of this band
 * instance.
 */
package market.bands;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

import java.io.IOException;

import adapter.EnumBinderAdapter;
import app.base.BandAdapter;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.util2.FacebookInviteHelper;

public final class OffersSubscribeBand extends BandAdapter {
   /**
    * One helper per band instance, so its shown flag and bound views persist across binds and
    * holders.
    */
   public final FacebookInviteHelper offerSubscribe = new FacebookInviteHelper("Offer-subscribe-shop", null, null, null);

   public OffersSubscribeBand(EnumBinderAdapter binderAdapter) {
      super(binderAdapter);
   }

   @Override
   public final HomeCardType getBandCategory() {
      return HomeCardType.OFFERS_SUBSCRIBE;
   }

   @Override
   public final synchronized void loadContent(ResultListener listener) throws IOException {
      // The result is a placeholder Object; whether the band appears depends only on
      // shouldSendNotice.
      if (this.offerSubscribe.shouldSendNotice(null)) {
         listener.onResult(new Object());
      } else {
         listener.onError();
      }

   }

   @Override
   public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
      FacebookInviteHelper.OfferSubscribeHolder subscribeHolder = (FacebookInviteHelper.OfferSubscribeHolder)holder;
      FacebookInviteHelper helper = this.offerSubscribe;
      // Runs only on the first bind
      if (!helper.shown) {
         helper.shown = true;
         FacebookInviteHelper.showViews(subscribeHolder.contentView, subscribeHolder.successView);
      }

      // Tracking runs on every bind, unlike the one-time view switch above.
      this.trackBandShown(this.getPosition());
   }

   @Override
   public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
      FacebookInviteHelper helper = this.offerSubscribe;
      FacebookInviteHelper.OfferSubscribeHolder subscribeHolder = new FacebookInviteHelper.OfferSubscribeHolder(this.inflateView(parent, R.layout.band_offers_subscribe));
      // Subscription handling is delegated: the helper receives the container, content, success
      // view, subscribe button and email input.
      helper.bindViews(subscribeHolder.containerView, subscribeHolder.contentView, subscribeHolder.successView, subscribeHolder.subscribeButton, subscribeHolder.emailInput);
      return subscribeHolder;
   }

   @Override
   public final String getBandType() {
      return "offers";
   }
}
