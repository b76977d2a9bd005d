/*
 * Takeover screen that promotes a band. onCreateView reads the TakeoverBanner and the server
 * Banner from the fragment arguments and finishes the activity when the banner or its band is
 * missing; otherwise it fills in the image, header and message. Buttons are wired by
 * BaseFragment.setupButtons, and when the action runs, performAction opens MainActivity with the
 * band as an extra and finishes the takeover activity with its exit transition.
 */
package com.soltator.fragments.takeover;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.activities.MainActivity;
import com.soltator.jsonModels.Banner;
import com.soltator.models.Band;
import com.soltator.models.BannerType;
import com.soltator.models.TakeoverBanner;

import app.util2.MarkdownRenderer;

import soltator.web.app.R;

public class BandPromoFragment extends BaseFragment {
   public static final int DEFAULT_VALUE4 = 0;
   public Band band;

   @Override
   public final BannerType getBannerType() {
      return BannerType.BAND_PROMO;
   }

   @Override
   public final void performAction() {
      Intent intent = new Intent(this.getActivity(), MainActivity.class);
      // band is set only in onCreateView, so performAction expects the view to have been created
      // first; otherwise null goes under this key.
      intent.putExtra("takeover band", this.band);
      this.startActivity(intent);
      this.getActivity().supportFinishAfterTransition();
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_band_promo, container, false);
      ImageView topImage = (ImageView)view.findViewById(R.id.top_image);
      TextView headerMessage = (TextView)view.findViewById(R.id.header_message);
      // The message view id is taken from the Facebook SDK's R class, so the layout must use that
      // id.
      TextView message = (TextView)view.findViewById(com.facebook.R.id.message);
      TakeoverBanner takeoverBanner = (TakeoverBanner)this.getArguments().getSerializable("takeover_banner");
      Banner serverBanner = (Banner)this.getArguments().getSerializable("server_banner");
      // Missing data ends the takeover, but the inflated view is still returned because
      // onCreateView must return one while the activity finishes.
      if(takeoverBanner == null) {
         this.getActivity().supportFinishAfterTransition();
         return view;
      } else {
         this.band = takeoverBanner.band;
         if(this.band == null) {
            this.getActivity().supportFinishAfterTransition();
            return view;
         } else {
            this.setupButtons(view, takeoverBanner, serverBanner);
            this.loadTopImage(topImage, takeoverBanner.top_image_url);
            // Null or empty text leaves the layout's own text in place instead of rendering empty
            // markdown.
            if(!TextUtils.isEmpty(takeoverBanner.title_message)) {
               MarkdownRenderer.render(headerMessage, takeoverBanner.title_message);
            }

            if(!TextUtils.isEmpty(takeoverBanner.message)) {
               MarkdownRenderer.render(message, takeoverBanner.message);
            }

            return view;
         }
      }
   }

   @Override
   public final String getActionName() {
      return "Open Market";
   }
}
