/*
 * Takeover screen that signs the user up for deals by e-mail. onCreateView reads the banners from
 * the arguments, keeps the views in fields, renders the banner message and prefills the signed-in
 * e-mail. The action goes through trackAndPerformAction, which proceeds only when the field holds
 * a valid address; setClickAction then attaches that address as the banner payload before it is
 * queued. performAction swaps the form for a success or confirmation message and shows the close
 * button, and the typed address is kept across recreation by onSaveInstanceState.
 */
package com.soltator.fragments.takeover;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.jsonModels.Banner;
import com.soltator.jsonModels.BannerAction;
import com.soltator.jsonModels.BannerPayload;
import com.soltator.models.BannerType;
import com.soltator.models.MessageLocation;
import com.soltator.models.TakeoverBanner;
import com.soltator.models.TakeoverMessage;
import com.soltator.views.AnimationUtils;

import app.dialog.listeners.ClickDispatcher;

import app.util2.TakeoverBannerUtils;
import app.util2.MarkdownRenderer;

import soltator.web.app.R;

import app.network3.UserSession;

public class DealSubscribeFragment extends BaseFragment {
   public static final int DEFAULT_VALUE5 = 0;
   /**
    * Set in onCreateView; performAction and setClickAction read it and the view fields, so they
    * expect the view to exist.
    */
   public TakeoverBanner banner;
   public TextView closeButton;
   public EditText emailField;
   public TextView errorView;
   public TextView headerConfirmationView;
   public TextView headerMessageView;
   public TextView headerSuccessView;
   public TextView signupButton;
   public TextView skipButton;

   @Override
   public final BannerType getBannerType() {
      return BannerType.DEAL_SUBSCRIBE;
   }

   @Override
   public final void performAction() {
      String text = UserSession.getEmail();
      String enteredEmail = this.emailField.getText().toString();
      MessageLocation location;
      // Success only when the session e-mail equals the typed text exactly, compared
      // case-sensitively; a different address or no signed-in e-mail selects confirm.
      if(text != null) {
         if(text.equals(enteredEmail)) {
            location = MessageLocation.success;
         } else {
            location = MessageLocation.confirm;
         }
      } else {
         location = MessageLocation.confirm;
      }

      // text is reused: it held the session e-mail and now holds the chosen message's header, or
      // null when no message exists for that location.
      TakeoverMessage message = TakeoverBannerUtils.findMessage(this.banner, location, null);
      if(message != null) {
         text = message.header;
      } else {
         text = null;
      }

      // With no header, the original header stays visible and the success view stays hidden.
      if(!TextUtils.isEmpty(text)) {
         this.headerMessageView.setVisibility(View.GONE);
         MarkdownRenderer.render(this.headerSuccessView, text);
         this.headerSuccessView.setVisibility(View.VISIBLE);
      }

      // Same lookup again, this time for the body text shown in the confirmation view.
      message = TakeoverBannerUtils.findMessage(this.banner, location, null);
      if(message != null) {
         text = message.text;
      } else {
         text = null;
      }

      if(!TextUtils.isEmpty(text)) {
         MarkdownRenderer.render(this.headerConfirmationView, text);
         this.headerConfirmationView.setVisibility(View.VISIBLE);
      }

      // The form is hidden whether or not a message was found, which leaves close as the only
      // control.
      this.emailField.setVisibility(View.GONE);
      this.signupButton.setVisibility(View.GONE);
      this.skipButton.setVisibility(View.GONE);
      this.closeButton.setVisibility(View.VISIBLE);
   }

   @Override
   public final void setClickAction(Banner banner) {
      // Replaces the base method without calling super, so the click action is set here along with
      // the payload.
      banner.action = BannerAction.click;
      BannerPayload payload = new BannerPayload();
      // Reached from trackAndPerformAction only after the field passed the e-mail pattern check.
      payload.email = this.emailField.getText().toString();
      banner.payload = payload;
   }

   @Override
   public final void trackAndPerformAction(Banner banner) {
      // Invalid input shows the error and never reaches the base, so nothing is queued, no action
      // runs and no analytics event is sent.
      if(Patterns.EMAIL_ADDRESS.matcher(this.emailField.getText().toString()).matches()) {
         super.trackAndPerformAction(banner);
         AnimationUtils.hideView(this.errorView);
      } else {
         this.errorView.setText(R.string.error_email);
         AnimationUtils.showView(this.errorView);
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_deal_subscribe, container, false);
      this.banner = (TakeoverBanner)this.getArguments().getSerializable("takeover_banner");
      Banner serverBanner = (Banner)this.getArguments().getSerializable("server_banner");
      ImageView topImage = (ImageView)view.findViewById(R.id.top_image);
      this.headerMessageView = (TextView)view.findViewById(R.id.header_message);
      this.headerSuccessView = (TextView)view.findViewById(R.id.header_success);
      this.headerConfirmationView = (TextView)view.findViewById(R.id.header_confirmation);
      this.errorView = (TextView)view.findViewById(R.id.error_message);
      this.signupButton = (TextView)view.findViewById(R.id.signup);
      this.skipButton = (TextView)view.findViewById(R.id.skip);
      this.closeButton = (TextView)view.findViewById(R.id.close);
      this.emailField = (EditText)view.findViewById(R.id.email);
      this.setupButtons(view, this.banner, serverBanner);
      // A missing image is skipped here because loadTopImage reads its fields.
      if(this.banner.top_image_url != null) {
         this.loadTopImage(topImage, this.banner.top_image_url);
      }

      TakeoverMessage message = TakeoverBannerUtils.findMessage(this.banner, MessageLocation.banner, null);
      String text;
      if(message != null) {
         text = message.text;
      } else {
         text = null;
      }

      // With no banner message, the header view keeps its layout text.
      if(!TextUtils.isEmpty(text)) {
         MarkdownRenderer.render(this.headerMessageView, text);
      }

      // Prefill the signed-in user's e-mail unless one was saved before
      if(TextUtils.isEmpty(savedInstanceState != null ? savedInstanceState.getString("entered email") : null)) {
         text = UserSession.getEmail();
         // With no signed-in e-mail, the field is left as it is.
         if(text != null) {
            this.emailField.setText(text);
         }
      }

      this.closeButton.setOnClickListener(new ClickDispatcher(this, 10));
      return view;
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      // Saved under the key that onCreateView reads; an empty string is stored too, and
      // onCreateView treats it like no value and prefills again.
      outState.putString("entered email", this.emailField.getText().toString());
      super.onSaveInstanceState(outState);
   }

   @Override
   public final String getActionName() {
      return "Sign up";
   }
}
