/*
 * Gives typed access to the logo game layout's FrameLayout root, its game surface, gravity switch
 * and retry button. inflate creates the views and hands the root to bind, which looks the three
 * children up by ID in that order and throws a NullPointerException naming the first one it can't
 * find, so a returned binding never holds a null view.
 */
package soltator.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.soltator.views.SoltatorLogoTextureView;
import soltator.web.app.R;

/**
 * View holder for the fragment_soltator_logo_game layout: the logo game surface, the gravity switch and the retry button.
 */
public final class FragmentSoltatorLogoGameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SoltatorLogoTextureView game;

  @NonNull
  public final SwitchCompat gravity;

  @NonNull
  public final Button retry;

  private FragmentSoltatorLogoGameBinding(@NonNull FrameLayout rootView, @NonNull SoltatorLogoTextureView game, @NonNull SwitchCompat gravity, @NonNull Button retry) {
    this.rootView = rootView;
    this.game = game;
    this.gravity = gravity;
    this.retry = retry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoltatorLogoGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoltatorLogoGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is always the root bind expects; attaching
    // is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_soltator_logo_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoltatorLogoGameBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Each lookup records its ID first; if the gravity switch is missing, the break leaves id as
      // R.id.gravity, and that name goes into the exception.
      id = R.id.game;
      SoltatorLogoTextureView game = ViewBindings.findChildViewById(rootView, id);
      if (game == null) {
        break missingId;
      }

      id = R.id.gravity;
      SwitchCompat gravity = ViewBindings.findChildViewById(rootView, id);
      if (gravity == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      return new FragmentSoltatorLogoGameBinding((FrameLayout) rootView, game, gravity, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
