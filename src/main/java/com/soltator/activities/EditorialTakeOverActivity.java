/*
 * Builds the takeover screen in code rather than from a layout. onCreate reads the serialized
 * ContentWidget from the intent and stacks a toolbar above a card inside a ConstraintLayout; the
 * card holds an EditorialShowCaseView. It wraps these views in CardHeaderBinding and sets the
 * binding's root as the content. The widget's items go to the showcase only after the content view
 * is set.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.views.EditorialShowCaseView;

import app.views.binding.CardHeaderBinding;

/**
 * An editorial card taking over the screen (started by the wine page with the ContentWidget of
 * type editorial_card_take_over as "content_widget"): the widget's items shown in a card under a
 * toolbar that closes it.
 */
public class EditorialTakeOverActivity extends BaseActivity {

    public CardHeaderBinding binding;
    public ContentWidget contentWidget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the extra holds some other Serializable type.
        contentWidget = (ContentWidget) getIntent().getSerializableExtra("content_widget");
        // Nothing to show without a widget.
        if (contentWidget == null) {
            finish();
            return;
        }

        ConstraintLayout container = new ConstraintLayout(this);
        Toolbar toolbar = new Toolbar(this);
        // The toolbar needs a generated id because the card's topToBottom constraint must point at
        // it, and a view without an id cannot be a constraint target.
        toolbar.setId(View.generateViewId());
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setTitle(contentWidget.title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ConstraintLayout.LayoutParams toolbarParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        toolbarParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        container.addView(toolbar, toolbarParams);

        CardView card = new CardView(this);
        EditorialShowCaseView showcase = new EditorialShowCaseView(this);
        card.addView(showcase, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ConstraintLayout.LayoutParams cardParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardParams.topToBottom = toolbar.getId();
        container.addView(card, cardParams);

        binding = new CardHeaderBinding(container, card, showcase, toolbar);
        setContentView(binding.getRoot());
        // This runs last, after setContentView, so the showcase is already in the activity's view
        // hierarchy when it gets the items.
        showcase.applyContent(contentWidget.items);
    }
}
