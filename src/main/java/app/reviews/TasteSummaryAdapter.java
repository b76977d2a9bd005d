/*
 * Shows a taste summary card with two inner lists: flavor groups from the community data, and
 * structure sliders from either the user's own input or the community structure. All data lives in
 * a TasteSummaryState taken from the host activity's view model; the adapter reads it and writes
 * back displayedStructure and animatedIndices. createViewHolder sets up the flavor list and, when
 * no community structure exists, sums keyword mentions into userReviewCount, which bindViewHolder
 * later shows. Bind then picks the structure source, fills the slider list and wires the edit and
 * action buttons.
 */
package app.reviews;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;

import app.ui.clicks.ClickDispatcher;

import app.listeners.VintageDetailsBaseActivity;
import com.soltator.databasemanager.othermodels.StructureDimension;
import com.soltator.jsonModels.Flavor;
import com.soltator.jsonModels.FlavorKeyword;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.views.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.listeners.ActionClickListener;

import app.ui.StableIdAdapter;

import soltator.web.app.R;

public final class TasteSummaryAdapter extends OptionalHeaderAdapter {
    public final Context context;
    /**
     * Set in createViewHolder only when there is flavor data but no community structure;
     * bindViewHolder shows it as the review count only if it is above 0.
     */
    public int userReviewCount = 0;
    public TasteSummaryHost host;
    public TasteSummaryState state;
    /**
     * Read by FlavorAdapter.getItemCount; reset to false whenever a holder is created with more
     * than three flavors.
     */
    public boolean showAllFlavors;

    /**
     * Builds bold, coloured HTML around str. Masking with 16777215 (0xFFFFFF) drops the alpha
     * byte, so a colour of 0xFFC0392B becomes "#c0392b" in the font tag.
     */
    public static String formatHighlight(TasteSummaryAdapter tasteSummaryAdapter, Context context, int i, String str) {
        return "<b><font color=\"" + ("#" + Integer.toHexString(ContextCompat.getColor(context, i) & 16777215)) + "\">" + str + "</font></b>";
    }

    /**
     * Pairs come out in a fixed order (intensity, tannin, sweetness, acidity, fizziness), with
     * null dimensions skipped; a null structure gives an empty list, never null.
     */
    public static ArrayList buildStructurePairs(TasteCharacteristics.Structure structure) {
        ArrayList arrayList = new ArrayList();
        if (structure != null) {
            if (structure.intensity != null) {
                arrayList.add(new Pair(StructureDimension.INTENSITY, structure.intensity));
            }
            if (structure.tannin != null) {
                arrayList.add(new Pair(StructureDimension.TANNIN, structure.tannin));
            }
            if (structure.sweetness != null) {
                arrayList.add(new Pair(StructureDimension.SWEETNESS, structure.sweetness));
            }
            if (structure.acidity != null) {
                arrayList.add(new Pair(StructureDimension.ACIDITY, structure.acidity));
            }
            if (structure.fizziness != null) {
                arrayList.add(new Pair(StructureDimension.FIZZINESS, structure.fizziness));
            }
        }
        return arrayList;
    }

    public final void showMenuItem(int i, android.view.Menu menu) {
        MenuItem findItem;
        // A null menu or a missing item is ignored; the method only ever shows an item, never
        // hides one.
        if (menu != null && (findItem = menu.findItem(i)) != null) {
            findItem.setVisible(true);
        }
    }

