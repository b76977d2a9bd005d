/*
 * Shared base for takeover banner screens. setupButtons binds the action and skip buttons to
 * listeners that carry the server Banner. On action, trackAndPerformAction marks the banner
 * through setClickAction, queues post-takeover work for it, runs the subclass's performAction and
 * then sends an analytics event naming the banner type and action. Subclasses supply the type, the
 * action name and the action itself.
 */
package com.soltator.fragments.takeover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soltator.jsonModels.Banner;
import com.soltator.jsonModels.BannerAction;
import com.soltator.models.BannerType;
import com.soltator.models.Image;
import com.soltator.models.TakeoverBanner;
import com.soltator.views.PicassoHelper;

import app.analytics.AnalyticsTracker;

import java.io.Serializable;

import app.takeover.FragmentFinishCallback;

import app.ui.clicks.ClickDispatcher;

import app.util2.TakeoverBannerUtils;

import app.listeners.ActionClickListener;

import soltator.web.app.R;

public abstract class BaseFragment extends Fragment {
   public static final int DEFAULT_VALUE = 0;

   public final void loadTopImage(ImageView view, Image image) {
      // The image must not be null, since its low-res and hi-res URLs are both read here.
      PicassoHelper.loadBlurredImage(image.low_res, image.hi_res, view, new FragmentFinishCallback(this));
   }

   public void setClickAction(Banner banner) {
      banner.action = BannerAction.click;
   }

   public abstract BannerType getBannerType();

   public abstract String getActionName();

   public abstract void performAction();

   public final void setupButtons(View view, final TakeoverBanner takeoverBanner, final Banner serverBanner) {
      TextView signup = (TextView)view.findViewById(R.id.signup);
      TextView skip = (TextView)view.findViewById(R.id.skip);
      // The action button may be absent from a layout, but skip is used without a check, so every
      // takeover layout needs an R.id.skip view.
      if(signup != null) {
         signup.setText(takeoverBanner.action_button_text);
         signup.setOnClickListener(new ClickDispatcher(12, this, serverBanner));
      }

      skip.setText(takeoverBanner.skip_button_text);
      skip.setOnClickListener(new ActionClickListener(20, this, serverBanner));
   }

   public void trackAndPerformAction(Banner banner) {
      // The banner is updated by setClickAction before it is queued, so the queued work receives
      // the click action and any payload a subclass adds.
      this.setClickAction(banner);
      TakeoverBannerUtils.enqueuePostTakeoverWork(banner);
      this.performAction();
      // Keys and values alternate, so for SurveyFragment the Action type key maps to Answer
      // survey.
      Serializable[] properties = {"Type", this.getBannerType().toString(), "Action type", this.getActionName()};
      AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.TAKEOVER_BANNER_ACTION, properties);
   }
}
