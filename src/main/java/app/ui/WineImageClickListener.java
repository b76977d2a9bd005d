package app.ui;

import android.widget.ImageView;

/**
 * Owner of wine cards: told which card's wine image was tapped, and the card's position.
 */
public interface WineImageClickListener {
    void onWineImageClick(ImageView wineImage, int position);
}
