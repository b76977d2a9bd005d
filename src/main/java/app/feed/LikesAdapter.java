/*
 * Renders one feed row that names who liked an activity, as tagged markup for a SpannableTextView.
 * Callers fill the likes list, and getCount reports one row when it holds any like and none when
 * it is empty. bindLikes walks the list in order and joins up to four names with commas and a
 * final ampersand. Any further likers collapse into an "others" count that can come from the
 * activity's statistics.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.activityfeed.R;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.restmanager.jsonModels.LikeBasic;
import com.soltator.views.SpannableTextView;

import adapter.MultiTypeRecyclerAdapter;

import app.profile.DetailsClickListener;

import java.util.ArrayList;

public final class LikesAdapter extends ActivityFeedAdapter {

    public static final int VIEW_TYPE = 0;
    /**
     * Source of the liker total used for the "others" count; its statistics may be null.
     */
    public ActivityItem activityItem;
    /**
     * Untyped list whose elements bindLikes casts to LikeBasic; an element of any other type fails
     * at bind time.
     */
    public ArrayList likes = new ArrayList<Object>();

    public LikesAdapter(MultiTypeRecyclerAdapter multiTypeRecyclerAdapter, FragmentActivity fragmentActivity, ActivityItem activityItem) {
        super(fragmentActivity, multiTypeRecyclerAdapter);
        this.activityItem = activityItem;
    }

    @Override
    public final void bindViewHolder(ItemViewHolder itemViewHolder, int position) {
        this.bindLikes((LikesViewHolder)itemViewHolder);
    }

    @Override
    public final ItemViewHolder createItemHolder(ViewGroup viewGroup) {
        return new LikesViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_comment_like_info, viewGroup, false));
    }

    @Override
    public final ItemViewHolder newViewHolder(ViewGroup viewGroup, View view) {
        return null;
    }


    public static final class LikesViewHolder extends ItemViewHolder {

        public final SpannableTextView likesTextView;

        public LikesViewHolder(View view) {
            super(view);
            likesTextView = view.findViewById(R.id.likes_text_view);
        }
    }


    public final void bindLikes(LikesViewHolder holder) {
        String s = "";
        holder.likesTextView.setClickable(true);
        // Taps on tagged names go to a DetailsClickListener bound to this adapter.
        holder.likesTextView.setOnTextClickedListener(new DetailsClickListener(this, 1));
        int i = 0;
        while(i < this.likes.size()) {
            LikeBasic like = (LikeBasic) this.likes.get(i);
            // A like from another user, or a like whose id is 0, is tagged with that user's id and
            // alias. The current user's own like shows the localized "you" string with no user_id
            // attribute.
            String s2 = like.id == 0L || like.user.getId() != CoreApplication.getUserId() ?
                    new StringBuilder("<big-name user_id='").append(like.user.getId()).append("'>").append(like.user.getAlias()).append("</big-name>").toString() :
                    new StringBuilder("<big-name>").append(this.activity.getString(R.string.you)).append("</big-name>").toString();

            // Separator rules, traced with likes A, B, C: i=0 starts the string with "A". i=1
            // matches no last-index case, so it falls to the comma branch and adds ", B". i=2 is
            // the last of three, so it adds " & C", giving "A, B & C".
            if(i == 0 || this.likes.size() == 1) {
                s = s + s2;
            }
            else if(i == 1 && this.likes.size() == 2) {
                s = (s + "<book-light-13> & </book-light-13>") + s2;
            }
            else if(i == 2 && this.likes.size() == 3) {
                s = (s + "<book-light-13> & </book-light-13>") + s2;
            }
            else if(i == 3 && this.likes.size() == 4) {
                s = (s + "<book-light-13> & </book-light-13>") + s2;
            }
            else if(i <= 3) {
                s = (s + ", ") + s2;
            }
            else if(this.likes.size() > 4) {
                // The total prefers the statistics count but is never less than the loaded list
                // size. With 12 in statistics and 6 loaded it shows 12 - 4 = 8 others; with 3 in
                // statistics and 6 loaded it shows 6 - 4 = 2.
                int likes_count = this.activityItem.statistics == null ? this.likes.size() : this.activityItem.statistics.getLikes_count();
                if(likes_count <= this.likes.size()) {
                    likes_count = this.likes.size();
                }

                s = new StringBuilder()
                        .append(s + "<book-light-13> & </book-light-13>")
                        .append("<big-name user_id='others'>")
                        .append(likes_count - 4)
                        .append(" ")
                        .append(this.activity.getString(R.string.others))
                        .append(" </big-name>").toString();
                break;
            }

            ++i;
        }

        // The assembled markup is placed into the localized "liked it" template.
        holder.likesTextView.setText(this.activity.getString(R.string.liked_it, s));
    }

    @Override
    public final int getCount() {
        return this.likes.size() > 0 ? 1 : 0;
    }
}
