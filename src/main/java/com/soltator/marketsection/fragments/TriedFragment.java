/*
 * Lists the styles, regions or grapes a user has rated, on top of BaseUPPFragment. newInstance
 * stores the object type and user id in the arguments, and loadItems picks the matching
 * WinePreferenceQueries call by type. onCreateView sets the empty-state texts, hands the user id
 * to the adapter and builds a header decoration whose callbacks group consecutive items by wine
 * style level. onDataLoaded attaches that decoration only when some item has at least six ratings,
 * and on the signed-in user's own style, region or grape list it sets the adapter's browse type
 * and refreshes it. onCreateView must run before onDataLoaded, because the decoration and the
 * adapter's user id are set there.
 */
package com.soltator.marketsection.fragments;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.feedback.WinePreferenceQueries;
import app.callbacks3.SearchFilter;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;
import com.soltator.models.ColorSet;

import java.util.ArrayList;

import itemdecor.StyledHeaderDecoration;

public class TriedFragment extends BaseUPPFragment {

    /**
     * The user id key "arg_user_id" is read back in onCreateView, loadItems and onDataLoaded, so
     * every one of them depends on this factory having set the arguments.
     */
    public static TriedFragment newInstance(ObjectTypeId objectTypeId, long userId) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("object_type_id", objectTypeId);
        arguments.putLong("arg_user_id", userId);
        TriedFragment fragment = new TriedFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static final int DEFAULT_FLAG = 0;
    /**
     * Created in onCreateView; onDataLoaded attaches or re-attaches it.
     */
    public StyledHeaderDecoration itemDecoration;

