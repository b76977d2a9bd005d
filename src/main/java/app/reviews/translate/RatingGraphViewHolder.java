/*
 * Holds the views of a five-row star rating breakdown, each row with a count label and a progress
 * bar, looked up once when the layout is inflated. The holder fills nothing itself: callers set
 * the public fields. RatingClickListener opens a rating screen for a chosen star value.
 */
package app.reviews.translate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.LatestActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import soltator.web.app.R;

public final class RatingGraphViewHolder extends RecyclerView.ViewHolder {
  public final View twoStarsRow;
  public final View oneStarRow;
  public final View fiveStarsRow;
  public final View threeStarsRow;
  public final View fourStarsRow;

  public final TextView    oneStarCount;
  public final TextView    twoStarsCount;
  public final TextView    threeStarsCount;
  public final TextView    fourStarsCount;
  public final TextView    fiveStarsCount;
  public final ProgressBar oneStarProgress;
  public final ProgressBar twoStarsProgress;
  public final ProgressBar threeStarsProgress;
  public final ProgressBar fourStarsProgress;
  public final ProgressBar fiveStarsProgress;

  public RatingGraphViewHolder(final ViewGroup parent) {
    super(android.support.v4.media.ViewHelper.inflate(parent, R.layout.rating_graph_layout, parent, false));
    fiveStarsRow = itemView.findViewById(R.id.starLayoutFive);
    threeStarsRow = itemView.findViewById(R.id.starLayoutThree);
    fourStarsRow = itemView.findViewById(R.id.starLayoutFour);
    twoStarsRow = itemView.findViewById(R.id.starLayoutTwo);
    oneStarRow = itemView.findViewById(R.id.starLayoutOne);

    // Progress bar ids run in reverse of star value: progressBar1 belongs to five stars and
    // progressBar5 to one star. Swapping them would show the distribution upside down.
    fiveStarsProgress = (ProgressBar) itemView.findViewById(R.id.progressBar1);
    fiveStarsCount = (TextView) itemView.findViewById(R.id.txtRatingFive);
    fourStarsProgress = (ProgressBar) itemView.findViewById(R.id.progressBar2);
    fourStarsCount = (TextView) itemView.findViewById(R.id.txtRatingFour);
    threeStarsProgress = (ProgressBar) itemView.findViewById(R.id.progressBar3);
    threeStarsCount = (TextView) itemView.findViewById(R.id.txtRatingThree);
    twoStarsProgress = (ProgressBar) itemView.findViewById(R.id.progressBar4);
    twoStarsCount = (TextView) itemView.findViewById(R.id.txtRatingTwo);
    oneStarProgress = (ProgressBar) itemView.findViewById(R.id.progressBar5);
    oneStarCount = (TextView) itemView.findViewById(R.id.txtRatingOne);
  }

  /**
   * Captures a star rating with its vintage and optional user vintage at creation, so each row can
   * carry its own value.
   */
  public static final class RatingClickListener implements View.OnClickListener {
    public final Vintage vintage;
    public final UserVintage userVintage;
    public final int        rating;

    public RatingClickListener(final int rating, final UserVintage userVintage, final Vintage vintage) {
      this.rating = rating;
      this.userVintage = userVintage;
      this.vintage = vintage;
    }

    @Override
    public final void onClick(final View view) {

        final Intent intent = new Intent(view.getContext(), LatestActivity.class);
        // The vintage must be non-null, since its id is read unconditionally. The user vintage id
        // is added only when one exists.
        intent.putExtra("VINTAGE_ID", vintage.getId());
        if (userVintage != null) {
            intent.putExtra("USER_VINTAGE_ID", userVintage.getId());
        }
        // The host activity sees the result under request code 20011, and the cast requires the
        // view's context to be an Activity.
        intent.putExtra("rate", rating);
        ((Activity) view.getContext()).startActivityForResult(intent, 20011);
    }

  }

}
