/*
 * Binds feed rows showing a user story, loaded from the local database by the activity item's
 * object id. bindStory runs the shared base binding first, then cancels any pending image load and
 * loads a blurred placeholder with the wine image. It switches between pending and normal states
 * by the sign of the story id, then sets the title, overflow menu, timestamp and note. The
 * inherited actions field picks the full-note mode over the short-note mode, both when the holder
 * is built and when it is bound.
 */
package app.feed;

import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.activityfeed.R;
import com.soltator.databasemanager.vivinomodels.Story;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.views.PicassoHelper;
import com.soltator.views.SpannableTextView;
import com.soltator.views.TextUtils;

import java.util.Date;

import adapter.MultiTypeRecyclerAdapter;
import app.util2.UrlUtils;
import app.util2.MentionHelper;
import app.checkout2.LegalClickListener;
import app.callbacks.CallbackDispatcher;
import app.dialog.listeners.ClickDispatcher;
import app.cards.DateStyle;
import app.core.DatabaseHelper;
import app.locale2.LocaleProvider;

public final class StoryAdapter extends ActivityFeedAdapter {

	public static final int VIEW_TYPE = 0;
	/**
	 * Handed to PicassoHelper.loadBlurredImage for every story image.
	 */
	public final PicassoHelper.BlurCallback blurCallback;
	/**
	 * Formats occurred_at together with the current locale from LocaleProvider.
	 */
	public final DateStyle dateFormatter;

	public StoryAdapter(MultiTypeRecyclerAdapter multiTypeRecyclerAdapter, FragmentActivity fragmentActivity, PicassoHelper.BlurCallback blurCallback, DateStyle dateFormatter) {
		super(fragmentActivity, multiTypeRecyclerAdapter);
		this.blurCallback = blurCallback;
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.setSaturation(0f);
		this.dateFormatter = dateFormatter;
	}

	@Override
	public final void bindViewHolder(ItemViewHolder viewHolder, int position) {
		bindStory((StoryViewHolder) viewHolder, position);
	}

	@Override
	public final ItemViewHolder newViewHolder(ViewGroup viewGroup, View view) {
		// The holder looks up its views in the view argument, so that view must contain the story
		// layout's ids.
		LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_story, viewGroup, true);
		StoryViewHolder holder = new StoryViewHolder(view);
		// Sharing is hidden on every story row built here.
		holder.shareButton.setVisibility(View.GONE);
		holder.note.setOnClickListener(new com.stripe.android.view.RowClickListener(15, this, holder));
		holder.image.setOnClickListener(new app.ui.clicks.ClickDispatcher(15, this, holder));
		// When actions are set, the image gets width 0 and wrapped height. The same condition
		// later selects the full note.
		if (this.actions != null) {
			ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
			layoutParams.width = 0;
			layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			holder.image.setLayoutParams(layoutParams);
		}

