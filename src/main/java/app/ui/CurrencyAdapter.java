/*
 * Feeds a list of currencies into a list view, one row per currency, showing the localized name
 * and code with a checkmark on the selected currency. Rows are recycled through a holder kept in
 * the view's tag. getView resets divider margins and padding on every call, so a reused row never
 * keeps the first-row or last-row look. Pixel sizes are computed once in the constructor from
 * density-independent values.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltator.views.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;

import app.locale2.LocaleProvider;

import androidx.core.content.ContextCompat;

import app.util2.UserUtils;

import soltator.web.app.R;

public final class CurrencyAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Currency> currencies;
    /**
     * Compared with each row's code, ignoring case; it must be assigned before any row is drawn.
     */
    public String selectedCode;
    /**
     * Horizontal inset of the dividers: 15dp converted to pixels.
     */
    public int sidePadding;
    /**
     * Bottom padding of the last row: 1dp in pixels.
     */
    public int bottomPadding;
    /**
     * Caches the child views and their layout params, so binding a recycled row skips the view
     * lookups.
     */
    public static final class CurrencyViewHolder {
        public TextView nameView;
        public View divider1;
        public View divider2;
        public LinearLayout.LayoutParams params1;
        public LinearLayout.LayoutParams params2;
    }

    public CurrencyAdapter(Context context, ArrayList<Currency> objects) {
        new ArrayList<>();
        this.context = context;
        this.currencies = objects;
        SimpleDateFormat dateFormat = UserUtils.dateFormat;
        this.bottomPadding = (int) ViewUtils.dipToPixelNew(this.context, 1.0f);
        this.sidePadding = (int) ViewUtils.dipToPixelNew(this.context, 15.0f);
    }

    @Override
    public final int getCount() {
        return this.currencies.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.currencies.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup viewGroup) {
        CurrencyViewHolder holder;
        // A view without a holder tag is treated like no view and is inflated fresh.
        if (convertView == null || convertView.getTag() == null) {
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.select_currency_item, null);
            holder = new CurrencyViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.txtCurrencyName);
            holder.divider1 = convertView.findViewById(R.id.divider1);
            holder.divider2 = convertView.findViewById(R.id.divider2);
            holder.params1 = (LinearLayout.LayoutParams) holder.divider1.getLayoutParams();
            holder.params2 = (LinearLayout.LayoutParams) holder.divider2.getLayoutParams();
            convertView.setTag(holder);
        } else {
            holder = (CurrencyViewHolder) convertView.getTag();
        }
        // Both dividers start inset on every row. Row 0 then gets a full-width top divider and the
        // last row a full-width bottom divider. In a three-item list, only divider1 of row 0 and
        // divider2 of row 2 span the width, and a one-item list gets both.
        holder.params1.setMargins(this.sidePadding, 0, this.sidePadding, 0);
        holder.params2.setMargins(this.sidePadding, 0, this.sidePadding, 0);
        if (i == 0) {
            holder.params1.setMargins(0, 0, 0, 0);
        }
        // The bottom padding set here is cleared for every other position, so a recycled
        // last-row view does not keep it when reused.
        if (i == this.currencies.size() - 1) {
            convertView.setPadding(0, 0, 0, this.bottomPadding);
            holder.params2.setMargins(0, 0, 0, 0);
        } else {
            convertView.setPadding(0, 0, 0, 0);
        }
        // Reapplying the params makes the new margins take effect.
        holder.divider1.setLayoutParams(holder.params1);
        holder.divider2.setLayoutParams(holder.params2);
        Currency currency = this.currencies.get(i);
        String currencyCode = currency.getCurrencyCode();
        String currencyName = currency.getDisplayName(LocaleProvider.getInstance().getLocale());
        if (this.selectedCode.equalsIgnoreCase(currencyCode)) {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this.context, R.drawable.icon_checkmark), null);
        } else {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // For code EUR the text is the display name in the provider's locale followed by " (EUR)".
        holder.nameView.setText(currencyName + " (" + currencyCode + ")");
        return convertView;
    }
}
