/*
 * Shows a bottom sheet where the user rates a wine's structure dimensions on seek bars, starting
 * from their own earlier values or else the shared ones. onCreate reads the vintage id, wine type
 * and the two Structure objects from the arguments, and setupDialog later uses them. setupDialog
 * loads the vintage and the current user's style entry to fill the heading and subheading. It then
 * builds one DimensionValue per dimension that fits the wine type through getDimensionValue and
 * hands that list to StructureAdapter. Each bound row's seek bar gets a listener holding its
 * DimensionValue, and the done button's listener gets the same list, so both work on the same
 * objects. The sheet dismisses itself when arguments are missing or no dimension applies.
 */
package com.soltator.marketsection.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.DatabaseHelper;
import app.reviews.DispatchClickListener;

import com.soltator.marketsection.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.databasemanager.othermodels.StructureDimension;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleLevel;
import com.soltator.jsonModels.TasteCharacteristics;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class TasteCharacteristicsStructureFeedbackFragment extends BottomSheetDialogFragment {

    public static final int DEFAULT_VALUE = 0;

    public WineType wineType;
    /**
     * Shared structure values, used as the fallback when the user has no value for a dimension;
     * may be null.
     */
    public TasteCharacteristics.Structure structure;
    /**
     * The user's own earlier values, checked first for each dimension; may be null.
     */
    public TasteCharacteristics.Structure userStructure;

    public RecyclerView recyclerView;

    /**
     * vintageId is always read and becomes 0 when its key is absent, while localUserVintageId
     * stays null unless its key is present.
     */
    public long vintageId;
    public Long localUserVintageId;
    public boolean openedAfterAddingReview;

    public ProgressCallback callback;

    /**
     * Resolves a dimension's starting value in three steps: the user's value if userStructure has
     * one, else the value from structure, else 3.0. A null object or null field moves on to the
     * next source. For example, with userStructure.tannin null and structure.tannin 2.4, TANNIN
     * yields 2.4; with both null it yields 3.0. Any dimension outside the five cases goes straight
     * to the default.
     */
    public final float getDimensionValue(StructureDimension structureDimension) {
        switch (structureDimension) {
            case INTENSITY:
                // fall through
            case TANNIN:
                // fall through
            case SWEETNESS:
                // fall through
            case ACIDITY:
                // fall through
            case FIZZINESS:
                if(userStructure != null) {
                    if(structureDimension == StructureDimension.INTENSITY && userStructure.intensity != null) {
                        return userStructure.intensity;
                    }
                    if(structureDimension == StructureDimension.TANNIN && userStructure.tannin != null) {
                        return userStructure.tannin;
                    }
                    if(structureDimension == StructureDimension.SWEETNESS && userStructure.sweetness != null) {
                        return userStructure.sweetness;
                    }
                    if(structureDimension == StructureDimension.ACIDITY && userStructure.acidity != null) {
                        return userStructure.acidity;
                    }
                    if(structureDimension == StructureDimension.FIZZINESS && userStructure.fizziness != null) {
                        return userStructure.fizziness;
                    }

                }
                if(structure != null) {
                    if(structureDimension == StructureDimension.INTENSITY && structure.intensity != null) {
                        return structure.intensity;
                    }
                    if(structureDimension == StructureDimension.TANNIN && structure.tannin != null) {
                        return structure.tannin;
                    }
                    if(structureDimension == StructureDimension.SWEETNESS && structure.sweetness != null) {
                        return structure.sweetness;
                    }
                    if(structureDimension == StructureDimension.ACIDITY && structure.acidity != null) {
                        return structure.acidity;
                    }
                    if(structureDimension == StructureDimension.FIZZINESS && structure.fizziness != null) {
                        return structure.fizziness;
                    }
                }
                // fall through
            default:
                // Neither structure has a value for this dimension
                return 3.0F;
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate so the style is in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialogTransparentBackground);

        // Without arguments there is no vintage or wine type to work with, so the sheet closes and
        // none of the fields below are set.
        if(getArguments() == null) {
            dismiss();
            return;
        }

        vintageId = getArguments().getLong("VINTAGE_ID");

        if (getArguments().containsKey("LOCAL_USER_VINTAGE_ID")) {
            localUserVintageId = getArguments().getLong("LOCAL_USER_VINTAGE_ID");
        }

        // Defaults to false, which selects the plain taste characteristics heading in setupDialog.
        openedAfterAddingReview = getArguments().getBoolean("ARG_OPENED_AFTER_ADDING_REVIEW", false);

        // These casts yield null for missing keys; a null wineType later leaves the dimension list
        // empty and the sheet dismisses itself.
        wineType = (WineType) getArguments().getSerializable("ARG_WINE_TYPE");

        structure = (TasteCharacteristics.Structure) getArguments().getSerializable("ARG_TASTE_CHARACTERISTICS_STRUCTURE");
        userStructure = (TasteCharacteristics.Structure) getArguments().getSerializable("ARG_USER_TASTE_CHARACTERISTICS_STRUCTURE");
    }

    /**
     * Pairs a fixed dimension with a mutable value; the same instances sit in the adapter's list
     * and in the done button's listener.
     */
    public final class DimensionValue {
        public DimensionValue(StructureDimension dimension, float value) {
            this.dimension = dimension;
            this.value = value;
        }
        public final StructureDimension dimension;
        public float value;
    }

    public final class StructureAdapter extends RecyclerView.Adapter<StructureAdapter.StructureViewHolder> {
        public List<DimensionValue> items;

        public Context context;

        public StructureAdapter(Context context, ArrayList<DimensionValue> dimensionValues) {
            this.context = context;
            items = dimensionValues;
        }

        @Override
        public final StructureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View itemView = layoutInflater.inflate(R.layout.structure_dimension_feedback_item, parent, false);
            return new StructureViewHolder(itemView);
        }

        @Override
        public final void onBindViewHolder(StructureViewHolder holder, int position) {
            final DimensionValue dimensionValue = items.get(position);
            holder.titleText.setText(dimensionValue.dimension.getStringResourceId1());
            holder.subtitleText.setText(dimensionValue.dimension.getStringResourceId2());

            // Maps the value onto seek bar progress as value * 100 - 100, truncated by the cast:
            // 3.0 gives 200, 1.0 gives 0 and 2.456 gives 145.
            int progress = (int)(dimensionValue.value * 100 - 100);
            holder.seekBar.setProgress(progress);
            // A fresh listener is attached on every bind so it holds the DimensionValue of this
            // position, not that of a row the holder showed before.
            holder.seekBar.setOnSeekBarChangeListener(new ProgressScaleListener(dimensionValue));
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        public final class StructureViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleText;
            public final TextView subtitleText;
            public final SeekBar seekBar;

            public StructureViewHolder(final View itemView) {
                super(itemView);

                titleText = (TextView) itemView.findViewById(com.soltator.marketsection.R.id.text1);
                subtitleText = (TextView) itemView.findViewById(com.soltator.marketsection.R.id.text2);
                seekBar = (SeekBar) itemView.findViewById(com.soltator.marketsection.R.id.seek_bar);
                // Posted to the seek bar, so the runnable runs later on the UI thread instead of
                // inside this constructor.
                seekBar.post(new androidx.activity.b_2(this, 24));
            }
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public final void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.taste_characteristics_structure_feedback, null);
        dialog.setContentView(contentView);

        // Keeps the sheet from being swiped away; if the bottom sheet view cannot be found, the
        // exception is swallowed and the sheet stays hideable.
        try {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(getDialog().getWindow().getDecorView().findViewById(R.id.design_bottom_sheet));
            behavior.setHideable(false);
        } catch (Exception ignored) {}

        TextView headingTextView = contentView.findViewById(com.soltator.marketsection.R.id.heading);
        TextView subheadingTextView = contentView.findViewById(com.soltator.marketsection.R.id.sub_heading);

        String levelString = null;
        String regionName = null;
        String styleName = null;
        // Null when no vintage has this id; the style lookup is then skipped and the subheading
        // keeps its layout text.
        final Vintage currentVintage = DatabaseHelper.getVintageDao2().load(vintageId);

        if(currentVintage != null && currentVintage.getLocal_wine() != null && currentVintage.getLocal_wine().getStyle_id() != null) {
            // Finds the current user's entry for this wine's style, limited to one row, and reads
            // the level, regional and varietal names from it; any missing link leaves the matching
            // string null.
            QueryBuilder userWineStyleQueryBuilder = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
            WhereCondition userCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(UserWineStyleDao.Properties.User_id);
            WhereCondition[] styleConditions = {UserWineStyleDao.Properties.Style_id.eq(currentVintage.getLocal_wine().getStyle_id())};
            userWineStyleQueryBuilder.where(userCondition, styleConditions);
            userWineStyleQueryBuilder.limit(1);
            UserWineStyle userWineStyle = (UserWineStyle) userWineStyleQueryBuilder.unique();
            if(userWineStyle != null) {
                WineStyleLevel wineStyleLevel = userWineStyle.getWineStyleLevel();
                if(wineStyleLevel != null) {
                    levelString = wineStyleLevel.getName();
                }

                WineStyle wineStyle = userWineStyle.getWineStyle();
                if(wineStyle != null) {
                    regionName = wineStyle.getRegional_name();
                    styleName = wineStyle.getVarietal_name();
                }
            }
        }

        // After a review the subheading needs all three names, otherwise only the regional and
        // varietal names; if a required name is null the subheading is left untouched.
        if(openedAfterAddingReview) {
            headingTextView.setText(R.string.help_us_describe_the_taste);

            if(levelString != null && regionName != null && styleName != null) {
                subheadingTextView.setText(getString(R.string.as_an_level_of_regional_varietal_we_would_love_your_help_describing_this_wine_to_other_soltator_users, levelString, regionName, styleName));
            }

        } else {
            headingTextView.setText(R.string.taste_characteristics);

            if (regionName != null && styleName != null) {
                subheadingTextView.setText(getString(R.string.based_on_a_typical_regional_varietal, regionName, styleName));
            }

        }

        // Each wine type selects its own ordered rows: RED gets intensity, tannin, sweetness and
        // acidity, SPARKLING drops tannin and sweetness and adds fizziness, and FORTIFIED, DESSERT
        // and ROSE share the WHITE set.
        final ArrayList<DimensionValue> dimensionValues = new ArrayList<>();
        if(wineType != null) {
            switch (wineType) {
                case RED:
                    dimensionValues.add(new DimensionValue(StructureDimension.INTENSITY, getDimensionValue(StructureDimension.INTENSITY)));
                    dimensionValues.add(new DimensionValue(StructureDimension.TANNIN, getDimensionValue(StructureDimension.TANNIN)));
                    dimensionValues.add(new DimensionValue(StructureDimension.SWEETNESS, getDimensionValue(StructureDimension.SWEETNESS)));
                    dimensionValues.add(new DimensionValue(StructureDimension.ACIDITY, getDimensionValue(StructureDimension.ACIDITY)));
                    break;
                case WHITE:
                    dimensionValues.add(new DimensionValue(StructureDimension.INTENSITY, getDimensionValue(StructureDimension.INTENSITY)));
                    dimensionValues.add(new DimensionValue(StructureDimension.SWEETNESS, getDimensionValue(StructureDimension.SWEETNESS)));
                    dimensionValues.add(new DimensionValue(StructureDimension.ACIDITY, getDimensionValue(StructureDimension.ACIDITY)));
                    break;
                case SPARKLING:
                    dimensionValues.add(new DimensionValue(StructureDimension.INTENSITY, getDimensionValue(StructureDimension.INTENSITY)));
                    dimensionValues.add(new DimensionValue(StructureDimension.ACIDITY, getDimensionValue(StructureDimension.ACIDITY)));
                    dimensionValues.add(new DimensionValue(StructureDimension.FIZZINESS, getDimensionValue(StructureDimension.FIZZINESS)));
                    break;
                case FORTIFIED:
                    // fall through
                case DESSERT:
                    // fall through
                case ROSE:
                    dimensionValues.add(new DimensionValue(StructureDimension.INTENSITY, getDimensionValue(StructureDimension.INTENSITY)));
                    dimensionValues.add(new DimensionValue(StructureDimension.SWEETNESS, getDimensionValue(StructureDimension.SWEETNESS)));
                    dimensionValues.add(new DimensionValue(StructureDimension.ACIDITY, getDimensionValue(StructureDimension.ACIDITY)));
                    break;
            }
        }

        // A null wineType or a type with no case leaves the list empty, and the sheet closes
        // before the recycler view is wired.
        if(dimensionValues.isEmpty()) {
            dismiss();
            return;
        }

        recyclerView = (RecyclerView) contentView.findViewById(com.soltator.marketsection.R.id.recycler_view_structure);

        StructureAdapter structureAdapter = new StructureAdapter(getContext(), dimensionValues);
        recyclerView.setAdapter(structureAdapter);

        View doneButton = contentView.findViewById(com.soltator.marketsection.R.id.done);
        // The listener receives the same DimensionValue objects the rows were bound with, plus the
        // loaded vintage, which may be null.
        doneButton.setOnClickListener(new DispatchClickListener(4, this, dimensionValues, currentVintage));
    }

    public interface ProgressCallback {}
}
