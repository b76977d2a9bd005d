/*
 * Holds the views of a related wine style row. bindStyle fills only the level line, choosing a
 * description string from the level id.
 */
package app.tallelia;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.views.ExplorerProgress;

import soltator.web.app.R;

public final class WineStyleViewHolder extends RecyclerView.ViewHolder {
    public TextView averageRatingView;
    public TextView levelView;
    public TextView nameView;
    public TextView yourRatingView;
    public ExplorerProgress progressView;
    public View averageRatingStarView;

    public WineStyleViewHolder(View view) {
        super(view);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.llForRelatedStyle);
        levelView = (TextView) view.findViewById(R.id.level);
        nameView = (TextView) view.findViewById(R.id.name);
        averageRatingStarView = view.findViewById(R.id.average_rating_star);
        averageRatingView = (TextView) view.findViewById(R.id.average_rating);
        yourRatingView = (TextView) view.findViewById(R.id.txtYourAverageRatingForRelatedStyle);
        progressView = (ExplorerProgress) view.findViewById(R.id.progressIndicatorForRelatedStyle);
    }

    /**
     * userWineStyle must be non-null; it is read without a check.
     */
    public final void bindStyle(UserWineStyle userWineStyle) {
        // Hidden and cleared first, so a recycled row does not keep the previous style's level.
        levelView.setVisibility(View.GONE);
        levelView.setText("");
        // Ids 1 to 4 each map to one description; a null or any other id leaves the text empty.
        // For example, id 3 selects the expert description.
        if (userWineStyle.getLevel_id() != null) {
            if (1L == userWineStyle.getLevel_id()) {
                levelView.setText(R.string.wine_style_level_explorer_description);
            } else if (2L == userWineStyle.getLevel_id()) {
                levelView.setText(R.string.wine_style_level_enthusiast_description);
            } else if (3L == userWineStyle.getLevel_id()) {
                levelView.setText(R.string.wine_style_level_expert_description);
            } else if (4L == userWineStyle.getLevel_id()) {
                levelView.setText(R.string.wine_style_level_ambassador_description);
            }
        }
        // The line becomes visible only when a string was set, so unknown levels stay hidden.
        if (!TextUtils.isEmpty(levelView.getText())) {
            levelView.setVisibility(View.VISIBLE);
        }
    }
}
