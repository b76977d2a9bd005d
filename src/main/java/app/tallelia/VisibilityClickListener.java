/*
 * One click-listener class serving two unrelated uses, chosen by kind, which is fixed by the
 * constructor that ran. Kind 0 holds a follow action's context, toggles, refresh listener,
 * visibility, relationship, statistics and user id, and on click passes them through
 * LoginGate.requireLogin with a FollowCallback. Kind 1 holds a mixed-case fragment, its vintage
 * and content, and on click calls showMixedCaseDetails. The generic Object and Serializable fields
 * are shared by both kinds, so each field's meaning depends on kind.
 */
package app.tallelia;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.marketsection.fragments.MixedCaseFragment;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.io.Serializable;
import java.util.ArrayList;

import app.analytics.AnalyticsTracker;
import app.util2.LoginGate;

public final class VisibilityClickListener implements View.OnClickListener {
  /**
   * 0 from the follow constructor, 1 from the mixed-case one; onClick sends any value other than 0
   * down the mixed-case path.
   */
  public final int kind;
  public final Object visibility;
  public final Object primary;
  public final Serializable data;
  public final Serializable relation;
  public final Object context;
  public final Serializable statistics;
  public final Object extra;
  public final Object secondary;

  @Override
  public void onClick(View v) {
    // Every cast must match what the matching constructor stored; reading a field as the other
    // kind's type throws ClassCastException.
    switch(this.kind) {
    case 0:
      View view = v;
      ToggleButton btn = (ToggleButton)this.primary;
      Long item = (Long)this.data;
      UserRelationship rel = (UserRelationship)this.relation;
      UserVisibility vis = (UserVisibility)this.visibility;
      ToggleButton btn2 = (ToggleButton)this.secondary;
      Context ctx = (Context)this.context;
      UserStatistics status = (UserStatistics)this.statistics;
      UserViewHolder.RefreshListener lis = (UserViewHolder.RefreshListener)this.extra;
      // LoginGate gets the clicked view's context, while FollowCallback gets the context stored at
      // construction; the two can differ.
      Context context = view.getContext();
      LoginGate.requireLogin(context, new FollowCallback(ctx, btn, btn2, lis, vis, rel, status, item));
      return;
    default:
      MixedCaseFragment fragment = (MixedCaseFragment)this.primary;
      VintageBackend vintageBackend = (VintageBackend)this.secondary;
      MixedContent textbox = (MixedContent)this.data;
      PriceAvailabilityResponse.Price price = textbox.item.price;
      // textbox.item must be non-null, but a missing price only yields a null id.
      Long id = price != null ? Long.valueOf(price.id) : null;
      fragment.showMixedCaseDetails(vintageBackend, id, (MixedCase)this.relation, (ImageView)this.visibility, (String)this.context, (AnalyticsTracker.AnalyticsEvent)this.statistics, (ArrayList)this.extra);
      return;
    }
  }

  /**
   * Stores the two toggles in primary and secondary, the user id in data and the refresh listener
   * in extra.
   */
  public VisibilityClickListener(Context context, ToggleButton btn, ToggleButton btn1, UserViewHolder.RefreshListener listener, UserVisibility visibility, UserRelationship relationship, UserStatistics status, Long userId) {
    this.kind = 0;
    this.primary = btn;
    this.data = userId;
    this.relation = relationship;
    this.visibility = visibility;
    this.secondary = btn1;
    this.context = context;
    this.statistics = status;
    this.extra = listener;
  }

  /**
   * Here relation holds the MixedCase, visibility the ImageView, context the context id string,
   * statistics the analytics event and extra the explanation list.
   */
  public VisibilityClickListener(MixedCaseFragment fragment, VintageBackend vintageBackend, MixedContent textbox, MixedCase relationship, ImageView imageView, String contextId, AnalyticsTracker.AnalyticsEvent event, ArrayList explanations) {
    this.kind = 1;
    this.primary = fragment;
    this.secondary = vintageBackend;
    this.data = textbox;
    this.relation = relationship;
    this.visibility = imageView;
    this.context = contextId;
    this.statistics = event;
    this.extra = explanations;
  }
}
