/*
 * Renders rows for a list of UserCellar history entries. ArrayAdapter inflates or reuses the row,
 * and getView caches its three text views in a holder on the row tag. The history heading shows
 * only on the first row. The entry line comes from one of four strings, chosen by type and by
 * whether the count exceeds one, and is filled with the entry's full formatted creation time. A
 * note line shows only when the entry has a comment.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.cards.DateStyle;
import app.locale2.LocaleProvider;
import com.soltator.activities.MyCellarActivity;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.views.SpannableTextView;
import com.soltator.views.TextUtils;

import java.util.ArrayList;

import soltator.web.app.R;

public final class CellarHistoryAdapter extends ArrayAdapter<UserCellar> {
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Because the constructor names added_bottle_textview as the text field, ArrayAdapter
        // fills it with the item's toString. Add and consume entries overwrite that text below;
        // other types keep it.
        View rowView = super.getView(position, convertView, parent);
        CellarHistoryHolder holder;
        // A null tag marks a freshly inflated row, so findViewById runs once per row view.
        // Recycled rows reuse their stored holder.
        if (rowView.getTag() == null) {
            holder = new CellarHistoryHolder();
            holder.historyText = (TextView) rowView.findViewById(R.id.history_textview);
            holder.addedText = (SpannableTextView) rowView.findViewById(R.id.added_bottle_textview);
            holder.commentText = (TextView) rowView.findViewById(R.id.note_textview);
            rowView.setTag(holder);
        } else {
            holder = (CellarHistoryHolder) rowView.getTag();
        }

        // Visibility is set both ways because a recycled view may have been the first row before.
        if (position == 0) {
            holder.historyText.setVisibility(View.VISIBLE);
        } else {
            holder.historyText.setVisibility(View.GONE);
        }

        final UserCellar uc = getItem(position);
        if (uc != null) {
            Context context = holder.addedText.getContext();
            final String time = TextUtils.getTime(uc.getCreated_at(), LocaleProvider.getInstance().getLocale(), context, DateStyle.FULL);
            final int count = uc.getCount();
            if (CellarHistoryType.add.equals(uc.getType())) {
                // Example: an add entry with count 3 uses placeholder2 with 3 and the time. A
                // count of 1 or 0 uses placeholder1 with the time only.
                if (count > 1) {
                    holder.addedText
                            .setText(getContext().getString(R.string.cellar_history_item_placeholder2, count, time));
                } else {
                    holder.addedText.setText(getContext().getString(R.string.cellar_history_item_placeholder1, time));
                }
            } else if (CellarHistoryType.consume.equals(uc.getType())) {
                if (count > 1) {
                    holder.addedText
                            .setText(getContext().getString(R.string.cellar_history_item_placeholder4, count, time));
                } else {
                    holder.addedText.setText(getContext().getString(R.string.cellar_history_item_placeholder3, time));
                }
            }
            final String comment = uc.getComment();
            if (!android.text.TextUtils.isEmpty(comment)) {
                holder.commentText.setVisibility(View.VISIBLE);
                holder.commentText.setText(comment);
            } else {
                // Hidden and emptied so a recycled row never shows the previous entry's note.
                holder.commentText.setVisibility(View.GONE);
                holder.commentText.setText("");
            }
        }
        return rowView;
    }


    public CellarHistoryAdapter(MyCellarActivity myCollectionHistoryActivity, ArrayList<UserCellar> cellarHistoryList) {
        super(myCollectionHistoryActivity, R.layout.my_collection_history_item, R.id.added_bottle_textview, cellarHistoryList);
    }


    /**
     * Caches the row's views; it is stored as the row tag so lookups happen once.
     */
    public static final class CellarHistoryHolder {
        public TextView historyText;
        public SpannableTextView addedText;
        public TextView commentText;
    }

}
