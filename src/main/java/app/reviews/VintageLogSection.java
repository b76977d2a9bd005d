/*
 * Builds the log block of a vintage screen: one row in the parent adapter whose layout holds a
 * nested list, driven by its own stable-id adapter that stacks a log-entry section above a review
 * section. Each add method reads the user's vintage, cellar records or drinking window and builds
 * a LogEntry with a type number, icon, text and click handler. Most rows are inserted at index 0
 * while place and price rows are appended, so the final order depends on call order. The add
 * methods and setReviews only change lists; refresh() notifies both nested sections.
 */
package app.reviews;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserCellarDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import adapter.MultiTypeRecyclerAdapter;

import app.core.DatabaseHelper;
import app.listeners.ClickHandler2;
import app.locale2.LocaleProvider;
import app.session.SessionManager;
import app.ui.StableIdAdapter;
import app.util2.UserUtils;
import app.util2.UserVintageHelper;

import soltator.web.app.R;

public final class VintageLogSection extends OptionalHeaderAdapter {

    /**
     * Entry section; its rows are the LogEntry objects built by the add methods below.
     */
    public final LogEntryAdapter actionSection;
    public final ReviewAdapter reviewSection;
    /**
     * Adapter for the nested list inside the header holder; its item count decides whether the
     * header text shows.
     */
    public final StableIdAdapter logAdapter = new StableIdAdapter();

    public VintageLogSection(MultiTypeRecyclerAdapter parentAdapter, AppCompatActivity activity, Vintage vintage) {
        super(parentAdapter);
        actionSection = new LogEntryAdapter(logAdapter, activity);
        // Sections are added in this order, so log entries come before reviews in the nested list.
        logAdapter.addSection(actionSection);
        reviewSection = new ReviewAdapter(logAdapter, activity, vintage);
        logAdapter.addSection(reviewSection);
    }

    /**
     * Adds a cellar history row when the current user holds at least one bottle of this vintage
     * and the newest cellar record is an add or a consume event. A null vintage, no cellared copy,
     * no record or any other record type adds nothing.
     */
    public final void addCellarRow(UserVintage user_vintage, final Vintage vintage) {
        final LogEntryAdapter section = actionSection;
        View.OnClickListener clickListener = new DispatchClickListener(0, section, user_vintage, vintage);
        if (vintage != null) {
            long vintage_id = vintage.getId();
            org.greenrobot.greendao.query.QueryBuilder userVintageQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
            // Matches the current user's UserVintage for this vintage with a cellar count above
            // zero; limit(1) keeps unique() to at most one row even if several match.
            userVintageQuery.where(UserVintageDao.Properties.Cellar_count.gt(0), new org.greenrobot.greendao.query.WhereCondition[]{
                    android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                    UserVintageDao.Properties.Vintage_id.eq(vintage_id)});
            userVintageQuery.limit(1);
            UserVintage cellaredVintage = (UserVintage) userVintageQuery.unique();

            String log_text = null;

            if (cellaredVintage != null) {
                int cellar_count = cellaredVintage.getCellar_count();
                // Pluralised on the current cellar total, e.g. 3 selects the plural form and fills
                // in 3.
                String bottleText = section.activity.getResources().getQuantityString(R.plurals.bottle_plural, cellar_count, cellar_count);

                org.greenrobot.greendao.query.QueryBuilder cellarQuery = DatabaseHelper.getUserCellarDao2().queryBuilder();
                // Cellar records are picked by comparing Local_cellar_id with the vintage id.
                cellarQuery.where(UserCellarDao.Properties.Local_cellar_id.eq(vintage_id), new org.greenrobot.greendao.query.WhereCondition[0]);
                UserCellar user_cellar = (UserCellar) android.support.v4.media.a_2.runQuery(cellarQuery, " DESC",
                        new org.greenrobot.greendao.Property[]{UserCellarDao.Properties.Created_at}, 1);

                if (user_cellar != null) {
                    // The record's own count picks the plural form of the history text, while
                    // bottleText carries the current total, so the text can show 2 added bottles
                    // next to a total of 5.
                    int cellar_count1 = user_cellar.getCount();
                    Date dateAdded = user_cellar.getCreated_at();
                    if (CellarHistoryType.add.equals(user_cellar.getType())) {
                        log_text = section.activity.getResources().getQuantityString(R.plurals.cellar_history_added, cellar_count1, bottleText, cellar_count1, UserUtils.dateFormat.format(dateAdded));
                    } else if (CellarHistoryType.consume.equals(user_cellar.getType())) {
                        log_text = section.activity.getResources().getQuantityString(R.plurals.cellar_history_drank, cellar_count1, bottleText, cellar_count1, UserUtils.dateFormat.format(dateAdded));
                    }
                }
            }

            if (log_text != null) {
                // Inserted at index 0, ahead of rows already in the list, with type 5.
                section.entries.add(0, new LogEntry(5, R.drawable.ic_cellar_front_16dp, log_text, clickListener, null, null, null));
            }
        }
    }