    /**
     * The host must be a VintageDetailsBaseActivity, since the cast is unchecked. The state object is shared
     * with the page state, so it outlives this adapter.
     */
    public TasteSummaryAdapter(StableIdAdapter stableIdAdapter, Context context2, TasteSummaryHost tasteSummaryHost) {
        super(stableIdAdapter);
        this.context = context2;
        this.host = tasteSummaryHost;
        this.state = ((VintageDetailsBaseActivity) tasteSummaryHost).vintageDetailsViewModel.tasteSummaryState;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        TasteSummaryViewHolder tasteSummaryViewHolder = new TasteSummaryViewHolder(android.support.v4.media.ViewHelper.inflate(viewGroup, R.layout.taste_characteristics_summary, viewGroup, false));
        // Reading flavor assumes state.tasteCharacteristics is already set when the holder is
        // created.
        List<Flavor> list = this.state.tasteCharacteristics.flavor;
        if (list != null && !list.isEmpty()) {
            // The flavor list and its heading are shown only when flavor data exists; without it
            // the show-more button and userReviewCount are left untouched.
            tasteSummaryViewHolder.flavorList.setVisibility(View.VISIBLE);
            tasteSummaryViewHolder.talkAboutView.setVisibility(View.VISIBLE);
            List<Flavor> list2 = this.state.tasteCharacteristics.flavor;
            // The flavor adapter is made once per holder from the list as it is now;
            // bindViewHolder does not replace it.
            FlavorAdapter flavorAdapter = new FlavorAdapter(this.context, list2);
            tasteSummaryViewHolder.flavorList.setAdapter(flavorAdapter);
            // The show-more button appears only above three flavors, matching the three-row cap in
            // FlavorAdapter.getItemCount; for example, 5 flavors show 3 rows plus the button.
            if (list2.size() > 3) {
                tasteSummaryViewHolder.showMoreButton.setVisibility(View.VISIBLE);
                this.showAllFlavors = false;
                tasteSummaryViewHolder.showMoreButton.setOnClickListener(new DispatchClickListener(1, this, tasteSummaryViewHolder, flavorAdapter));
            }
            if (this.state.tasteCharacteristics.structure == null) {
                // Without structure data, count the keyword mentions instead
                this.userReviewCount = 0;
                for (Flavor flavor : this.state.tasteCharacteristics.flavor) {
                    if (flavor.primary_keywords != null) {
                        for (FlavorKeyword flavorKeyword : flavor.primary_keywords) {
                            // For example, keyword counts of 4 and 2 in one flavor and 3 in
                            // another give 9.
                            this.userReviewCount = flavorKeyword.count + this.userReviewCount;
                        }
                    }
                }
            }
        }
        // Fired on each holder creation, not on each bind.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.TASTE_SUMMARY_CARD_SHOW, "wine_id", ((VintageDetailsBaseActivity) this.host).getWineId());
        return tasteSummaryViewHolder;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TasteSummaryViewHolder tasteSummaryViewHolder = (TasteSummaryViewHolder) viewHolder;
        boolean z = false;
        // A user structure shows the action button; failing that, a community structure shows the
        // edit button; with neither, visibility is left as it was, which is hidden on a fresh
        // holder.
        if (this.state.structure != null) {
            tasteSummaryViewHolder.editButton.setVisibility(View.GONE);
            tasteSummaryViewHolder.actionButton.setVisibility(View.VISIBLE);
        } else {
            TasteCharacteristics.Structure structure = this.state.tasteCharacteristics.structure;
            if (structure != null) {
                tasteSummaryViewHolder.editButton.setVisibility(View.VISIBLE);
                tasteSummaryViewHolder.actionButton.setVisibility(View.GONE);
            }
        }
        // Stays null when no structure source applies, and that null is what gets stored and
        // passed to the action listener.
        ArrayList<Pair<StructureDimension, Float>> arrayList = null;
        TasteSummaryState tasteSummaryState = this.state;
        // The user's own values win only when basedOnInput is true and a user structure exists;
        // otherwise the community structure is used, and failing that only the keyword count is
        // shown, with no sliders.
        if (!tasteSummaryState.basedOnInput || tasteSummaryState.structure == null) {
            TasteCharacteristics.Structure structure2 = this.state.tasteCharacteristics.structure;
            if (structure2 != null) {
                arrayList = buildStructurePairs(structure2);
                Integer num = this.state.tasteCharacteristics.structure.calculated_structure_count;
                // The count line appears only for a positive calculated_structure_count; for
                // example, 12 shows the based_on_x_user_reviews text with 12, while null or 0
                // leaves the line as it was.
                if (num != null && num.intValue() > 0) {
                    tasteSummaryViewHolder.basedOnText.setVisibility(View.VISIBLE);
                    TextView textView = tasteSummaryViewHolder.basedOnText;
                    Context context2 = this.context;
                    textView.setText(context2.getString(R.string.based_on_x_user_reviews, this.state.tasteCharacteristics.structure.calculated_structure_count));
                }
            } else if (this.userReviewCount > 0) {
                tasteSummaryViewHolder.basedOnText.setVisibility(View.VISIBLE);
                TextView textView2 = tasteSummaryViewHolder.basedOnText;
                Context context3 = this.context;
                textView2.setText(context3.getString(R.string.based_on_x_user_reviews, Integer.valueOf(this.userReviewCount)));
            }
        } else {
            // User values replace the community ones entirely, and the based-on text switches to
            // based_on_your_input.
            arrayList = buildStructurePairs(this.state.structure);
            tasteSummaryViewHolder.basedOnText.setVisibility(View.VISIBLE);
            tasteSummaryViewHolder.basedOnText.setText(this.context.getString(R.string.based_on_your_input));
            // Marks the sliders as coming from the user's input for StructureAdapter.
            z = true;
        }
        // A null or empty list leaves the structure list hidden; otherwise a fresh adapter is set
        // on every bind.
        if (arrayList != null && !arrayList.isEmpty()) {
            tasteSummaryViewHolder.structureList.setVisibility(View.VISIBLE);
            StructureAdapter structureAdapter = new StructureAdapter(this.context, arrayList);
            structureAdapter.fromUserInput = z;
            tasteSummaryViewHolder.structureList.setAdapter(structureAdapter);
        }
        // Written even when null, so the state holds whatever this bind displayed.
        this.state.displayedStructure = arrayList;
        tasteSummaryViewHolder.editButton.setOnClickListener(new com.stripe.android.paymentsheet.ui.ClickDispatcher(this, 23));
        // The action listener gets the same list that was displayed.
        tasteSummaryViewHolder.actionButton.setOnClickListener(new ActionClickListener(10, this, arrayList));
    }

