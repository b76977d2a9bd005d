/*
 * Fills a ranking list from Rank objects, each choosing its row kind through item_view_type. Kind
 * 0 shows a user row with photo, alias, description, formatted rank, featured badge and trend
 * icon; any other value inflates the show-next layout. Rows of the current user get a different
 * background and are disabled. A content row reuses a recycled view only when that view carries a
 * RankViewHolder tag.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.activities.BaseFragmentActivity;
import com.soltator.jsonModels.Rank;
import com.soltator.views.PicassoHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import app.util2.UserUtils;
import soltator.web.app.R;

public class RankAdapter extends ArrayAdapter<Rank> {
    private static final int ITEM_VIEW_TYPE_CONTENT = 0;
    private static final int ITEM_VIEW_TYPE_SHOW_NEXT_20 = 1;
    private static final int ITEM_VIEW_TYPE_PROGRESS = 2;

    public LayoutInflater inflater;
    /**
     * Groups digits in threes with no decimals; the English symbols set in the constructor make
     * the separator a comma whatever the device locale, so 1234567 becomes 1,234,567.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("###,###,###,###");
    public long currentUserId;

    public RankAdapter(BaseFragmentActivity c, ArrayList<Rank> objects, long currentUserId) {
        super(c, R.layout.rank_item, objects);
        decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.currentUserId = currentUserId;

    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View v;
        int itemViewType = getItemViewType(position);
        if (itemViewType == ITEM_VIEW_TYPE_CONTENT) {

            final RankViewHolder holder;
            // Non-content rows are inflated without a tag, so a recycled view without one is not
            // reused as a content row, and a fresh one is inflated instead.
            if (view == null || view.getTag() == null) {

                v = inflater.inflate(R.layout.rank_item, parent, false);

                holder = new RankViewHolder();
                holder.photoView = v.findViewById(R.id.imgUserPhoto);
                holder.photoView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());

                holder.featuredBadge = v.findViewById(R.id.userType_ImageView);

                holder.aliasView = v.findViewById(R.id.txtUserName);
                holder.descriptionView = v.findViewById(R.id.txtScans);
                holder.rankView = v.findViewById(R.id.txtRank);
                holder.rankIconView = v.findViewById(R.id.imgForRank_1);

                v.setTag(holder);
            } else {
                v = view;
                holder = ((RankViewHolder) v.getTag());
            }

            Rank rank = (Rank) getItem(position);

            if (rank != null) {
                // Both branches set a background because reused views may still carry the other
                // one.
                if (rank.user.getId() == this.currentUserId) {
                    v.setBackgroundResource(R.drawable.white_background);
                } else {
                    v.setBackgroundResource(R.drawable.white_red_background);
                }
                holder.featuredBadge.setVisibility(View.GONE);

                if (rank.user != null && rank.user.image != null && rank.user.image.variations != null) {
                    Uri smallSquare = rank.user.image.variations.small_square;
                    com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(smallSquare);
                    request.fit();
                    androidx.recyclerview.widget.f_2.useUserPlaceholder(request);
                    com.squareup.picasso.Transformation profileImageTransformation = PicassoHelper.profileImageTransformation;
                    request.transform(profileImageTransformation);
                    request.into(holder.photoView, null);
                } else {
                    // The placeholder is set again so a reused view does not keep a photo from an
                    // earlier user.
                    holder.photoView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
                }

                holder.aliasView.setText(rank.user.getAlias());
                holder.descriptionView.setText(rank.description);
                // A null rank shows an empty text, and a formatting exception also leaves it empty
                // and is logged instead of failing the row.
                try {
                    if (rank.rank != null) {
                        holder.rankView.setText(decimalFormat.format(rank.rank));
                    } else {
                        holder.rankView.setText("");
                    }

                } catch (Exception e) {
                    holder.rankView.setText("");
                    Log.e(tagName, "Exception: ", e);
                }
                boolean isFeatured = rank.user.getIs_featured();
                // The badge is reset before the check so a recycled row from a featured user does
                // not keep it.
                holder.featuredBadge.setVisibility(View.GONE);
                if (isFeatured) {
                    holder.featuredBadge.setVisibility(View.VISIBLE);
                    holder.featuredBadge.setBackgroundResource(R.drawable.badge_small_featured);
                }

                UserUtils.setTrendIcon(holder.rankIconView, rank.rank, rank.previous_rank);
            }

        } else {
            // Both non-content kinds inflate the same layout with no parent, and a new view is
            // made on every call.
            v = inflater.inflate(R.layout.show_next_20_layout, null);
        }
        return v;
    }

    @Override
    public boolean isEnabled(int position) {
        // A row is disabled exactly when it belongs to the current user; areAllItemsEnabled
        // returns false so the list asks this for each row.
        return getItem(position).user.getId() != this.currentUserId;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    public static final class RankViewHolder {
        public ImageView photoView;
        public TextView aliasView;
        public TextView descriptionView;
        public TextView rankView;
        public ImageView rankIconView;
        public ImageView featuredBadge;

    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so a row's id changes when rows move.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Three kinds match getItemViewType's return values 0, 1 and 2, which the list uses to
        // keep separate pools of recycled views.
        return 3;
    }

    public final String tagName = RankAdapter.class.getSimpleName();

    @Override
    public int getItemViewType(int position) {
        Rank r = getItem(position);

        int viewType = r.item_view_type;

        // 0 is content and 1 is show-next; every other value, negatives included, is the progress
        // kind.
        if (viewType == 0) {
            return ITEM_VIEW_TYPE_CONTENT;
        } else if (viewType == 1) {
            return ITEM_VIEW_TYPE_SHOW_NEXT_20;
        } else {
            return ITEM_VIEW_TYPE_PROGRESS;
        }
    }
}