    /**
     * Adds a row only for a vintage that was cellared at some point (cellared_at set) and now has
     * a cellar count of zero; null input adds nothing.
     */
    public final void addNoneLeftRow(UserVintage user_vintage) {
        LogEntryAdapter section = actionSection;
        if (user_vintage != null && user_vintage.getCellared_at() != null && user_vintage.getCellar_count() == 0) {
            UserVintageClickListener clickListener = new UserVintageClickListener(section, user_vintage, 0);
            ArrayList<LogEntry> listEntries = section.entries;
            String awayMessage = section.activity.getString(R.string.none_left_in_you_cellar);
            String beforeMessage = section.activity.getString(R.string.you_had_this_before);
            // The text is HTML markup: the first message, a line-break tag, then the second
            // message inside a grey font tag.
            String log_text = awayMessage + "<br/>" + "<font color=\"#a8a5a3\">" + beforeMessage + "</font>";
            LogEntry log_entry = new LogEntry(6,
                    R.drawable.ic_cellar_front_16dp, log_text, clickListener, null, null, null);
            listEntries.add(0, log_entry);
        }
    }

    /**
     * Adds a drinking window row, e.g. years 2020 and 2030 give the text 2020 - 2030. A null user
     * vintage or a missing window adds nothing, and the listener receives both years.
     */
    public final void addDrinkingWindowRow(UserVintage user_vintage) {
        LogEntryAdapter section = actionSection;
        DrinkingWindow drinkingWindow = user_vintage != null ? user_vintage.getDrinkingWindow() : null;
        if (drinkingWindow != null) {
            int start_year = drinkingWindow.getStart_year();
            int end_year = drinkingWindow.getEnd_year();
            String text = start_year + " - " + end_year;
            DrinkingWindowDialogClickListener listener = new DrinkingWindowDialogClickListener(section, start_year, end_year);
            LogEntry log_entry = new LogEntry(11, R.drawable.ic_date_24, text, listener, null, null, null);
            section.entries.add(0, log_entry);
        }
    }

    public final void addOtherUsersRow(final Vintage vintage, int numUsers) {
        LogEntryAdapter adapter = actionSection;
        // Only two or more other users produce a row; 0 or 1 adds nothing. The count both picks
        // the plural form and fills the message.
        if (numUsers >= 2) {
            String userCountMessage = adapter.activity.getResources().getQuantityString(R.plurals.x_other_user_vintage_in_my_wines, numUsers, numUsers);
            MyLogVintageClickListener eventListener = new MyLogVintageClickListener(adapter, vintage, 1);
            LogEntry logEntry = new LogEntry(7, R.drawable.ic_bottles_16dp, userCountMessage, eventListener, null, null, null);
            adapter.entries.add(0, logEntry);
        }
    }

    /**
     * Always adds the note row at index 0 with no null checks, so user_vintage must not be null.
     * The same listener serves the row tap and its edit button.
     */
    public final void addPersonalNoteRow(UserVintage user_vintage) {
        final LogEntryAdapter section = actionSection;
        final UserVintageClickListener clickListener = new UserVintageClickListener(section, user_vintage, 1);
        section.entries.add(0, new LogEntry(4, R.drawable.ic_paperclip_16dp,
                user_vintage.getPersonal_note(), clickListener, R.drawable.ic_edit, R.string.edit, clickListener));
    }

    /**
     * Appends the place row at the end rather than the front; user_vintage must be non-null, and a
     * vintage without a place adds nothing.
     */
    public final void addPlaceRow(UserVintage user_vintage) {
        final LogEntryAdapter section = actionSection;
        Place place = user_vintage.getPlace();
        if (place != null) {
            final ScannedAtClickListener scanned_at_Listener = new ScannedAtClickListener(section, user_vintage, 0);
            LogEntry log_entry = new LogEntry(3, R.drawable.ic_location_16dp, place.getName(), scanned_at_Listener, null, null, null);
            section.entries.add(log_entry);
        }
    }

