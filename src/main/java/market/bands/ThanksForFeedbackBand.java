/*
 * A static thank-you card. It inflates a fixed layout and binds nothing into it. Because
 * loadContent always reports an error, it never supplies content by loading. Unlike the other
 * bands, it does not track being shown and inflates without inflateView.
 */
package market.bands;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

import java.io.IOException;

import adapter.EnumBinderAdapter;
import app.base.BandAdapter;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;

public final class ThanksForFeedbackBand extends BandAdapter {
   public ThanksForFeedbackBand(EnumBinderAdapter binderAdapter) {
      super(binderAdapter);
   }

   @Override
   public final HomeCardType getBandCategory() {
      return HomeCardType.THANKS_FOR_YOUR_FEEDBACK;
   }

   @Override
   public final synchronized void loadContent(ResultListener listener) throws IOException {
      // Nothing is loaded here, so any item for this band must come from elsewhere.
      listener.onError();
   }

   @Override
   public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast only confirms the holder type; the layout has nothing to fill.
      ThanksForFeedbackBand.FeedbackHolder feedbackHolder = (ThanksForFeedbackBand.FeedbackHolder)holder;
   }

   @Override
   public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
      // attachToRoot is false so the RecyclerView attaches the view itself.
      return new ThanksForFeedbackBand.FeedbackHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.thanks_for_your_feedback, parent, false));
   }

   @Override
   public final String getBandType() {
      return "Thanks for your feedback";
   }

   public static final class FeedbackHolder extends RecyclerView.ViewHolder {
      /**
       * Keeps no view references because binding sets nothing.
       */
      public FeedbackHolder(View view) {
         super(view);
      }
   }
}