    public interface TasteSummaryHost {
    }

    /**
     * basedOnInput starts true, so a user structure is preferred as soon as one is set;
     * animatedIndices records slider rows that have already been animated.
     */
    public static final class TasteSummaryState {
        public boolean animationStarted;
        public boolean changed;
        public ArrayList entries = new ArrayList();
        public List values;
        public List defaults;
        public TasteCharacteristics.Structure selected;
        public ArrayList displayedStructure;
        public boolean basedOnInput = true;
        public HashSet<Integer> animatedIndices = new HashSet<>();
        public TasteCharacteristics tasteCharacteristics;
        public TasteCharacteristics.Structure structure;
        public List<Pair<StructureDimension, Float>> structurePairs;
    }

    /**
     * Lists flavor groups. Each row shows up to three keyword names, the group's icon and a
     * highlighted mention count, and the row count depends on the outer adapter's showAllFlavors.
     */
    public final class FlavorAdapter extends RecyclerView.Adapter {
        public final TasteSummaryAdapter outer = TasteSummaryAdapter.this;
        public Context context;
        public List<Flavor> flavors;

        public final class FlavorViewHolder extends RecyclerView.ViewHolder {
            public final View divider;
            public final TextView groupText;
            public final ImageView groupIcon;
            public final TextView keywordsText;

            public FlavorViewHolder(View view) {
                super(view);
                this.divider = view.findViewById(R.id.divider);
                this.groupIcon = (ImageView) view.findViewById(R.id.image_view);
                this.keywordsText = (TextView) view.findViewById(R.id.keywords);
                this.groupText = (TextView) view.findViewById(R.id.group);
            }
        }