    @Override
    public final void onDataLoaded() {
        // Stops at the first item with ratingsCount of 6 or more. For example, counts 2, 7, 3 give
        // true after the second item. Each item is cast to SearchSelection.
        boolean hasRatedEnough = false;
        // Reads of adapter.items are done while holding the adapter's lock.
        synchronized (adapter) {
            for (Object item : adapter.items) {
                if (((SearchFilter.SearchSelection) item).ratingsCount >= 6) {
                    hasRatedEnough = true;
                    break;
                }
            }
        }
        if (hasRatedEnough) {
            // Removing before adding keeps at most one copy attached when data loads more than
            // once. When no item qualifies, nothing is removed, so a decoration added by an
            // earlier load stays.
            recyclerView.removeItemDecoration(itemDecoration);
            recyclerView.addItemDecoration(itemDecoration);
        }

        long userId = getArguments().getLong("arg_user_id");
        // Only the three listed types qualify, and only when the list belongs to the signed-in
        // user.
        if ((ObjectTypeId.STYLE.equals(objectType) || ObjectTypeId.REGION.equals(objectType) || ObjectTypeId.GRAPE.equals(objectType))
            && CoreApplication.getUserId() == userId) {
            ArrayList items;
            synchronized (adapter) {
                items = adapter.items;
            }
            if (items != null) {
                synchronized (adapter) {
                    items = adapter.items;
                }
                // The browse type is set and the list redrawn only when there is at least one
                // item.
                if (items.size() > 0) {
                    adapter.browseType = objectType;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final boolean showNonRatingSource() {
        return false;
    }

    @Override
    public final ArrayList loadItems(ObjectTypeId objectTypeId) {
        long userId = getArguments().getLong("arg_user_id");
        // Switching on a null enum throws NullPointerException. The default label shares the GRAPE
        // branch, so any other type loads rated grapes.
        switch (objectTypeId) {
            case STYLE:
                return WinePreferenceQueries.listRatedStyles(userId);
            case REGION:
                return WinePreferenceQueries.listRatedRegions(userId);
            default:
            case GRAPE:
                return WinePreferenceQueries.listRatedGrapes(userId);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        TextView emptyHeadline = view.findViewById(R.id.empty_headline);
        TextView emptyMessage = view.findViewById(R.id.empty_message);
        emptyHeadline.setText(R.string.you_havent_rated_any_wine_yet);
        emptyMessage.setText(R.string.remember_to_rate_the_wines_you_drink);

        long userId = getArguments().getLong("arg_user_id");

        // The adapter gets the user id before any data is loaded.
        adapter.userId = userId;
        // Headers use the dimension section_header_top_height, and the callbacks below read items
        // straight from the adapter.
        itemDecoration = new StyledHeaderDecoration(
                getResources().getDimensionPixelSize(R.dimen.section_header_top_height),
                new StyledHeaderDecoration.StyledHeaderCallbacks() {
                    @Override
                    public final boolean isHeader(int itemPosition) {
                        // Position 0 is a header whenever it has an item. Elsewhere, if neither
                        // this item nor the previous one has a level, there is no header;
                        // otherwise there is one when either lacks a level or the two levels
                        // differ. For example, levels A, A, B give headers at positions 0 and 2
                        // only. Position -1 never yields a header.
                        SearchFilter.SearchSelection item = adapter.getItem(itemPosition);
                        if (item != null && itemPosition != -1) {
                            if (itemPosition != 0) {
                                SearchFilter.SearchSelection previousItem = adapter.getItem(itemPosition - 1);
                                if ((previousItem != null && previousItem.findWineStyleLevel() != null) || (item.findWineStyleLevel() != null)) {
                                    return (previousItem == null || previousItem.findWineStyleLevel() == null) || item.findWineStyleLevel() == null || !previousItem.findWineStyleLevel().equals(item.findWineStyleLevel());
                                }
                            } else {
                                return true;
                            }
                        }
                        return false; // return false if there isn't a level to display
                    }

                    @Override
                    public final SpannableString getHeaderTitle(int itemPosition) {
                        SearchFilter.SearchSelection item = adapter.getItem(itemPosition);

                        if (item != null && item.findWineStyleLevel() != null) {
                            String title = item.findWineStyleLevel().getName();
                            int ratingsCount = item.findWineStyleLevel().getThresholds_ratings_count();
                            int levelId = item.findWineStyleLevel().getId().intValue();

                            // get icon by wine style level id
                            switch (levelId){
                                case 2 : {
                                    return BaseUPPFragment.createRatingTitle(getContext(), R.color.cork_light, R.drawable.ic_handpicked_16dp, title, ratingsCount);
                                }
                                case 3 : {
                                    return BaseUPPFragment.createRatingTitle(getContext(), R.color.casetta_light, R.drawable.ic_honour_16, title, ratingsCount);
                                }
                                case 4 : {
                                    return BaseUPPFragment.createRatingTitle(getContext(), null, R.drawable.ic_winner_16dp, title, ratingsCount);
                                }
                                default : {
                                    return BaseUPPFragment.createRatingTitle(getContext(), R.color.barrel_light, R.drawable.ic_corkscrew_16dp, title, ratingsCount);
                                }
                            }
                        }

                        // return empty string if there isn't a level to display
                        return new SpannableString("");
                    }

                    @Override
                    public final void refreshColors() {

                    }

                    @Override
                    public final ColorSet getColorSet(int itemPosition) {
                        // Uses the same level-id mapping as getHeaderTitle. It returns TRANSPARENT
                        // when there is no item or the item has no level.
                        SearchFilter.SearchSelection item = adapter.getItem(itemPosition);
                        if (item != null && item.findWineStyleLevel() != null) {
                            int levelId = item.findWineStyleLevel().getId().intValue();
                            switch (levelId) {
                                case 2:
                                    return ColorSet.CORK;
                                case 3:
                                    return ColorSet.CASETTA;
                                case 4:
                                    return ColorSet.GRAPEVINE;
                                default:
                                    return ColorSet.BARREL;
                            }
                        }
                        return ColorSet.TRANSPARENT;
                    }
                });
        return view;
    }
}
