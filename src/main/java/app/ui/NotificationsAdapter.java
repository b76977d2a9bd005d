/*
 * Binds grouped user notifications, one row per group. The first notification of a group supplies
 * its icon, category, time and click target, while the whole group sets the read state and the
 * list of related users. A group with one notification shows its own formatted message. Larger
 * groups build a message from up to three distinct user aliases plus a count of the others, using
 * plural resources chosen by activity type. Read rows get muted colours and markup.
 * updateReadState and removeGroup change the shared groups list and notify the parent adapter.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

import app.tallelia.NotificationViewHolder;
import app.core.DatabaseHelper;
import androidx.core.graphics.drawable.DrawableCompat;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.locale2.LocaleProvider;

import com.soltator.activities.NotificationsActivityImpl;
import com.soltator.databasemanager.othermodels.NotificationActivityType;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserNotification;
import com.soltator.views.PicassoHelper;
import com.soltator.views.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import soltator.web.app.R;

public final class NotificationsAdapter extends DataBinder {
    public final AppCompatActivity activity;
    /**
     * Each inner list is one row and must hold at least one notification, because binding reads
     * element 0. The list passed to the constructor is stored by reference.
     */
    public final List<List<UserNotification>> groups;
    public final ActionListener listener;

    public NotificationsAdapter(MultiTypeRecyclerAdapter multiTypeRecyclerAdapter, AppCompatActivity appCompatActivity, ArrayList arrayList, NotificationsActivityImpl.ProgressVisibilityListener progressVisibilityListener) {
        super(multiTypeRecyclerAdapter);
        this.activity = appCompatActivity;
        this.groups = arrayList;
        // The progress listener passed in is stored as the ActionListener.
        this.listener = progressVisibilityListener;
    }

    @Override 
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        return new NotificationViewHolder(android.support.v4.media.ViewHelper.inflate(viewGroup, R.layout.notification_item, viewGroup, false));
    }

    @Override 
    public final int getCount() {
        // Counts groups rather than notifications, since each group is one row.
        return this.groups.size();
    }

    @Override 
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Activity commentActivity;
        User user;
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) viewHolder;
        // The featured badge is hidden first, because a recycled holder may still show it from an
        // earlier row.
        notificationViewHolder.userTypeView.setVisibility(View.GONE);
        List<UserNotification> list = this.groups.get(i);
        // Keyed by user id, so a user who appears in several notifications is counted once. A
        // LinkedHashMap keeps the first-seen order, and that order decides which three names are
        // shown.
        LinkedHashMap usersById = new LinkedHashMap(list.size());
        ArrayList shownUsers = new ArrayList(3);
        UserNotification userNotification = list.get(0);
        // The group starts from the first notification's read flag and becomes unread as soon as
        // any notification in it is unread.
        boolean read = userNotification.getNotificationStatus().getRead();
        for (UserNotification userNotification2 : list) {
            if (!userNotification2.getNotificationStatus().getRead() && read) {
                read = false;
            }
            User relatedUser = userNotification2.getRelatedUser();
            if (relatedUser != null) {
                usersById.put(relatedUser.getId(), relatedUser);
            }
        }
        // At most three distinct users are named in a grouped message
        Iterator it = usersById.entrySet().iterator();
        while (it.hasNext()) {
            shownUsers.add((User) ((Map.Entry) it.next()).getValue());
            if (shownUsers.size() == 3) {
                break;
            }
        }
        if (userNotification.getLargeIcon() != null) {
            RequestCreator request = Picasso.get().load(userNotification.getLargeIcon());
            request.fit();
            request.centerCrop();
            request.transform(PicassoHelper.profileImageTransformation);
            request.into(notificationViewHolder.imageView, null);
        } else {
            notificationViewHolder.imageView.setImageResource(R.mipmap.ic_launcher);
        }
        String alias = "";
        // The alias is filled only for ACOMMENT notifications. It comes from the activity loaded
        // by activity_id and then from the user loaded by that activity's subject_id. If any step
        // is null, the alias stays as an empty string.
        if (!(userNotification.getNotificationParameters() == null || userNotification.getNotificationParameters().getActivity() != NotificationActivityType.ACOMMENT || (commentActivity = DatabaseHelper.getActivityDao().load(userNotification.getNotificationParameters().getActivity_id())) == null || (user = DatabaseHelper.getUserDao().load(commentActivity.getSubject_id())) == null)) {
            alias = user.getAlias();
        }
        Drawable drawable;
        // The category of the first notification picks the leading icon. Unmatched categories get
        // a null drawable, so the time text shows no icon.
        switch (userNotification.getCategory()) {
            case STREAM_ACTIVITY: {
                User relatedUser2 = userNotification.getRelatedUser();
                if (relatedUser2 != null && relatedUser2.getIs_featured()) {
                    notificationViewHolder.userTypeView.setVisibility(View.VISIBLE);
                    notificationViewHolder.userTypeView.setImageResource(R.drawable.badge_small_featured);
                }
                // A stream activity shows a thumbs-up icon for LIKE and a comment icon for
                // everything else, including a missing parameters object.
                drawable = AppCompatDrawableManager.get().getDrawable(this.activity, userNotification.getNotificationParameters() != null && userNotification.getNotificationParameters().getActivity() == NotificationActivityType.LIKE ? R.drawable.icon_thumbsup : R.drawable.icon_comment);
                break;
            }
            case FRIEND_JOINED:
            case FOLLOW_REQUEST: {
                User relatedUser3 = userNotification.getRelatedUser();
                if (relatedUser3 != null && relatedUser3.getIs_featured()) {
                    notificationViewHolder.userTypeView.setVisibility(View.VISIBLE);
                    notificationViewHolder.userTypeView.setImageResource(R.drawable.badge_small_featured);
                }
                drawable = AppCompatDrawableManager.get().getDrawable(this.activity, R.drawable.icon_friend);
                break;
            }
            case MANUAL_MATCHING:
                drawable = AppCompatDrawableManager.get().getDrawable(this.activity, R.drawable.icon_checkmark);
                break;
            default:
                drawable = null;
                break;
        }
        notificationViewHolder.createdView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        String message = "";
        // A single notification uses its own formatted text. Larger groups build a summary
        // instead.
        if (list.size() == 1) {
            message = userNotification.getFormattedMessage();
        } else {
            int size = usersById.size();
            NotificationActivityType activityType = userNotification.getNotificationParameters() != null ? userNotification.getNotificationParameters().getActivity() : NotificationActivityType.NONE;
            StringBuilder builder = new StringBuilder(100);
            // If no notification in the group has a related user, no names exist, and the message
            // stays empty.
            if (shownUsers.size() > 0) {
                // size counts all distinct users. When at most three exist, the last two names are
                // joined with " & ". Otherwise ", " is used, because an "and others" count
                // follows.
                String separator = size <= 3 ? " & " : ", ";
                StringBuilder names = new StringBuilder(100);
                int count = shownUsers.size();
                int index = 0;
                // With users A, B, C, D and E, this gives "A, B, C" and 2 others. With only A and
                // B, it gives "A & B" and 0 others.
                while (index < count) {
                    names.append(((User) shownUsers.get(index)).getAlias());
                    index++;
                    if (index < shownUsers.size()) {
                        if (index == shownUsers.size() - 1) {
                            names.append(separator);
                        } else {
                            names.append(", ");
                        }
                    }
                }
                String userNames = names.toString();
                // When no users are left over, the non-plural zero string is used. Otherwise
                // othersCount is both the plural selector and a format argument. ACOMMENT also
                // passes the alias.
                int othersCount = size - shownUsers.size();
                switch (activityType) {
                    case LIKE:
                        message = othersCount > 0 ? this.activity.getResources().getQuantityString(R.plurals.and_others_liked_your_post, othersCount, userNames, Integer.valueOf(othersCount)) : this.activity.getResources().getString(R.string.and_others_liked_your_post_zero, userNames);
                        break;
                    case COMMENT:
                        message = othersCount > 0 ? this.activity.getResources().getQuantityString(R.plurals.others_commented_on_your_post, othersCount, userNames, Integer.valueOf(othersCount)) : this.activity.getResources().getString(R.string.others_commented_on_your_post_zero, userNames);
                        break;
                    case MENTION:
                        message = othersCount > 0 ? this.activity.getResources().getQuantityString(R.plurals.others_mentioned_you, othersCount, userNames, Integer.valueOf(othersCount)) : this.activity.getResources().getString(R.string.others_mentioned_you_zero, userNames);
                        break;
                    case ACOMMENT:
                        message = othersCount > 0 ? this.activity.getResources().getQuantityString(R.plurals.others_also_commented_on_the_post, othersCount, userNames, Integer.valueOf(othersCount), alias) : this.activity.getResources().getString(R.string.others_also_commented_on_the_post_zero, userNames, alias);
                        break;
                    default:
                        message = "";
                        break;
                }
                builder.append(message);
            }
            message = builder.toString();
        }
        // The icon is tinted with the glass colour only when the whole group is read.
        if (read) {
            // The drawable is mutated before tinting, so the read tint stays on this row's drawable
            // instance and is not shared with other rows using that icon.
            if (drawable != null) {
                DrawableCompat.setTint(drawable.mutate(), this.activity.getResources().getColor(R.color.glass));
            }
            // Read notifications use the muted markup style
            notificationViewHolder.messageView.setText(message.replaceAll("book-dark", "medium-none-interactive-14").replaceAll("medium-interactive-14", "medium-none-interactive-14"));
            notificationViewHolder.messageView.setTextColor(this.activity.getResources().getColor(R.color.glass));
            notificationViewHolder.createdView.setTextColor(this.activity.getResources().getColor(R.color.glass));
        } else {
            notificationViewHolder.createdView.setTextColor(this.activity.getResources().getColor(R.color.smoke));
            notificationViewHolder.messageView.setTextColor(this.activity.getResources().getColor(R.color.smoke));
            // Unread rows drop the book-dark tags and keep the text between them.
            notificationViewHolder.messageView.setText(message.replaceAll("<book-dark>", "").replaceAll("</book-dark>", ""));
        }
        // The time shown is that of the first notification in the group.
        notificationViewHolder.createdView.setText(TextUtils.getTime(userNotification.getCreated_at(), LocaleProvider.getInstance().getLocale(), this.activity));
        // The handler receives the whole group and the holder, so a click can act on every
        // notification in the row.
        notificationViewHolder.itemView.setOnClickListener(new ClickHandler(this, userNotification, list, notificationViewHolder, 0));
    }

    /**
     * Each group holding a notification whose id appears in list is passed to setPriority, once
     * per matching pair. A group with two matching notifications is therefore passed twice.
     */
    public final void updateReadState(List<UserNotification> list) {
        int size = this.groups.size();
        for (int groupIndex = 0; groupIndex < size; groupIndex++) {
            for (UserNotification userNotification : this.groups.get(groupIndex)) {
                for (UserNotification userNotification2 : list) {
                    if (userNotification2.getId().equals(userNotification.getId())) {
                        setPriority(groupIndex);
                    }
                }
            }
        }
    }

    /**
     * Drops the group at the given position, once its notifications were opened.
     */
    public final void removeGroup(int position) {
        // The list is changed before the parent is notified, so the count the parent reads already
        // excludes the removed group.
        this.groups.remove(position);
        notifyItemRemovedAt(position);
    }

    /**
     * Implemented by the listener passed to the constructor.
     */
    public interface ActionListener {
        void onPrimaryAction();

        void onSecondaryAction();
    }
}
