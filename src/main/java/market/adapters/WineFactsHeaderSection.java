/*
 * Builds the header row of a detail page in one pass inside createViewHolder. The row holds a
 * ratings chip with count, a description that can expand, acidity and body indicators, and a list
 * of style facts. bindHeader stores the values and expands the section; fullDescription comes from
 * the constructor and facts from its public field. Each part is hidden when its data is absent.
 * Description clamping is delegated to LineCountLayoutListener, and the profile chip icon is
 * loaded asynchronously into ChipIconTarget.
 */
package market.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.soltator.CoreApplication;
import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.WineStyleFacts;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.PageDetailBaseActivity;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import java.util.List;

import app.callbacks3.SearchFilter;
import codes.FieldTypeCodes;
import itemdecor.DividerDecoration;

public final class WineFactsHeaderSection extends CollapsibleSection<WineFactsHeaderSection.WineFactsHolder> {

    /**
     * Ratings are shown only when this is non-null and its ratingsCount is above zero.
     */
    public SearchFilter.SearchSelection summary;
    public String description;
    /**
     * Drawn as an image from 1 to 5 plus a low, medium or high label; null or zero hides both.
     */
    public Integer acidity;
    /**
     * Used directly as a drawable resource id for the body image; null hides the body image and
     * text.
     */
    public Integer bodied;
    public String bodiedText;
    public List<WineStyleFacts> facts;
    public SingleClickListener readMoreListener;
    /**
     * Only chooses the body text color; see the sameCode check in createViewHolder.
     */
    public int bodiedFlag;
    /**
     * When true the description always shows in full and read-more stays hidden.
     */
    public boolean fullDescription;

    public WineFactsHeaderSection(PageDetailBaseActivity.DelegateAdapter page, boolean fullDescription) {
        super(page);
        this.fullDescription = fullDescription;
    }

    @Override
    public final void bindViewHolder(WineFactsHolder holder, int position) {
    }

    @Override
    public final WineFactsHolder createViewHolder(ViewGroup parent) {
        final WineFactsHeaderSection.WineFactsHolder wineFactsHolder = new WineFactsHolder(parent);
        if (summary != null && summary.ratingsCount > 0) {

            wineFactsHolder.ratingsContainer.setVisibility(View.VISIBLE);
            wineFactsHolder.ratingsContainer.setOnClickListener(readMoreListener);
            // This is the photo URI that UpdateUserPhotoWorker stores after an upload; an empty or
            // missing value falls back to the star icon.
            String profileImage = CoreApplication.instance.getWineListPreferences().getString("pref_key_logo", null);
            if (!TextUtils.isEmpty(profileImage)) {
                wineFactsHolder.ratingsChip.setChipStartPadding(0);
                wineFactsHolder.ratingsChip.setChipIconSize(ViewUtils.dipToPixelNew(wineFactsHolder.ratingsChip.getContext(), 30f));
                // The profile placeholder is set before the request, so it stays in place if the
                // load fails, because ChipIconTarget ignores failures.
                wineFactsHolder.ratingsChip.setChipIconResource(R.drawable.ic_profile_48);
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(profileImage);
                request.transform(PicassoHelper.profileImageTransformation);
                request.into(new ChipIconTarget(wineFactsHolder));
            } else {
                wineFactsHolder.ratingsChip.setChipIconResource(R.drawable.ic_star_24dp);

            }
            wineFactsHolder.ratingsChip.setText(com.soltator.views.TextUtils.getRatingString(summary.rating));
            // The count is passed twice: once to pick the plural form and once as the format
            // argument. In English, 1 selects the singular form and 12 the plural form.
            wineFactsHolder.ratingsAmount.setText(wineFactsHolder.itemView.getContext().getResources().getQuantityString(R.plurals.ratings_plural, summary.ratingsCount, summary.ratingsCount));

        } else {
            wineFactsHolder.ratingsContainer.setVisibility(View.GONE);
        }
        // Both views start hidden so that an empty description leaves neither shown.
        wineFactsHolder.description.setVisibility(View.GONE);
        wineFactsHolder.readMore.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(description)) {
            wineFactsHolder.description.setVisibility(View.VISIBLE);
            wineFactsHolder.description.setText(description);
            // Tapping the text forwards to read-more. If LineCountLayoutListener has cleared that
            // listener because the text fits in under four lines, the tap does nothing.
            wineFactsHolder.description.setOnClickListener(v -> wineFactsHolder.readMore.callOnClick());
            wineFactsHolder.readMore.setOnClickListener(v -> {
                // Resetting lines and then the maximum to Integer.MAX_VALUE removes the four-line
                // clamp and shows the full text.
                wineFactsHolder.description.setLines(-1);
                wineFactsHolder.description.setMaxLines(Integer.MAX_VALUE);
            });
            if (fullDescription) {
                wineFactsHolder.description.setLines(-1);
                wineFactsHolder.description.setMaxLines(Integer.MAX_VALUE);
            } else {
                wineFactsHolder.readMore.setVisibility(View.VISIBLE);
                // The line count is only known after layout, so the decision to clamp or hide
                // read-more waits for the first global layout.
                wineFactsHolder.description.getViewTreeObserver().addOnGlobalLayoutListener(new LineCountLayoutListener(wineFactsHolder));
            }
        }

