/*
 * Lists wine types with a ratio each and scales every row by that ratio. The ratio sets the type
 * text's size, weight and color and the size of a bullet tinted in the type's color, and INFERRED
 * rows can also show it as a whole percentage. onCreateViewHolder builds a GuidelineBinding and
 * needs all five child views of the row layout.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.views.binding.GuidelineBinding;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.marketsection.R;
import com.soltator.models.WineTypeRatioModel;
import com.soltator.views.Util;
import app.reviews.translate.WineTypeFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class WineTypeAdapter extends RecyclerView.Adapter {
    public final List<WineTypeRatioModel> wineTypes;
    public boolean hidePercentages;


    @Override
    public int getItemCount() {
        return this.wineTypes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WineTypeViewHolder wineTypeViewHolder = (WineTypeViewHolder) holder;
        WineTypeRatioModel wineTypeModel = this.wineTypes.get(position);
        wineTypeViewHolder.binding.subtitleText.setText(WineTypeFormatter.getDisplayName(wineTypeModel.getWineType(), wineTypeViewHolder.itemView.getResources()));
        TextView subtitleText = wineTypeViewHolder.binding.subtitleText;
        float ratio = wineTypeModel.getRatio();
        // Unit 2 is scaled pixels. Sizes step at 0.05, 0.2 and 0.35: ratio 0.1 gives 16sp, 0.3
        // gives 18sp, 0.5 gives 20sp, and exactly 0.2 already gives 18sp.
        subtitleText.setTextSize(2, ratio < 0.05F ? 14.0F : (ratio < 0.2F ? 16.0F : (ratio < 0.35F ? 18.0F : 20.0F)));
        if (wineTypeModel.getRatio() >= 0.2F) {
            TextView boldText = wineTypeViewHolder.binding.subtitleText;
            // Typeface style 1 is Typeface.BOLD, applied from 0.2 up. Below 0.2 the style is
            // reset, so a recycled holder does not keep bold from an earlier binding.
            boldText.setTypeface(boldText.getTypeface(), 1);
        } else {
            subtitleText.setTypeface(Typeface.create(subtitleText.getTypeface(), Typeface.NORMAL));
        }

        // The color changes only above 0.05 while the size changes at 0.05, so ratio exactly 0.05
        // gets 16sp text in the light color.
        wineTypeViewHolder.binding.subtitleText.setTextColor(androidx.core.content.ContextCompat.getColor(wineTypeViewHolder.itemView.getContext(), wineTypeModel.getRatio() > 0.05F?R.color.smoke:R.color.smoke_light));
        ViewGroup.LayoutParams layoutParams = wineTypeViewHolder.binding.imageView.getLayoutParams();
        Context context = wineTypeViewHolder.itemView.getContext();
        // The bullet is square: 16dp above 0.35, 12dp above 0.2, 8dp otherwise. These tests are
        // strict, unlike the text size ones, so ratio 0.35 gives a 12dp bullet beside 20sp text.
        layoutParams.height = Util.dpToPx(context, wineTypeModel.getRatio() > 0.35F?16.0F:(wineTypeModel.getRatio() > 0.2F?12.0F:8.0F));
        layoutParams = wineTypeViewHolder.binding.imageView.getLayoutParams();
        context = wineTypeViewHolder.itemView.getContext();
        layoutParams.width = Util.dpToPx(context, wineTypeModel.getRatio() > 0.35F?16.0F:(wineTypeModel.getRatio() > 0.2F?12.0F:8.0F));
        wineTypeViewHolder.binding.imageView.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(wineTypeViewHolder.itemView.getContext(), WineTypeFormatter.getColorRes(wineTypeModel.getWineType())));
        // The layout params were changed in place rather than set again, so a new layout pass must
        // be requested for the size to apply.
        wineTypeViewHolder.binding.imageView.requestLayout();
        // A percentage is shown only for INFERRED types. For example, ratio 0.456 times 100
        // formatted with "#" gives "46%". For other rows the text is hidden.
        if (!this.hidePercentages && wineTypeModel.getType().equalsIgnoreCase(TypeOf.INFERRED.name())) {
            wineTypeViewHolder.binding.titleText.setText(String.format("%s%%", new DecimalFormat("#").format(wineTypeModel.getRatio() * 100.0F)));
            wineTypeViewHolder.binding.titleText.setVisibility(View.VISIBLE);
        } else {
            // Also reached for INFERRED rows when hidePercentages is set; GONE keeps a recycled
            // row from showing an earlier percentage.
            wineTypeViewHolder.binding.titleText.setVisibility(View.GONE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wine_type, parent, false);
        // id is updated before each lookup, so when a child is missing the exception names the
        // first absent view's resource.
        int id = R.id.guideline_end;
        Guideline guidelineEnd = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (guidelineEnd != null) {
            id = R.id.guideline_start;
            Guideline guidelineStart = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (guidelineStart != null) {
                id = R.id.iv_bullet;
                ImageView bullet = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (bullet != null) {
                    id = R.id.tv_wine_percentage;
                    TextView percentageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (percentageText != null) {
                        id = R.id.tv_wine_type;
                        TextView wineTypeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (wineTypeText != null) {
                            // The inflated root must be a ConstraintLayout, as the cast assumes.
                            ConstraintLayout root = (ConstraintLayout) view;
                            GuidelineBinding binding = new GuidelineBinding(root, guidelineEnd, guidelineStart, bullet, percentageText, wineTypeText);
                            return new WineTypeViewHolder(binding);
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }


    /**
     * The list is stored as given; hidePercentages is a public field and a change shows on the
     * next bind.
     */
    public WineTypeAdapter(ArrayList wineTypes, boolean hidePercentages) {
        this.wineTypes = wineTypes;
        this.hidePercentages = hidePercentages;
    }

    public static final class WineTypeViewHolder extends RecyclerView.ViewHolder {
        public final GuidelineBinding binding;
        public WineTypeViewHolder(GuidelineBinding binding) {
            super(binding.asConstraintLayout());
            this.binding = binding;
        }
    }
}
