/*
 * Takeover screen that asks a survey question. onCreateView looks up the banner-location message
 * and the answer options from the TakeoverBanner argument and finishes the activity if either is
 * missing. Otherwise it renders the image and texts from that message and hands the options to a
 * SurveyAnswerAdapter in the recycler view. performAction, reached through
 * BaseFragment.trackAndPerformAction, hides the default option buttons and shows the close button.
 */
package com.soltator.fragments.takeover;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.Banner;
import com.soltator.models.AnswerOption;
import com.soltator.models.BannerType;
import com.soltator.models.MessageLocation;
import com.soltator.models.TakeoverBanner;
import com.soltator.models.TakeoverMessage;
import com.soltator.views.AnimationUtils;

import app.callbacks.SurveyFragmentHolder;

import java.util.List;

import app.checkout.ui.ActionClickListener;

import app.util2.TakeoverBannerUtils;
import app.util2.MarkdownRenderer;

import app.ui.SurveyAnswerAdapter;

import soltator.web.app.R;

public class SurveyFragment extends BaseFragment {
   public static final int DEFAULT_VALUE6 = 0;
   public TextView closeButton;
   public Group defaultOptionsGroup;
   public TextView headerMessageView;
   public TextView messageView;
   /**
    * Kept in a field so that it is still available after onCreateView returns.
    */
   public Banner serverBanner;
   public TakeoverBanner takeoverBanner;
   public ImageView topImageView;

   @Override
   public final BannerType getBannerType() {
      return BannerType.SURVEY;
   }

   @Override
   public final void performAction() {
      AnimationUtils.hideView(this.defaultOptionsGroup);
      AnimationUtils.showView(this.closeButton);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_survey, container, false);
      this.takeoverBanner = (TakeoverBanner)this.getArguments().getSerializable("takeover_banner");
      this.serverBanner = (Banner)this.getArguments().getSerializable("server_banner");
      this.topImageView = (ImageView)view.findViewById(R.id.top_image);
      this.headerMessageView = (TextView)view.findViewById(R.id.header_message);
      this.messageView = (TextView)view.findViewById(com.facebook.R.id.message);
      RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.survey_recycler_view);
      this.defaultOptionsGroup = (Group)view.findViewById(R.id.default_options);
      this.closeButton = (TextView)view.findViewById(R.id.close);
      // The image and texts come from this message rather than from the TakeoverBanner itself.
      TakeoverMessage message = TakeoverBannerUtils.findMessage(this.takeoverBanner, MessageLocation.banner, null);
      // Without a banner message there is nothing to show, so the activity finishes and the view
      // is returned unfilled.
      if(message == null) {
         this.getActivity().supportFinishAfterTransition();
         return view;
      } else {
         // A null image is skipped because loadTopImage reads its fields.
         if(message.top_image_url != null) {
            this.loadTopImage(this.topImageView, message.top_image_url);
         }

         // The buttons are wired before the answer options are checked, so they are bound even
         // when the screen then closes for lack of options.
         this.setupButtons(view, this.takeoverBanner, this.serverBanner);
         if(!TextUtils.isEmpty(message.title_message)) {
            MarkdownRenderer.render(this.headerMessageView, message.title_message);
         }

         if(!TextUtils.isEmpty(message.message)) {
            MarkdownRenderer.render(this.messageView, message.message);
         }

         List<AnswerOption> answerOptions = this.takeoverBanner.answer_options;
         // A null list closes the screen, but an empty list still gets an adapter that shows no
         // rows.
         if(answerOptions == null) {
            this.getActivity().supportFinishAfterTransition();
            return view;
         } else {
            recyclerView.setAdapter(new SurveyAnswerAdapter(answerOptions, new SurveyFragmentHolder(this, 23)));
            this.closeButton.setOnClickListener(new ActionClickListener(this, 13));
            return view;
         }
      }
   }

   @Override
   public final String getActionName() {
      return "Answer survey";
   }
}
