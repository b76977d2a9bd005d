/*
 * Binds the three views of a top list header under a given root. bind looks each view up by id,
 * and the constructor stores it.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import soltator.web.app.R;

/**
 * Views of the top list details header (top_list_header): the list's wine image, name and
 * description.
 */
public final class TopListHeaderBinding implements ViewBinding {
  @NonNull public final View root;
  @NonNull public final ImageView wineImage;
  @NonNull public final TextView name;
  @NonNull public final TextView description;

  public TopListHeaderBinding(@NonNull View root, @NonNull ImageView wineImage, @NonNull TextView name,
      @NonNull TextView description) {
    this.root = root;
    this.wineImage = wineImage;
    this.name = name;
    this.description = description;
  }

  @NonNull
  public static TopListHeaderBinding bind(@NonNull View root) {
    // findViewById returns null for an id that is missing, which would leave a null field despite
    // @NonNull. A view of another type fails the cast with a ClassCastException.
    return new TopListHeaderBinding(root, (ImageView) root.findViewById(R.id.wine_image),
        (TextView) root.findViewById(R.id.name), (TextView) root.findViewById(R.id.description));
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