		return holder;
	}

	public final void bindStory(StoryViewHolder holder, int position) {
		super.bindViewHolder(holder, position);
		ActivityItemBase activityItem = getItem(position);
		// When no story is stored for the id, binding stops after the base binding and the
		// story-specific views are left untouched.
		Story story = DatabaseHelper.getStoryDao().load(activityItem.object_id);
		if (story == null) {
			return;
		}

		// Cancelling the request and clearing the drawable stop an image started for an earlier
		// position from landing in this recycled view.
		com.squareup.picasso.Picasso.get().cancelRequest(holder.image);
		holder.image.setImageDrawable(null);
		if (story.getWineImage() != null && story.getWineImage().getLocation() != null) {
			String httpStoriesImageLocation = story.getWineImage().getLocation().contains("file://") ?
					story.getWineImage().getLocation() : UrlUtils.httpsUrl(story.getWineImage().getLocation());
			// The image loads only when a placeholder exists; without one the cleared view stays
			// empty.
			if (story.getWineImage().getPlaceholder() != null) {
				PicassoHelper.loadBlurredImage(story.getWineImage().getPlaceholder().toString(),
						httpStoriesImageLocation, holder.image, blurCallback);
			}
		}
		User user = DatabaseHelper.getUserDao2().load(story.getUserId());
		// A negative id is treated as pending. Like, comment and overflow are hidden, and the
		// pending indicator is shown.
		if (story.getId() < 0) {
			holder.likeButton.setVisibility(View.GONE);
			holder.commentLabel.setVisibility(View.GONE);
			holder.pending.setVisibility(View.VISIBLE);
			holder.overflowIcon.setVisibility(View.GONE);
		} else {
			holder.likeButton.setVisibility(View.VISIBLE);
			holder.commentLabel.setVisibility(View.VISIBLE);
			holder.pending.setVisibility(View.GONE);
			holder.overflowIcon.setVisibility(View.VISIBLE);
		}

		bindUserAvatar(this.activity, user, null, holder.featuredIcon, holder.userImage);
		Resources resources = activity.getResources();
		// The title is made INVISIBLE, so it keeps its space, and its listener is cleared so a
		// listener from an earlier bind cannot fire.
		if (user == null || user.getId() == null) {
			// story doesn't have a user
			holder.overflowIcon.setVisibility(View.GONE);
			holder.title.setVisibility(View.INVISIBLE);
			holder.title.setClickable(false);
			holder.title.setOnTextClickedListener(null);
		} else {
			// Another user's story gets a tappable title and no overflow menu. The current user's
			// own story gets a plain title and a popup of story actions.
			boolean isFeedOwner = user.getId() == CoreApplication.getUserId();
			String str = "";
			if (!isFeedOwner) {
				str = resources.getString(R.string.feed_user_story_title, user.getAlias());
				holder.title.setClickable(true);
				holder.title.setOnTextClickedListener(new LegalClickListener(this, user, 1));
				holder.overflowIcon.setVisibility(View.GONE);
			} else {
				str = resources.getString(R.string.feed_you_story_title);
				holder.title.setClickable(false);
				holder.title.setOnTextClickedListener(null);

				// A new PopupMenu is built on each bind, so its callback always carries the story
				// now bound to this holder.
				PopupMenu popupMenu = new PopupMenu(this.activity, holder.overflowIcon, 0);
				popupMenu.getMenuInflater().inflate(R.menu.story_actions, popupMenu.getMenu());
				popupMenu.setOnMenuItemClickListener(new CallbackDispatcher(12, this, story));
				holder.overflowIcon.setOnClickListener(new ClickDispatcher(popupMenu, 13));
				holder.overflowIcon.setVisibility(View.VISIBLE);
			}

			holder.title.setText(str);
			holder.title.setVisibility(View.VISIBLE);
		}

		// A null occurred_at clears the time text, so a recycled row never shows an old value.
		Date date = activityItem.occurred_at;
		if (date != null) {
			String time = TextUtils.getTime(date, LocaleProvider.getInstance().getLocale(), holder.actionTime.getContext(), dateFormatter);
			holder.actionTime.setText(time);
		} else {
			holder.actionTime.setText("");
		}


		// All note views are hidden first. Then, for non-empty text only, the container and
		// exactly one of fullNote or note are shown.
		holder.noteContainer.setVisibility(View.GONE);
		holder.note.setVisibility(View.GONE);
		holder.fullNote.setVisibility(View.GONE);
		if (!android.text.TextUtils.isEmpty(story.getText())) {
			holder.noteContainer.setVisibility(View.VISIBLE);

			// fullNote is used when actions are set and note otherwise. Both get mention
			// formatting governed by showTitle.
			if (this.actions != null) {
				holder.fullNote.setVisibility(View.VISIBLE);
				holder.fullNote.setText(story.getText());
				MentionHelper.getInstance().formatTextView(holder.fullNote, this.showTitle);
			} else {
				holder.note.setVisibility(View.VISIBLE);
				holder.note.setText(story.getText());
				MentionHelper.getInstance().formatTextView(holder.note, this.showTitle);
			}
		}

	}

	/**
	 * Caches the story row's views by id; shareButton and the like and comment views used above
	 * come from ItemViewHolder.
	 */
	public static final class StoryViewHolder extends ItemViewHolder {

		public final ImageView image;
		public final ImageView userImage;
		public final ImageView featuredIcon;
		public final ImageView overflowIcon;
		public final SpannableTextView title;
		public final TextView actionTime;
		public final View pending;

		public final View noteContainer;
		public final TextView note;
		public final TextView fullNote;

		public StoryViewHolder(View view) {
			super(view);
			image = view.findViewById(R.id.image);
			userImage = view.findViewById(R.id.user_image);
			featuredIcon = view.findViewById(R.id.featured);
			overflowIcon = view.findViewById(R.id.overflow);
			title = view.findViewById(R.id.title);
			actionTime = view.findViewById(R.id.action_time);
			note = view.findViewById(R.id.note);
			pending = view.findViewById(R.id.pending);

			noteContainer = view.findViewById(R.id.note_container);
			fullNote = view.findViewById(R.id.full_note);
		}
	}

}
