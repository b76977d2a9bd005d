/*
 * Lists users with a follow control, showing each user's alias, rating count, photo and featured
 * badge. getView first returns every reused row to a default follow look. When the user has a
 * visibility value, it then restyles the button from the relationship: following, a pending
 * request, a private profile, or plain follow. Each clickable view carries its row position as a
 * tag. onClick turns a tap on the name area into host.onUserSelected, and a tap on the follow
 * button or its layout into a login-gated ActionHandler that receives this adapter and the tapped
 * view.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;

import app.callbacks.ActionHandler;
import app.contracts.UserSelectionHost;
import app.util2.LoginGate;

import soltator.web.app.R;

public final class UserFollowAdapter extends BaseAdapter implements View.OnClickListener {
   public Context context;
   public LayoutInflater inflater;
   public static int instanceCount = 0;
   /**
    * Horizontal padding in pixels for the follow button, converted once from 10 dp in the
    * constructor.
    */
   public int padding;
   public androidx.collection.LongSparseArray<Integer> selectedPositions = new androidx.collection.LongSparseArray<>();
   public UserSelectionHost host;
   public ArrayList<UserBackend> users;

   /**
    * host must be an AppCompatActivity, because it is cast to one to reach the application context
    * that supplies the inflater, strings and colors; the host also receives user selections.
    */
   public UserFollowAdapter(UserSelectionHost host, ArrayList<UserBackend> users) {
      this.users = users;
      this.host = host;
      this.context = ((AppCompatActivity)host).getApplicationContext();
      this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.padding = (int)ViewUtils.dipToPixelNew(this.context, 10.0F);
   }

   public final int getCount() {
      return this.users.size();
   }

   public long getItemId(int position) {
      return (long)position;
   }

   public Object getItem(int position) {
      return this.users.get(position);
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      UserFollowAdapter.UserViewHolder holder;
      if (convertView != null && convertView.getTag() != null) {
         holder = (UserFollowAdapter.UserViewHolder)convertView.getTag();
      } else {
         convertView = this.inflater.inflate(R.layout.socialmedia_friends_item, parent, false);
         holder = new UserFollowAdapter.UserViewHolder();
         holder.leftLayout = (RelativeLayout)convertView.findViewById(R.id.leftlayout);
         holder.userName = (TextView)convertView.findViewById(R.id.txtFUserName);
         holder.followButton = (Button)convertView.findViewById(R.id.btnFollow);
         holder.description = (TextView)convertView.findViewById(R.id.txtDiscription);
         holder.photo = (ImageView)convertView.findViewById(R.id.imgUserPhoto);
         holder.featuredBadge = (ImageView)convertView.findViewById(R.id.featured_ImageView);
         holder.followLayout = (LinearLayout)convertView.findViewById(R.id.followLayout);
         // The name area's listener is attached only when the row is created, since no bind path
         // removes it.
         holder.leftLayout.setOnClickListener(this);
         convertView.setTag(holder);
      }

      // Rows are recycled, so the button, photo and badge go back to the default follow look
      // before this user's state is applied; otherwise a reused row could keep another user's
      // Following or Requested styling.
      holder.followButton.setEnabled(true);
      holder.followButton.setBackgroundResource(R.drawable.follow_hollow_button_shape);
      holder.followButton.setText(this.context.getString(R.string.follow));
      holder.followButton.setTextColor(this.context.getResources().getColor(R.color.cash));
      holder.photo.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
      holder.featuredBadge.setVisibility(View.GONE);
      holder.followLayout.setOnClickListener(this);
      holder.followButton.setOnClickListener(this);
      UserBackend user = this.users.get(position);
      // The position tags let onClick map a tapped view back to an entry in users.
      holder.leftLayout.setTag(R.id.position, position);
      holder.followLayout.setTag(R.id.position, position);
      holder.followButton.setTag(R.id.position, position);
      holder.featuredBadge.setVisibility(View.GONE);
      if (user.getIs_featured()) {
         holder.featuredBadge.setVisibility(View.VISIBLE);
      }

      holder.userName.setGravity(83);
      holder.description.setGravity(51);
      holder.userName.setText(user.getAlias());
      holder.description.setText("");
      holder.description.setTextColor(this.context.getResources().getColor(R.color.smoke_backdrop));
      // Exactly one rating uses the singular string, and any other count, including 0 when
      // statistics is null, uses the plural string; for example, 5 ratings format wine_ratings
      // with 5.
      if (user.statistics != null && user.statistics.getRatings_count() == 1) {
         holder.description.setText(String.format(this.context.getString(R.string.wine_rating), user.statistics.getRatings_count()));
      } else {
         String ratingsFormat = this.context.getString(R.string.wine_ratings);
         int ratingsCount = user.statistics != null ? user.statistics.getRatings_count() : 0;
         holder.description.setText(String.format(ratingsFormat, ratingsCount));
      }

      WineImageBackend image = user.image;
      Uri smallSquare;
      // Without an image or its variations the URI stays null, and the request is still built and
      // applied to the photo view.
      if (image != null && image.variations != null) {
         smallSquare = image.variations.small_square;
      } else {
         smallSquare = null;
      }

      com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(smallSquare);
      request.fit();
      androidx.recyclerview.widget.f_2.useUserPlaceholder(request);
      com.squareup.picasso.Transformation transformation = PicassoHelper.profileImageTransformation;
      request.transform(transformation);
      request.into(holder.photo, null);
      // Relationship styling runs only when visibility is set, and in that case relationship must
      // be non-null; a user with null visibility keeps the default follow look set above.
      if (user.getVisibility() != null) {
         // The branches are checked in order: following first, then a pending request, then
         // authorized visibility shown as a private profile with a Request button, and otherwise
         // plain follow.
         if (user.relationship.getIs_followed_by_me()) {
            holder.followButton.setText(this.context.getString(R.string.following));
            holder.followButton.setTextColor(this.context.getResources().getColor(R.color.glass_bright));
            holder.followButton.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
            View button = holder.followButton;
            button.setPadding(this.padding, 0, this.padding, 0);
         } else if (user.relationship.getFollow_requested()) {
            // A pending request removes both click listeners; the next bind restores both.
            holder.followButton.setOnClickListener(null);
            holder.followLayout.setOnClickListener(null);
            holder.followButton.setText(this.context.getString(R.string.requested_with_ellipsis));
            holder.followButton.setBackgroundResource(0);
            holder.followButton.setTextColor(this.context.getResources().getColor(R.color.smoke_backdrop));
            View button = holder.followButton;
            button.setPadding(this.padding, 0, this.padding, 0);
            // A pending request to an authorized profile also replaces the rating text with the
            // private profile label in the highlight color.
            if (user.getVisibility() == UserVisibility.authorized) {
               holder.description.setTextColor(this.context.getResources().getColor(R.color.cash));
               holder.description.setText(this.context.getResources().getString(R.string.private_profile));
            }
         } else if (user.getVisibility() == UserVisibility.authorized) {
            holder.followButton.setText(this.context.getString(R.string.request));
            holder.followButton.setBackgroundResource(R.drawable.follow_hollow_button_shape);
            holder.followButton.setTextColor(this.context.getResources().getColor(R.color.smoke_backdrop));
            View button = holder.followButton;
            button.setPadding(this.padding, 0, this.padding, 0);
            holder.description.setTextColor(this.context.getResources().getColor(R.color.cash));
            holder.description.setText(this.context.getResources().getString(R.string.private_profile));
         } else {
            holder.followButton.setBackgroundResource(R.drawable.follow_hollow_button_shape);
            holder.followButton.setText(this.context.getString(R.string.follow));
            holder.followButton.setTextColor(this.context.getResources().getColor(R.color.cash));
            View button = holder.followButton;
            int horizontalPadding = this.padding;
            button.setPadding(horizontalPadding, 0, horizontalPadding, 0);
         }
      }

      holder.followButton.setEnabled(true);
      return convertView;
   }

   public void onClick(View view) {
      int id = view.getId();
      // A tap on btnFollow or followLayout goes through LoginGate with an ActionHandler built from
      // this adapter and the tapped view. A tap on leftlayout reads the position tag and hands
      // that user to the host, and other ids do nothing.
      if (id != R.id.btnFollow && id != R.id.followLayout) {
         if (id == R.id.leftlayout) {
            int position = (Integer)view.getTag(R.id.position);
            UserBackend user = this.users.get(position);
            this.host.onUserSelected(user);
         }
      } else {
         LoginGate.requireLogin(this.context, new ActionHandler(4, this, view));
      }

   }

   /**
    * Caches a row's views so findViewById runs only when a row is inflated, and is stored as that
    * row's tag.
    */
   public static final class UserViewHolder {
      public Button followButton;
      public LinearLayout followLayout;
      public TextView description;
      public RelativeLayout leftLayout;
      public ImageView photo;
      public ImageView featuredBadge;
      public TextView userName;
   }
}