        public FlavorAdapter(Context context2, List<Flavor> list) {
            this.context = context2;
            this.flavors = list;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new FlavorViewHolder(LayoutInflater.from(this.context).inflate(R.layout.taste_characteristic_item, viewGroup, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            FlavorViewHolder flavorViewHolder = (FlavorViewHolder) viewHolder;
            // Reset to visible before it is hidden for row 0, since holders are recycled across
            // positions.
            flavorViewHolder.divider.setVisibility(View.VISIBLE);
            if (i == 0) {
                flavorViewHolder.divider.setVisibility(View.GONE);
            }
            StringBuilder sb = new StringBuilder("");
            Flavor flavor = this.flavors.get(i);
            int mentionCount = 0;
            if (flavor.primary_keywords != null) {
                // All mentions are counted, but at most three keywords are listed
                boolean listingNames = true;
                for (int keywordIndex = 0; keywordIndex < flavor.primary_keywords.size(); keywordIndex++) {
                    FlavorKeyword flavorKeyword = flavor.primary_keywords.get(keywordIndex);
                    mentionCount += flavorKeyword.count;
                    if (listingNames) {
                        sb.append(flavorKeyword.name);
                        // Names stop after index min(3, size) - 1, which gets no trailing comma;
                        // with five keywords the text is "a, b, c" while all five counts are
                        // summed, and with one keyword it is just "a".
                        if (keywordIndex != Math.min(3, flavor.primary_keywords.size()) - 1) {
                            sb.append(", ");
                        } else {
                            listingNames = false;
                        }
                    }
                }
            }
            flavorViewHolder.keywordsText.setText("");
            // Only text longer than one character is shown, with its first letter upper-cased;
            // shorter text leaves the label empty.
            if (sb.length() > 1) {
                flavorViewHolder.keywordsText.setText(Character.toString(Character.toUpperCase(sb.charAt(0))) + sb.toString().substring(1));
            }
            // Cleared first so a recycled row without a group shows no old icon or text.
            flavorViewHolder.groupIcon.setImageDrawable(null);
            flavorViewHolder.groupText.setText(null);
            if (flavor.group != null) {
                flavorViewHolder.groupIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), flavor.group.getDrawableResourceId(), null));
                // One mention uses the singular string and more use the plural with the count; 0
                // mentions leave the group text empty.
                if (mentionCount == 1) {
                    flavorViewHolder.groupText.setText(TextUtils.getFormattedText(this.context.getString(R.string.one_mention_of_x_notes, TasteSummaryAdapter.formatHighlight(TasteSummaryAdapter.this, this.context, flavor.group.getColorResourceId(), this.context.getString(flavor.group.getStringResourceId())))));
                } else if (mentionCount > 1) {
                    flavorViewHolder.groupText.setText(TextUtils.getFormattedText(this.context.getString(R.string.x_mentions_of_y_notes, Integer.valueOf(mentionCount), TasteSummaryAdapter.formatHighlight(TasteSummaryAdapter.this, this.context, flavor.group.getColorResourceId(), this.context.getString(flavor.group.getStringResourceId())))));
                }
            }
            flavorViewHolder.itemView.setOnClickListener(new ClickDispatcher(9, this, flavor));
        }

