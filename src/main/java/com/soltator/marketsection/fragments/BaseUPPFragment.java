/*
 * Base for the taste-profile list screens: each subclass supplies loadItems, and everything else
 * is shared. onCreateView inflates the list, reads the "object_type_id" argument, configures this
 * fragment's single adapter, and shows an empty state with an icon while the adapter holds no
 * items. onResume reloads items through the executor and posts them to the RecyclerView. onStart
 * scrolls back to the top. createRatingTitle is a static helper that builds a title with an icon,
 * a name in a custom typeface, and a rating count.
 */
package com.soltator.marketsection.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import app.dispatch3.DispatchRunnable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TasteProfileAdapter;
import executors.BackgroundExecutor;
import androidx.appcompat.content.res.AppCompatResources;
import itemdecor.DividerDecoration;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;
import com.soltator.views.SpannableTextView;

import java.util.ArrayList;

public abstract class BaseUPPFragment extends Fragment {
    /**
     * The adapter is created with the fragment and kept across view recreation, so a rebuilt view
     * reattaches the same adapter and data. Its constructor flag records whether this fragment is
     * a TriedFragment.
     */
    public final TasteProfileAdapter adapter = new TasteProfileAdapter(this instanceof TriedFragment);

    public BackgroundExecutor executor = new BackgroundExecutor(1);
    public ObjectTypeId objectType;

    public RecyclerView recyclerView;

    private RecyclerView.AdapterDataObserver emptyStateObserver;

    /**
     * This is copied into the adapter each time the view is created; by default it is false only
     * for AchievementsFragment.
     */
    public boolean showNonRatingSource() {
        return !(this instanceof AchievementsFragment);
    }

    @Override
    public synchronized View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taste_profile_data, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.taste_profile_data);

        // The type must be non-null, because the switch below throws on a null enum. onResume
        // later passes this field to loadItems.
        objectType = (ObjectTypeId) getArguments().getSerializable("object_type_id");

        adapter.showNonRatingSource = showNonRatingSource();
        adapter.activity = getActivity();
        // RecyclerView's adapter throws if stable ids change while observers are registered, so
        // this runs before setAdapter and before the empty-state observer is added.
        adapter.setHasStableIds(true);
        adapter.userId = CoreApplication.getUserId();
        adapter.ratedType = objectType;

        recyclerView.setAdapter(adapter);


        final TextView headline = (TextView) view.findViewById(R.id.empty_headline);
        final TextView message = (TextView) view.findViewById(R.id.empty_message);

        // This matches the adapter's current contents, because the observer only reacts to later
        // changes; a recreated view whose adapter already holds items hides the empty texts at
        // once.
        headline.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        message.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

        int iconRes;
        // REGION and GRAPE have their own icons, and every other type uses the style icons;
        // TriedFragment gets the ratings variant, other subclasses the preferences variant.
        switch (objectType) {
            case REGION:
                iconRes = this instanceof TriedFragment ? R.drawable.regions_ratings : R.drawable.regions_preferences;
                break;
            case GRAPE:
                iconRes = this instanceof TriedFragment ? R.drawable.grapes_ratings : R.drawable.grapes_preferences;
                break;
            default:
                iconRes = this instanceof TriedFragment ? R.drawable.styles_ratings : R.drawable.styles_preferences;

        }


        headline.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        // Each callback recomputes visibility from getItemCount, so inserts, removals, changes and
        // full resets all keep the empty state in step.
        emptyStateObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headline.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                message.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                headline.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                message.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                headline.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                message.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                headline.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                message.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        };
        // The adapter outlives the view, so this observer, which holds the current view's
        // TextViews, has to be removed in onDestroyView.
        adapter.registerAdapterDataObserver(emptyStateObserver);

        DividerDecoration itemDecoration = new DividerDecoration(getActivity());
        itemDecoration.setDivider(ContextCompat.getDrawable(getContext(), R.drawable.glass_backdrop_divider));
        recyclerView.addItemDecoration(itemDecoration);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering stops updates to the destroyed view's TextViews and releases them; the
        // next onCreateView registers a fresh observer.
        if (emptyStateObserver != null) {
            adapter.unregisterAdapterDataObserver(emptyStateObserver);
            emptyStateObserver = null;
        }
        super.onDestroyView();
    }

    public abstract void onDataLoaded();

    public abstract ArrayList loadItems(ObjectTypeId objectType);

    @Override
    public void onResume() {
        super.onResume();
        // loadItems runs inside the executor task, and only the handoff via recyclerView.post
        // reaches the main thread, where view and adapter updates belong.
        executor.execute(() -> {
            ArrayList items = loadItems(objectType);
            // The new items are diffed into the adapter on the main thread (DispatchRunnable 28).
            recyclerView.post(new DispatchRunnable(28, this, items));
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // recyclerView is null before the first onCreateView. Because onStart runs before
        // onResume, the scroll happens before the reload is posted.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public static SpannableString createRatingTitle(Context context, @ColorRes Integer tintTo,
                                                    @DrawableRes int drawableRes, String name, int ratingsCount) {
        // For name "Rioja" the text is "  Rioja " followed by the plural count. The icon replaces
        // index 0, and the typeface span from 1 to 7 (exclusive) covers the second space and the
        // five letters of the name.
        SpannableString spannableString = new SpannableString("  " + name + " " + context.getResources().getQuantityString(R.plurals.dot_x_ratings, ratingsCount, ratingsCount));
        Typeface typeface = ResourcesCompat.getFont(context, R.font.graphik_medium);
        spannableString.setSpan(new SpannableTextView.CustomTypefaceSpan(typeface), 1, name.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Drawable d = AppCompatResources.getDrawable(context, drawableRes);

        // A null tintTo keeps the drawable's own colors. The bounds are set to the intrinsic size
        // so the ImageSpan has a size to measure.
        if (tintTo != null) {
            d.setTint(ContextCompat.getColor(context, tintTo));
        }
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(d, ImageSpan.ALIGN_CENTER);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

}