        // Acidity values 1 to 5 each have an image; for example, 4 selects ic_acidity_4 and,
        // through the label switch below, high_acidity.
        if (acidity != null && acidity > 0) {
            Integer imageRes = null;
            if (acidity != null) {
                switch (acidity) {
                    case 1:
                        imageRes = R.drawable.ic_acidity_1;
                        break;
                    case 2:
                        imageRes = R.drawable.ic_acidity_2;
                        break;
                    case 3:
                        imageRes = R.drawable.ic_acidity_3;
                        break;
                    case 4:
                        imageRes = R.drawable.ic_acidity_4;
                        break;
                    case 5:
                        imageRes = R.drawable.ic_acidity_5;
                        break;
                }
            }
            wineFactsHolder.acidityImage.setImageResource(imageRes);

            int labelRes = 0;
            if (acidity != null && acidity > 0) {
                switch (acidity) {
                    case 1:
                        labelRes = R.string.low_acidity;
                        break;
                    case 2:
                        labelRes = R.string.medium_acidity;
                        break;
                    // Every positive value from 3 upward is labelled high acidity.
                    default:
                        labelRes = R.string.high_acidity;
                        break;
                }
            } else {
                labelRes = R.string.empty;
            }
            wineFactsHolder.acidityValue.setText(labelRes);

            wineFactsHolder.acidityImage.setVisibility(View.VISIBLE);
            wineFactsHolder.acidityValue.setVisibility(View.VISIBLE);
        } else {
            wineFactsHolder.acidityImage.setVisibility(View.GONE);
            wineFactsHolder.acidityValue.setVisibility(View.GONE);
        }

        if (bodied != null) {
            wineFactsHolder.bodiedImage.setImageResource(bodied);
            wineFactsHolder.bodiedValue.setText(bodiedText);
            wineFactsHolder.bodiedImage.setVisibility(View.VISIBLE);
            wineFactsHolder.bodiedValue.setVisibility(View.VISIBLE);
        } else {
            wineFactsHolder.bodiedImage.setVisibility(View.GONE);
            wineFactsHolder.bodiedValue.setVisibility(View.GONE);
        }

        // The color is applied even when the body views are hidden. When
        // FieldTypeCodes.sameCode(2, bodiedFlag) holds the text uses cash_bold, otherwise
        // ruby_bold.
        if (FieldTypeCodes.sameCode(2, bodiedFlag)) {
            wineFactsHolder.bodiedValue.setTextColor(androidx.core.content.ContextCompat.getColor(wineFactsHolder.itemView.getContext(), R.color.cash_bold));
        } else {
            wineFactsHolder.bodiedValue.setTextColor(androidx.core.content.ContextCompat.getColor(wineFactsHolder.itemView.getContext(), R.color.ruby_bold));
        }
        // The facts list starts hidden, and a null or empty facts list keeps it that way.
        wineFactsHolder.factsRecyclerView.setVisibility(View.GONE);
        if (facts != null && !facts.isEmpty()) {
            wineFactsHolder.factsRecyclerView.setVisibility(View.VISIBLE);
            wineFactsHolder.factsRecyclerView.setAdapter(new WineStyleFactsAdapter(facts));
            DividerDecoration dividerDecoration = new DividerDecoration(wineFactsHolder.itemView.getContext());
            dividerDecoration.setDivider(androidx.core.content.ContextCompat.getDrawable(wineFactsHolder.itemView.getContext(), R.drawable.glass_backdrop_divider));
            // The divider is added once here, on a freshly created holder, so decorations do not
            // pile up.
            wineFactsHolder.factsRecyclerView.addItemDecoration(dividerDecoration);
        }

        return wineFactsHolder;

    }

    /**
     * Fields are assigned before expand(), because expanding can create the row, which reads them.
     * facts and fullDescription are not touched here.
     */
    public final void bindHeader(SearchFilter.SearchSelection summary, String description, Integer acidity, Integer bodied, String bodiedText, int bodiedFlag, SingleClickListener readMoterListener) {
        this.summary = summary;
        this.description = description;
        this.acidity = acidity;
        this.bodied = bodied;
        this.bodiedText = bodiedText;
        this.bodiedFlag = bodiedFlag;
        this.readMoreListener = readMoterListener;
        expand();
    }

    public final static class WineFactsHolder extends RecyclerView.ViewHolder {

        public final View ratingsContainer;
        public final Chip ratingsChip;
        public final TextView ratingsAmount;
        public final TextView description;
        public final View readMore;
        public final ImageView acidityImage;
        public final TextView acidityValue;
        public final ImageView bodiedImage;
        public final TextView bodiedValue;
        public final RecyclerView factsRecyclerView;

        public WineFactsHolder(ViewGroup parent) {
            // The holder inflates its own layout from the parent without attaching it, leaving
            // attachment to RecyclerView.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.page_detail_header_binder, parent, false));
            ratingsContainer = itemView.findViewById(R.id.ratings_container);
            ratingsChip = itemView.findViewById(R.id.ratings);
            ratingsAmount = itemView.findViewById(R.id.ratings_amount);
            description = itemView.findViewById(R.id.description);
            readMore = itemView.findViewById(R.id.read_more);
            acidityImage = itemView.findViewById(R.id.image_acidity);
            acidityValue = itemView.findViewById(R.id.acidity_value);
            bodiedImage = itemView.findViewById(R.id.image_bodied);
            bodiedValue = itemView.findViewById(R.id.bodied_value);
            factsRecyclerView = itemView.findViewById(R.id.interesting_facts_recycler_view);
        }
    }
}
