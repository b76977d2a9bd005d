/*
 * LiveData observer for a rankings screen in two modes. Mode 0 watches load status and shows the
 * offline error only on FAILED. Any other mode receives Rankings and, when the ranked user id is
 * positive, inflates a header with the rank, photo, alias, description and trend icon and adds it
 * to the list. The header's child views are looked up in a fixed order, and the first one absent
 * from the layout stops the build with a NullPointerException naming its resource.
 */
package app.listeners;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltator.activities.RankActivity;
import com.soltator.jsonModels.Rankings;
import com.soltator.views.PicassoHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import app.util2.UserUtils;
import app.util2.VintageUtils;
import featured.LoadStatus;
import soltator.web.app.R;

public final class RankingsObserver implements androidx.lifecycle.Observer {
    public final int mode;
    public final RankActivity activity;

    public RankingsObserver(RankActivity rankActivity, int i) {
        this.mode = i;
        this.activity = rankActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                RankActivity rankActivity = this.activity;
                LoadStatus loadStatus = (LoadStatus) obj;
                rankActivity.getClass();
                // Calling equals on the constant means a null status is simply ignored rather than
                // throwing; statuses other than FAILED do nothing.
                if (LoadStatus.FAILED.equals(loadStatus)) {
                    rankActivity.showOfflineError();
                    return;
                }
                return;
            default:
                final RankActivity rankActivity2 = this.activity;
                Rankings rankings = (Rankings) obj;
                rankActivity2.getClass();
                // Ids of 0 or less skip the header entirely; the Rankings, its ranking and its
                // user must be non-null here.
                if (rankings.getRanking().user.getId() > 0) {
                    Uri uri = null;
                    // uri stays null when the user has no image or no large variation is found.
                    if (!(rankings.getRanking().user.image == null || VintageUtils.getLargeVariationUri(rankings.getRanking().user.image.variations) == null)) {
                        uri = VintageUtils.getLargeVariationUri(rankings.getRanking().user.image.variations);
                    }
                    // The list view is passed only for layout parameters; attachToRoot is false
                    // because addHeaderView attaches the header later.
                    View header = rankActivity2.getLayoutInflater().inflate(R.layout.rankings_own_rank_layout, (ListView) rankActivity2.viewBindings.listView, false);
                    // Every view of the header layout is required; the id of the first missing one is reported
                    int missingId = R.id.txtRank;
                    RelativeLayout imageLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(header, R.id.image_layout);
                    if (imageLayout != null) {
                        ImageView trendImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(header, R.id.imgForRank_1);
                        if (trendImage != null) {
                            ImageView userPhoto = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(header, R.id.imgUserPhoto);
                            if (userPhoto != null) {
                                // rightLayout is only checked for presence and is never used
                                // afterwards.
                                if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(header, R.id.rightLayout) != null) {
                                    TextView rankText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(header, R.id.txtRank);
                                    if (rankText != null) {
                                        TextView reviewsText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(header, R.id.txtReviews);
                                        if (reviewsText != null) {
                                            TextView userNameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(header, R.id.txtUserName);
                                            if (userNameText != null) {
                                                TextView yourRankText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(header, R.id.txtYourRank);
                                                if (yourRankText != null) {
                                                    ImageView userTypeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(header, R.id.userType_ImageView);
                                                    if (userTypeImage != null) {
                                                        // The cast requires the layout's root view to be a
                                                        // RelativeLayout.
                                                        View headerLayout = (RelativeLayout) header;
                                                        headerLayout.setOnTouchListener(new com.facebook.internal.TouchConsumingListener(1));
                                                        // The your_rank label is shown when the logged-in
                                                        // user is viewing their own ranking, otherwise the
                                                        // generic rank label.
                                                        if (rankActivity2.loggedInUserId == rankActivity2.userId) {
                                                            yourRankText.setText(rankActivity2.getString(R.string.your_rank));
                                                        } else {
                                                            yourRankText.setText(rankActivity2.getString(R.string.rank));
                                                        }
                                                        ((ListView) rankActivity2.viewBindings.listView).addHeaderView(headerLayout);
                                                        // The photo loads without fade, with the placeholder
                                                        // set by the helper and the profile transformation,
                                                        // and no completion callback.
                                                        RequestCreator request = Picasso.get().load(uri);
                                                        request.noFade();
                                                        androidx.recyclerview.widget.f_2.useUserPlaceholder(request);
                                                        Transformation profileImageTransformation = PicassoHelper.profileImageTransformation;
                                                        request.transform(profileImageTransformation);
                                                        request.into(userPhoto, null);
                                                        // The badge is hidden first so only a featured user
                                                        // shows it.
                                                        userTypeImage.setVisibility(View.GONE);
                                                        // Alias and featured flag come from the activity's
                                                        // user, while the photo and rank come from the
                                                        // ranking's user.
                                                        if (rankActivity2.user.getIs_featured()) {
                                                            userTypeImage.setVisibility(View.VISIBLE);
                                                            userTypeImage.setBackgroundResource(R.drawable.badge_small_featured);
                                                        }
                                                        userNameText.setText(rankActivity2.user.getAlias());
                                                        reviewsText.setText(rankings.getRanking().description);
                                                        try {
                                                            // A rank of 0 is displayed as a dash instead of a
                                                            // number.
                                                            if (rankings.getRanking().rank == 0) {
                                                                rankText.setText("-");
                                                            } else {
                                                                // The pattern groups digits by thousands and English
                                                                // symbols force comma separators on every device
                                                                // locale, so 1234567 shows as "1,234,567".
                                                                DecimalFormat decimalFormat = new DecimalFormat("###,###,###,###");
                                                                decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
                                                                rankText.setText(decimalFormat.format(rankings.getRanking().rank));
                                                            }
                                                        } catch (Exception e) {
                                                            // If formatting fails the rank text is cleared and
                                                            // the error logged, and the trend icon is still
                                                            // attempted.
                                                            rankText.setText("");
                                                            Log.e(rankActivity2.logTag, "Exception: ", e);
                                                        }
                                                        try {
                                                            // Each rank is converted to text and parsed as an
                                                            // int; text that is not a plain int, such as a value
                                                            // beyond int range, throws NumberFormatException,
                                                            // which is logged and leaves the icon as inflated.
                                                            UserUtils.setTrendIcon(trendImage, Integer.parseInt("" + rankings.getRanking().rank), Integer.parseInt("" + rankings.getRanking().previous_rank));
                                                            return;
                                                        } catch (NumberFormatException e2) {
                                                            Log.e(rankActivity2.logTag, "Exception: ", e2);
                                                            return;
                                                        }
                                                    }
                                                    // Reached when userTypeImage is missing; each
                                                    // enclosing else records the earlier view that was
                                                    // missing.
                                                    missingId = R.id.userType_ImageView;
                                                } else {
                                                    missingId = R.id.txtYourRank;
                                                }
                                            } else {
                                                missingId = R.id.txtUserName;
                                            }
                                        } else {
                                            missingId = R.id.txtReviews;
                                        }
                                    }
                                } else {
                                    missingId = R.id.rightLayout;
                                }
                            } else {
                                missingId = R.id.imgUserPhoto;
                            }
                        } else {
                            missingId = R.id.imgForRank_1;
                        }
                    } else {
                        missingId = R.id.image_layout;
                    }
                    // getResourceName gives the full "package:id/name" form for the missing view.
                    String resourceName = header.getResources().getResourceName(missingId);
                    // Thrown from onChanged, so a header layout lacking any required view crashes
                    // the observer.
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                } else {
                    // Non-positive ids leave the list without the own-rank header.
                    return;
                }
        }
    }
}
