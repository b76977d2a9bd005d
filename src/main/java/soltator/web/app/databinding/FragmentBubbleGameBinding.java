/*
 * Gives typed access to the fragment_bubble_game layout. inflate builds the view tree and passes
 * its root to bind, which looks up the game surface, message text and retry button in turn; the
 * first one missing makes bind throw a NullPointerException naming its resource, so every binding
 * it returns holds all three views and the FrameLayout root.
 */
package soltator.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.soltator.views.BubblesGameTextureView;
import com.soltator.views.KenBurnsButton;
import soltator.web.app.R;

/**
 * View holder for the fragment_bubble_game layout: the bubbles game surface, its retry button and
 * the message that shows the last score.
 */
public final class FragmentBubbleGameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BubblesGameTextureView game;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final KenBurnsButton retry;

  private FragmentBubbleGameBinding(@NonNull FrameLayout rootView, @NonNull BubblesGameTextureView game, @NonNull TextView messageText, @NonNull KenBurnsButton retry) {
    this.rootView = rootView;
    this.game = game;
    this.messageText = messageText;
    this.retry = retry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBubbleGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBubbleGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so bind receives the layout's own
    // root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_bubble_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBubbleGameBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was not found.
      id = R.id.game;
      BubblesGameTextureView game = ViewBindings.findChildViewById(rootView, id);
      if (game == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.retry;
      KenBurnsButton retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast to succeed.
      return new FragmentBubbleGameBinding((FrameLayout) rootView, game, messageText, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
