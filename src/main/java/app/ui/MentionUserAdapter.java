/*
 * Fills a list with mentionable users. Each row shows the user's alias and a bordered profile
 * picture loaded with Picasso, and a row click goes to an ActionClickListener built with this
 * adapter and that row's user. Rows are fully rebound on every getView call. The stored listener
 * field is not read in getView.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.BasicUser;
import com.soltator.views.PicassoHelper;
import com.soltator.views.R;

import java.util.List;

import app.dispatch.DispatchListener;
import app.listeners.ActionClickListener;
import app.util2.UrlUtils;

public final class MentionUserAdapter extends ArrayAdapter<BasicUser>
{
    public Context context;
    public DispatchListener listener;

    /**
     *  New Adapter.
     * @param context Current context
     * @param listener Listener
     * @param items items
     */
    public MentionUserAdapter(FragmentActivity context, DispatchListener listener, List<BasicUser> items)
    {
        // Resource id 0 is passed because getView inflates its own row layout rather than using
        // ArrayAdapter's.
        super(context, 0, items);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        if (view == null)
        {
            view = LayoutInflater.from(this.context).inflate(R.layout.mention_user_item, parent, false);
        }

        // A new holder is built on each call, so findViewById runs again even for a recycled row.
        // Nothing is stored in the view's tag.
        UserViewHolder holder = new UserViewHolder(view);

        BasicUser user = getItem(position);
        holder.alias.setText(user.alias);

        // A request is made only when the user has an image with a location. Otherwise any pending
        // request is cancelled and the layout's placeholder is shown again.
        if (user.image != null && user.image.getLocation() != null)
        {
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(UrlUtils.httpsUrl(user.image.getLocation()));
            // fit() delays the load until the ImageView has been measured and then scales to its
            // size. centerCrop fills that size without distortion.
            request.fit();
            request.centerCrop();
            com.squareup.picasso.Transformation transformation = PicassoHelper.borderedProfileImageTransformation;
            request.transform(transformation);
            // Loading into an ImageView cancels any earlier Picasso request for the same view, so
            // a recycled row does not receive the previous user's picture.
            request.into(holder.userImage, null);
        }
        else
        {
            // Cancelling keeps a load started for the view's earlier user from landing after the
            // placeholder is set.
            com.squareup.picasso.Picasso.get().cancelRequest(holder.userImage);
            holder.userImage.setImageResource(R.drawable.ic_user_placeholder_round);
        }

        // The click listener is rebuilt on every bind, so it carries the user the row shows now.
        holder.itemView.setOnClickListener(new ActionClickListener(1, this, user));

        return view;
    }

    /**
     *  Mention listener.
     */
    public interface MentionListener
    {

    }

    /**
     *  Simple view holder.
     */
    public static final class UserViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView userImage;
        public TextView alias;

        /**
         *  New View holder.
         * @param itemView Parent view
         */
        public UserViewHolder(View itemView)
        {
            super(itemView);
            this.userImage = itemView.findViewById(R.id.user_image);
            this.alias = itemView.findViewById(R.id.alias);
        }
    }
}
