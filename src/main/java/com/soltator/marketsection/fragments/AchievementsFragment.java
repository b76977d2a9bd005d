/*
 * Lists the results of WinePreferenceQueries.listRankedStyles for the user id in the arguments and
 * groups them under section headers. The base class builds the list and adapter, then reloads
 * items through loadItems on every resume. This subclass points the adapter at the profile's user
 * and adds a header decoration. The decoration starts a new section wherever ratingsCount crosses
 * 100, colors each section, and titles it either with a style level and a rating badge or with a
 * top-ten heading for the country in the arguments.
 */
package com.soltator.marketsection.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TasteProfileAdapter;
import app.callbacks3.SearchFilter;
import app.util2.CountryQueries;
import app.feedback.WinePreferenceQueries;
import app.wine.attributes.AchievementType;
import itemdecor.StyledHeaderDecoration;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;
import com.soltator.models.ColorSet;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;

public class AchievementsFragment extends BaseUPPFragment {

    /**
     * Arguments as the achievements list screen passes them; no achievement type is set.
     */
    public static AchievementsFragment newInstance(ObjectTypeId objectTypeId, String countryCode, long userId) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("object_type_id", objectTypeId);
        arguments.putString("country_code", countryCode);
        arguments.putLong("arg_user_id", userId);
        AchievementsFragment fragment = new AchievementsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public RecyclerView achievementsList;

    @Override
    public ArrayList loadItems(ObjectTypeId objectType) {
        long userId = getArguments().getLong("arg_user_id");
        return WinePreferenceQueries.listRankedStyles(userId, getArguments().getSerializable("ARG_ACHIEVEMENT_TYPE") == AchievementType.AMBASSADOR);
    }

    @Override
    public void onDataLoaded() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // This is the same view id the base class looks up, so achievementsList and its adapter
        // are the inherited recyclerView and adapter.
        achievementsList = (RecyclerView) view.findViewById(R.id.taste_profile_data);

        final TasteProfileAdapter adapter = (TasteProfileAdapter) achievementsList.getAdapter();
        // This must come after super.onCreateView, which sets userId to the signed-in user; here
        // it is replaced with the profile user from the arguments.
        adapter.userId = getArguments().getLong("arg_user_id");

        StyledHeaderDecoration decoration = new StyledHeaderDecoration(getResources().getDimensionPixelSize(R.dimen.section_header_top_height), new StyledHeaderDecoration.StyledHeaderCallbacks() {
            @Override
            public boolean isHeader(int position) {
                SearchFilter.SearchSelection selection = adapter.getItem(position);
                // Position 0 is always a header, and a later item is one when it falls on the
                // other side of 100 from the item before it. For example, with counts 250, 120 and
                // 40, position 1 is not a header (both are above 100) and position 2 is.
                if (selection == null || position == RecyclerView.NO_POSITION) {
                    return false;
                } else if (position == 0) {
                    return true;
                } else {
                    SearchFilter.SearchSelection old = adapter.getItem(position - 1);
                    return old.ratingsCount > 100 != selection.ratingsCount > 100;
                }
            }

            @Override
            public ColorSet getColorSet(int position) {
                SearchFilter.SearchSelection selection = adapter.getItem(position);
                // Items above 100 ratings get GRAPEVINE, the rest GOLDEN, and a position with no
                // item gets TRANSPARENT.
                return selection != null ? (selection.ratingsCount > 100 ? ColorSet.GRAPEVINE : ColorSet.GOLDEN) : ColorSet.TRANSPARENT;
            }

            @Override
            public SpannableString getHeaderTitle(int position) {
                SearchFilter.SearchSelection selection = adapter.getItem(position);
                SpannableString spannableString;
                if (selection == null) {
                    spannableString = new SpannableString("");
                } else if (selection.findWineStyleLevel() != null && selection.ratingsCount > 100) {
                    return createRatingTitle(getContext(), null, R.drawable.ic_winner_16dp, selection.findWineStyleLevel().getName(), 100);
                } else {
                    // The two leading spaces keep index 0 free for the flag ImageSpan below;
                    // without a country code, the heading simply starts with a blank.
                    spannableString =
                            new SpannableString("  " + getString(R.string.top_ten_in_heading, CountryQueries.getCountryNameByCode(getArguments().getString("country_code"))));
                    String code = getArguments().getString("country_code");
                    if (code != null) {
                        Drawable d = ViewUtils.getCountryFlagDrawable(getContext(), code);
                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                        spannableString.setSpan(new ImageSpan(d, ImageSpan.ALIGN_CENTER), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }

                return spannableString;
            }


            @Override
            public void refreshColors() {

            }
        });

        achievementsList.addItemDecoration(decoration);

        return view;
    }
}
