/*
 * Reads a CheckoutPriceBackend from the intent, closes at once unless its deal has promo page
 * information, and otherwise builds the whole screen in code: a toolbar titled with the offer
 * title, then a padded scrolling column holding the markdown note followed by one text line per
 * selling point.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.viewModels.EditorNoteViewModel;

import app.util2.MarkdownRenderer;

/**
 * The editor's note of an offer (the deal of the CheckoutPriceBackend passed as
 * "checkout_price"): its title, the note as markdown and its selling points, under a toolbar that
 * closes the screen.
 */
public class EditorNoteActivity extends BaseActivity {

    public static final int DEFAULT_SHEET_STATE = 0;

    public EditorNoteViewModel viewModel;
    public CheckoutPriceBackend checkoutPrice;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(EditorNoteViewModel.class);
        // A missing extra or one of another type fails here: null falls into the check below,
        // while another Serializable type throws ClassCastException.
        checkoutPrice = (CheckoutPriceBackend) getIntent().getSerializableExtra("checkout_price");
        // Only an offer with an editor's note has something to show.
        if (checkoutPrice == null || checkoutPrice.deal == null || checkoutPrice.deal.promo_page_information == null) {
            finish();
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setTitle(checkoutPrice.deal.promo_page_information.offer_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes directly rather than going through Back, so nothing else runs on the way
                // out.
                finish();
            }
        });
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ScrollView scrollView = new ScrollView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels, rounded; on a density of 2.625 this is 16 × 2.625 = 42 px on
        // each side.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        scrollView.addView(content);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        TextView note = new TextView(this);
        // The note is rendered as markdown into one TextView, while each selling point below is
        // set as plain text.
        MarkdownRenderer.render(note, checkoutPrice.deal.promo_page_information.editors_note);
        content.addView(note);
        // Without selling points only the note is shown.
        if (checkoutPrice.deal.promo_page_information.selling_points != null) {
            for (String sellingPoint : checkoutPrice.deal.promo_page_information.selling_points) {
                TextView point = new TextView(this);
                point.setText(sellingPoint);
                content.addView(point);
            }
        }
        // The content view is set only after every child is added, and never on the early-exit
        // path above.
        setContentView(root);
    }
}
