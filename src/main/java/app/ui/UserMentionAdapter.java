/*
 * Lists users matching a mention in a RecyclerView, each row showing an alias and a bordered
 * profile image. While inProgress is true the adapter reports 20 rows of an in-progress view type
 * and ignores the mentions; otherwise it shows one row per mention. setMentions replaces the list
 * and, only when not in progress, diffs old against new with DiffUtil so the RecyclerView gets
 * fine-grained updates. inProgress has no setter here, and MentionDiffCallback pairs the same
 * fixed 20 rows with this adapter's count.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.clicks.ClickDispatcher;
import app.util2.UrlUtils;

import com.soltator.jsonModels.BasicUser;
import com.soltator.views.PicassoHelper;
import com.soltator.views.R;
import com.soltator.views.databinding.ItemMentionBinding;
import com.soltator.views.databinding.ItemMentionInProgressBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class UserMentionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Listener callback;
    /**
     * Holds BasicUser entries; it is cleared and refilled in place, so the diff's new side reads
     * this same object.
     */
    public final ArrayList mentions = new ArrayList();
    public boolean inProgress;

    public UserMentionAdapter(Listener bindAutocompleteMatchesFragment) {
        this.callback = bindAutocompleteMatchesFragment;
    }

    @Override
    public final int getItemCount() {
        // Twenty in-progress rows are reported while loading, whatever the size of mentions.
        return this.inProgress ? 20 : this.mentions.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // View type 0 is the in-progress row and 1 the user row; onCreateViewHolder and
        // onBindViewHolder check these same values.
        return !this.inProgress ? 1 : 0;
    }

    public final void setMentions(List<BasicUser> list) {
        // Copied before clearing so that the diff still has the old entries to compare.
        ArrayList oldMentions = new ArrayList(this.mentions);
        this.mentions.clear();
        if (list != null) {
            this.mentions.addAll(list);
        }
        // While in progress, no change is dispatched, since the visible rows are the unchanged
        // in-progress rows.
        if (!this.inProgress) {
            DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    BasicUser oldUser = (BasicUser) oldMentions.get(oldItemPosition);
                    BasicUser newUser = (BasicUser) UserMentionAdapter.this.mentions.get(newItemPosition);
                    // Same alias plus the same image location counts as unchanged content; two
                    // users that both lack an image location match on alias alone.
                    if (Objects.equals(oldUser.alias, newUser.alias)) {
                        if ((oldUser.image == null || oldUser.image.getLocation() == null) && (newUser.image == null || newUser.image.getLocation() == null)) {
                            return true;
                        }
                        return oldUser.image.getLocation().equals(newUser.image.getLocation());
                    }
                    return false;
                }

                @Override
                public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Uses reference identity, so a new BasicUser object for the same user is
                    // treated as a different item, giving a remove and an insert.
                    return oldMentions.get(oldItemPosition) == UserMentionAdapter.this.mentions.get(newItemPosition);
                }

                @Override
                public final int getNewListSize() {
                    return UserMentionAdapter.this.mentions.size();
                }

                @Override
                public final int getOldListSize() {
                    return oldMentions.size();
                }
            }).dispatchUpdatesTo(this);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // In-progress rows have nothing to bind.
        if (viewHolder.getItemViewType() == 1) {
            UserMentionViewHolder userMentionViewHolder = (UserMentionViewHolder) viewHolder;
            BasicUser basicUser2 = (BasicUser) this.mentions.get(i);
            userMentionViewHolder.binding.alias.setText(basicUser2.alias);
            // With no image location, the round placeholder is shown and the Picasso load below is
            // skipped.
            if (basicUser2.image == null || basicUser2.image.getLocation() == null) {
                userMentionViewHolder.binding.userImage.setImageResource(R.drawable.ic_user_placeholder_round);
                return;
            }
            // The location is turned into an https URL, then fitted, centre-cropped and given the
            // bordered profile transformation.
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(UrlUtils.httpsUrl(basicUser2.image.getLocation()));
            request.fit();
            request.centerCrop();
            com.squareup.picasso.Transformation imageTransformation = PicassoHelper.borderedProfileImageTransformation;
            request.transform(imageTransformation);
            request.into(userMentionViewHolder.binding.userImage, null);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        if (i == 0) {
            return new InProgressViewHolder(ItemMentionInProgressBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        }
        UserMentionViewHolder userMentionViewHolder = new UserMentionViewHolder(ItemMentionBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        viewHolder = userMentionViewHolder;
        // Attached once when the holder is created rather than on each bind, and handed the holder
        // instead of a position.
        userMentionViewHolder.itemView.setOnClickListener(new ClickDispatcher(5, this, userMentionViewHolder));
        return viewHolder;
    }

    public interface Listener {
    }

    public static final class InProgressViewHolder extends RecyclerView.ViewHolder {
        public InProgressViewHolder(ItemMentionInProgressBinding itemMentionInProgressBinding) {
            super(itemMentionInProgressBinding.getRoot());
        }
    }


    public static final class UserMentionViewHolder extends RecyclerView.ViewHolder {
        public final ItemMentionBinding binding;

        public UserMentionViewHolder(ItemMentionBinding itemMentionBinding) {
            super(itemMentionBinding.getRoot());
            this.binding = itemMentionBinding;
        }
    }
}
