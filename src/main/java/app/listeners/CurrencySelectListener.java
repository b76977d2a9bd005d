/*
 * Handles a tap on a currency row by marking the tapped currency as selected in every currency
 * section, then returning its code as the activity result and closing the screen. Two sources are
 * used: the row's visible label picks which currency to mark in the sections, while the adapter
 * item at the tapped position supplies the code that is returned. The section adapter is refreshed
 * before finishing so the new selection is drawn.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltator.activities.SelectCurrencyActivity;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.ui.CurrencyAdapter;
import app.ui.RankSectionAdapter;
import soltator.web.app.R;

public final class CurrencySelectListener implements AdapterView.OnItemClickListener {
    public final SelectCurrencyActivity activity;

    public CurrencySelectListener(SelectCurrencyActivity selectCurrencyActivity) {
        this.activity = selectCurrencyActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The label is matched against "display name (code)", for example "Euro (EUR)", which is
        // rebuilt below for each currency.
        String charSequence = ((TextView) view.findViewById(R.id.txtCurrencyName)).getText().toString();
        RankSectionAdapter rankSectionAdapter = this.activity.sectionAdapter;
        if (rankSectionAdapter != null) {
            Map map = rankSectionAdapter.sections;
            if (map != null && map.size() > 0) {
                // Sections whose value is not a CurrencyAdapter are skipped; each CurrencyAdapter
                // containing the label gets its selectedCode set, so a currency listed in two
                // sections is marked in both.
                for (Map.Entry entry : (Set<Map.Entry>) (Set) this.activity.sectionAdapter.sections.entrySet()) {
                    if (entry.getValue() instanceof CurrencyAdapter) {
                        CurrencyAdapter currencyAdapter = (CurrencyAdapter) entry.getValue();
                        ArrayList<Currency> arrayList = currencyAdapter.currencies;
                        boolean z = false;
                        Currency currency = null;
                        if (arrayList != null && arrayList.size() > 0) {
                            Iterator<Currency> it = currencyAdapter.currencies.iterator();
                            while (it.hasNext()) {
                                Currency next = it.next();
                                // getDisplayName here uses the default locale, so a label built in
                                // another locale matches nothing and selectedCode stays unchanged.
                                if (charSequence.equals(next.getDisplayName() + " (" + next.getCurrencyCode() + ")")) {
                                    z = true;
                                    currency = next;
                                    break;
                                }
                            }
                        }
                        if (z && currency != null) {
                            currencyAdapter.selectedCode = currency.getCurrencyCode();
                        }
                    }
                }
            }
        }
        // The returned code comes from the tapped adapter item, which must be a Currency,
        // independent of whether the label matched above.
        String currencyCode = ((Currency) adapterView.getAdapter().getItem(i)).getCurrencyCode();
        Intent intent = new Intent();
        intent.putExtra("CurrencyCode", currencyCode);
        // -1 is Activity.RESULT_OK, so the caller reads the code from the "CurrencyCode" extra.
        this.activity.setResult(-1, intent);
        BaseAdapter baseAdapter = this.activity.sectionAdapter;
        if (baseAdapter != null) {
            baseAdapter.notifyDataSetChanged();
        }
        this.activity.finish();
    }
}