    /**
     * Always appends one date row; which template fills it and which listener it gets depend on
     * the price, the price's location name and the place.
     */
    public final void addPriceRow(UserVintage user_vintage) {
        final LogEntryAdapter section = actionSection;
        String time = TextUtils.getTime(user_vintage.getCreated_at(), LocaleProvider.getInstance().getLocale(), CoreApplication.instance);

        View.OnClickListener click_listener = null;
        String message;

        //Select string
        final ScannedAtClickListener scanned_at_Listener = new ScannedAtClickListener(section, user_vintage, 1);
        // Both listeners are built up front; at most one is attached.
        ClickHandler2 clickHistory = new ClickHandler2(11, section, user_vintage);
        // Cases: a price whose location has a name uses template 4 with that name and the history
        // handler. A price whose location lacks a name, plus a place, uses template 4 with the
        // place name and the scanned-at listener. No price but a place uses template 2. Any other
        // price uses template 3 with the history handler. Neither price nor place uses template 1
        // and no listener.
        if (user_vintage.getLocal_price() == null ||
                user_vintage.getLocal_price().getLocal_location() == null
                || android.text.TextUtils.isEmpty(user_vintage.getLocal_price().getLocal_location().getName())) {
            if (user_vintage.getLocal_price() != null && user_vintage.getPlace() != null && user_vintage.getLocal_price().getLocal_location() != null) {
                String place_name = user_vintage.getPlace().getName();
                // In every branch the date text is upper-cased with English locale rules.
                message =
                        section.activity.getString(R.string.date_location_price_placeholder_for_log_4, time.toUpperCase(Locale.ENGLISH), place_name, SessionManager.formatPrice(user_vintage));
                click_listener = scanned_at_Listener;
            } else if (user_vintage.getLocal_price() == null && user_vintage.getPlace() != null) {
                String place_name = user_vintage.getPlace().getName();
                message =
                        section.activity.getString(R.string.date_location_price_placeholder_for_log_2, time.toUpperCase(Locale.ENGLISH), place_name);
                click_listener = scanned_at_Listener;
            } else if (user_vintage.getLocal_price() != null) {
                message =
                        section.activity.getString(R.string.date_location_price_placeholder_for_log_3, time.toUpperCase(Locale.ENGLISH), SessionManager.formatPrice(user_vintage));
                click_listener = clickHistory;
            } else {
                message =
                        section.activity.getString(R.string.date_location_price_placeholder_for_log_1, time.toUpperCase(Locale.ENGLISH));
            }
        } else {
            String place_name = user_vintage.getLocal_price().getLocal_location().getName();
            message =
                    section.activity.getString(R.string.date_location_price_placeholder_for_log_4, time.toUpperCase(Locale.ENGLISH), place_name, SessionManager.formatPrice(user_vintage));
            click_listener = clickHistory;
        }

        section.entries.add(new LogEntry(2, R.drawable.ic_price_16dp, message, click_listener, null, null, null));
    }

    public final void addWishlistRow(final UserVintage user_vintage, final Vintage vintage) {
        final LogEntryAdapter section = actionSection;
        // Adds a row at index 0 only when the helper reports the vintage as wish-listed. The row
        // itself has no click listener, so only its trash button reacts.
        if (UserVintageHelper.isWishlisted(user_vintage, vintage)) {
            final String title = section.activity.getString(R.string.wish_listed);
            View.OnClickListener remove_listener =
                    new com.stripe.android.stripe3ds2.views.ClickDispatcher(12, user_vintage, vintage);
            final LogEntry entry = new LogEntry(1, R.drawable.ic_wishlist_16dp, title, null, R.drawable.btn_trash_small, R.string.remove, remove_listener);
            section.entries.add(0, entry);
        }
    }

    public final void refresh() {
        // Notifies both nested sections after the add methods or setReviews have changed their
        // lists.
        actionSection.notifyAllChanged();
        reviewSection.notifyAllChanged();
    }

    public final void updateActions() {
        // Passes 2, the same first argument addPriceRow gives its LogEntry.
        actionSection.removeEntry(2);
    }

    public final void setReviews(List<Review> reviews) {
        ReviewAdapter section = reviewSection;
        // Replaces the review list while holding the section's monitor, so code synchronizing on
        // the same section never sees it half filled. It does not notify; refresh() does that.
        synchronized (section) {
            section.reviews.clear();
            section.reviews.addAll(reviews);
        }
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder rawVh, int p) {
        LogHeaderHolder vh = (LogHeaderHolder) rawVh;
        // The header text shows only when the nested adapter has at least one entry or review;
        // with no rows and no reviews it is gone. This is checked only when this row is bound.
        vh.headerText.setVisibility(logAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View root = android.support.v4.media.ViewHelper.inflate(parent, R.layout.log_entry_v2, parent, false);
        LogHeaderHolder holder = new LogHeaderHolder(root);
        // The nested adapter is attached once per created holder, not on each bind. Fixed size is
        // off because the nested list grows and shrinks with its entries.
        holder.logEntries.setAdapter(logAdapter);
        holder.logEntries.setHasFixedSize(false);
        return holder;
    }

    @Override
    public final void addHeader() {
        // No header is added for this section
    }

    /**
     * Holds the header text and the nested list that shows logAdapter's rows.
     */
    public static final class LogHeaderHolder extends RecyclerView.ViewHolder {
        public final TextView headerText;
        public final RecyclerView logEntries;

        public LogHeaderHolder(View header) {
            super(header);
            headerText = (TextView) header.findViewById(R.id.header_text);
            logEntries = (RecyclerView) header.findViewById(R.id.log_entries);
        }
    }

}