        @Override
        public final int getItemCount() {
            // Collapsed shows at most three rows: 2 flavors give 2 and 7 give 3; expanded shows
            // all.
            return !TasteSummaryAdapter.this.showAllFlavors ? Math.min(3, this.flavors.size()) : this.flavors.size();
        }
    }

    public static final class TasteSummaryViewHolder extends RecyclerView.ViewHolder {
        public final TextView basedOnText;
        public final RecyclerView flavorList;
        public final RecyclerView structureList;
        public View actionButton;
        public View editButton;
        public View showMoreButton;
        public View talkAboutView;

        public TasteSummaryViewHolder(View view) {
            super(view);
            this.basedOnText = (TextView) this.itemView.findViewById(R.id.based_on_user_reviews);
            // All sections start hidden. basedOnText uses INVISIBLE so it keeps its space while
            // the others are GONE, and nested scrolling is off so the inner lists do not scroll on
            // their own inside the outer list.
            this.basedOnText.setVisibility(View.INVISIBLE);
            this.structureList = (RecyclerView) this.itemView.findViewById(R.id.recycler_view_structure);
            this.structureList.setVisibility(View.GONE);
            this.structureList.setNestedScrollingEnabled(false);
            this.editButton = this.itemView.findViewById(R.id.edit);
            this.editButton.setVisibility(View.GONE);
            this.actionButton = this.itemView.findViewById(R.id.action);
            this.actionButton.setVisibility(View.GONE);
            this.flavorList = (RecyclerView) this.itemView.findViewById(R.id.recycler_view_flavor);
            this.flavorList.setVisibility(View.GONE);
            this.flavorList.setNestedScrollingEnabled(false);
            this.talkAboutView = this.itemView.findViewById(R.id.what_people_talk_about);
            this.talkAboutView.setVisibility(View.GONE);
            this.showMoreButton = this.itemView.findViewById(R.id.show_more);
            this.showMoreButton.setVisibility(View.GONE);
        }
    }

    /**
     * Renders one slider row per structure pair, animating each row from the state's earlier value
     * to the new one at most once.
     */
    public final class StructureAdapter extends RecyclerView.Adapter {
        public Context context;
        /**
         * Set by bindViewHolder after construction; true when the pairs come from the user's
         * input.
         */
        public boolean fromUserInput;
        public List<Pair<StructureDimension, Float>> pairs;

        public final class StructureViewHolder extends RecyclerView.ViewHolder {
            public static final int DEFAULT_PROGRESS = 0;
            public final TextView labelLeft;
            public final TextView labelRight;
            public final SeekBar seekBar;

            public StructureViewHolder(View view) {
                super(view);
                this.labelLeft = (TextView) view.findViewById(R.id.text1);
                this.labelRight = (TextView) view.findViewById(com.facebook.R.id.text2);
                this.seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
                this.seekBar.setOnTouchListener(new com.facebook.internal.TouchConsumingListener(2));
                this.seekBar.post(new androidx.appcompat.widget.z0_2(this, 22));
            }
        }

        public StructureAdapter(Context context2, ArrayList<Pair<StructureDimension, Float>> arrayList) {
            this.context = context2;
            this.pairs = arrayList;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new StructureViewHolder(LayoutInflater.from(this.context).inflate(R.layout.structure_dimension_item, viewGroup, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            StructureViewHolder structureViewHolder = (StructureViewHolder) viewHolder;
            Pair pair = this.pairs.get(i);
            Pair pair2 = null;
            try {
                // The state's structurePairs supply the starting point; if that list is null or
                // too short, the exception is swallowed and the start stays 200.
                pair2 = (Pair) TasteSummaryAdapter.this.state.structurePairs.get(i);
            } catch (Exception e) {
            }
            // Values map to progress as value × 100 − 100: for example, 3.5 gives 250 and 1.0
            // gives 0.
            int startProgress = pair2 != null ? (int) ((((Float) pair2.second).floatValue() * 100.0f) - 100.0f) : 200;
            structureViewHolder.labelLeft.setText(((StructureDimension) pair.first).getStringResourceId1());
            structureViewHolder.labelRight.setText(((StructureDimension) pair.first).getStringResourceId2());
            int targetProgress = (int) ((((Float) pair.second).floatValue() * 100.0f) - 100.0f);
            // Reset before choosing, so a recycled bar never shows another row's value. When
            // animationStarted is false and the index is new, the bar stays at 200.
            structureViewHolder.seekBar.setProgress(200);
            // Each dimension is animated only once; later binds jump straight to the value
            if (TasteSummaryAdapter.this.state.animatedIndices.contains(Integer.valueOf(i))) {
                structureViewHolder.seekBar.setProgress(targetProgress);
            } else if (TasteSummaryAdapter.this.state.animationStarted) {
                TasteSummaryAdapter.this.state.animatedIndices.add(Integer.valueOf(i));
                ObjectAnimator ofInt = ObjectAnimator.ofInt(structureViewHolder.seekBar, "progress", new int[]{startProgress, targetProgress});
                // Duration is 5 ms per progress step, so animating from 200 to 250 takes 250 ms.
                ofInt.setDuration((long) (Math.abs(startProgress - targetProgress) * 5));
                ofInt.start();
            }
        }

        @Override
        public final int getItemCount() {
            List<Pair<StructureDimension, Float>> list = this.pairs;
            // A null pairs list gives no rows.
            if (list != null) {
                return list.size();
            }
            return 0;
        }
    }
}
