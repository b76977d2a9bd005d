/*
 * Runs the minimized thumbnail of the knowledge UI. The constructor builds a MinimizedController
 * with this presenter as its callbacks and the host's activity tracker as its listener. minimize
 * hands a MinimizeRequest to the host's activity reference, inflateContent fills the thumbnail
 * view from the ThumbnailItem, and maximize reopens KnowledgeActivity and tears the minimized view
 * down. thumbnail must be set before inflateContent or maximize runs, and maximize resets it to
 * null. Each user action and response is reported through Analytics.track.
 */
package knowledge.minimized;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.salesforce.android.knowledge.ui.R;
import com.salesforce.android.knowledge.ui.internal.activity.KnowledgeActivity;

import display.MoveEvent;

import knowledge.session.KnowledgeHost;
import knowledge.session.MinimizeRequest;

import minimize.MinimizedCallbacks;
import minimize.MinimizedController;
import minimize.MinimizedView;
import minimize.ViewHolder;

import app.analytics2.Analytics;

public final class KnowledgeMinimizedPresenter implements MinimizedCallbacks {

  public final KnowledgeHost host;
  public final MinimizedController controller;
  /**
   * Both inflateContent and maximize read this and throw NullPointerException when it is null;
   * maximize clears it after use.
   */
  public ThumbnailItem thumbnail;

  public KnowledgeMinimizedPresenter(KnowledgeHost host) {
    this.host = host;
    MinimizedController.Builder builder = new MinimizedController.Builder();
    builder.callbacks = this;
    builder.listener = host.activityTracker;
    this.controller = builder.build();
  }

  /**
   * Order matters: tracking reads thumbnail, so it runs before thumbnail is cleared at the end.
   */
  @Override
  public void maximize(Context context) {
    // The article id is taken from the item's subtitle and the title from getTitle.
    Analytics.track("KNOWLEDGE_UI_USER_MAXIMIZE",
        "KNOWLEDGE_UI_DATA_ARTICLE_ID",
        thumbnail.item.getSubtitle(),
        "KNOWLEDGE_UI_DATA_ARTICLE_TITLE",
        thumbnail.item.getTitle());
    Intent intent = new Intent(context, KnowledgeActivity.class);
    // Opens the full activity without the transition animation.
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    context.startActivity(intent);

    // Take the minimized view off screen and unregister it
    MinimizedView minimizedView = controller.minimizedView;
    ViewHolder viewHolder = minimizedView.viewHolder;
    // With no view holder there is nothing to detach, but the unregistering below still runs.
    if (viewHolder != null) {
      ViewGroup parent = (ViewGroup) viewHolder.view.getParent();
      // A view that is not attached has no parent to remove it from.
      if (parent != null) {
        parent.removeView(viewHolder.view);
      }
    }
    // Clears the holder, drops the view from both overlay sets and empties its items and anchor,
    // so the overlay no longer tracks it.
    minimizedView.viewHolder = null;
    minimizedView.overlay.attachedViews.remove(minimizedView);
    minimizedView.overlay.visibleViews.remove(minimizedView);
    minimizedView.items.clear();
    minimizedView.anchor = null;
    Analytics.track("KNOWLEDGE_UI_RESPONSE_MAXIMIZED");
    // A later inflateContent or maximize needs a new thumbnail set first.
    thumbnail = null;
  }

  /**
   * Closing is left entirely to the host.
   */
  @Override
  public void close() {
    host.close();
  }

  /**
   * Only tracks the move; the MoveEvent itself is not read.
   */
  @Override
  public void onThumbnailMoved(MoveEvent event) {
    Analytics.track("KNOWLEDGE_UI_USER_MOVE_THUMBNAIL");
  }

  @Override
  public void minimize() {
    // The MINIMIZED event is tracked right after this call, whatever ifPresent does.
    host.activityRef.ifPresent(new MinimizeRequest(host));
    Analytics.track("KNOWLEDGE_UI_RESPONSE_MINIMIZED");
  }

  /**
   * Fills the thumbnail with the icon and the item's title.
   */
  @Override
  public void inflateContent(Context context, ViewGroup view) {
    // Inflating with a parent attaches the layout to view and returns view, so the lookups below
    // search inside it.
    View inflated = LayoutInflater.from(context)
        .inflate(R.layout.knowledge_minimized_view_content, view);
    ImageView image = inflated.findViewById(R.id.knowledge_minview_image);
    Drawable icon = thumbnail.icon;
    image.setImageDrawable(icon);
    // GONE rather than INVISIBLE, so a missing icon takes no layout space.
    image.setVisibility(icon == null ? View.GONE : View.VISIBLE);
    TextView label = inflated.findViewById(R.id.knowledge_minview_label);
    label.setText(thumbnail.item.getTitle());
  }
}
