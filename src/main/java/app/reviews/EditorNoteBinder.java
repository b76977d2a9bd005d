/*
 * Binds one editor-note card in a list built on OptionalHeaderAdapter. The card shows the deal's
 * offer title, a Markdown editor's note with a read-more toggle, the deal's selling points, and an
 * expert's name and profile image. Two atomic flags split binding into a deal part and an expert
 * part. Each part runs at most once after a holder is created, and createViewHolder re-arms both
 * flags. checkoutPrice is read without a null check, so it must be assigned before the first bind
 * that follows creation.
 */
package app.reviews;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.CountryManager;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.views.PicassoHelper;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util2.MarkdownRenderer;

import app.ui.StableIdAdapter;

import soltator.web.app.R;

public final class EditorNoteBinder extends OptionalHeaderAdapter {
    public final FragmentActivity activity;
    /**
     * Set to true at construction and again by createViewHolder. bindViewHolder clears it with
     * getAndSet, so the deal views are filled once per created holder and later binds leave them
     * untouched.
     */
    public final AtomicBoolean needsEditorNoteBind;
    /**
     * Works like needsEditorNoteBind, but for the expert's name and image.
     */
    public final AtomicBoolean needsExpertBind;

    /**
     * Its deal and promo page information may be null; in that case the deal part only clears the
     * selling points and hides read-more.
     */
    public CheckoutPriceBackend checkoutPrice;
    /**
     * May be null, which skips the expert part. Its flag is still consumed, so assigning this
     * afterwards shows nothing until createViewHolder re-arms the flag.
     */
    public CountryManager countryManager;

    public EditorNoteBinder(final FragmentActivity activity, final StableIdAdapter stableIdAdapter) {
        super(stableIdAdapter);
        this.activity = activity;
        this.needsEditorNoteBind = new AtomicBoolean(true);
        this.needsExpertBind = new AtomicBoolean(true);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(final ViewGroup parent) {
        final EditorNoteViewHolder holder = new EditorNoteViewHolder(
                android.support.v4.media.ViewHelper.inflate(parent, R.layout.editor_note, parent, false));
        // A freshly inflated layout holds none of the bound content, so both parts are armed again
        // for the next bind.
        this.needsEditorNoteBind.set(true);
        this.needsExpertBind.set(true);
        return holder;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final EditorNoteViewHolder editorNoteHolder = (EditorNoteViewHolder) holder;
        // getAndSet returns the old value and clears it in one step, so only the first bind after
        // creation enters this block.
        if (needsEditorNoteBind.getAndSet(false)) {
            final TextView offerTitle = editorNoteHolder.itemView.findViewById(R.id.offer_title);
            final TextView editorNote = editorNoteHolder.itemView.findViewById(R.id.editor_note);
            final LinearLayout readMoreContainer = editorNoteHolder.itemView.findViewById(R.id.read_more_container);
            final TextView readMore = editorNoteHolder.itemView.findViewById(R.id.read_more);

            final LinearLayout sellingPointsContainer = editorNoteHolder.itemView.findViewById(R.id.selling_points_container);
            // Cleared first so that filling the block again cannot stack duplicate selling-point
            // rows.
            sellingPointsContainer.removeAllViews();


            // Hidden up front; readMore is then handed to the layout listener registered below.
            readMore.setVisibility(View.GONE);

            // The whole deal block depends on a non-empty editor's note. A deal with a title or
            // selling points but no note shows neither.
            if (checkoutPrice.deal != null && checkoutPrice.deal.promo_page_information != null
                    && !TextUtils.isEmpty(checkoutPrice.deal.promo_page_information.editors_note)) {
                offerTitle.setText(checkoutPrice.deal.promo_page_information.offer_title);

                MarkdownRenderer.render(editorNote, checkoutPrice.deal.promo_page_information.editors_note);
                // The listener is attached after the Markdown text is set, so it sees the layout
                // pass that measures the rendered note.
                editorNote.getViewTreeObserver().addOnGlobalLayoutListener(new ExpandableTextListener(this, editorNote, readMoreContainer, readMore));

                final List<String> sellingPoints =
                        checkoutPrice.deal.promo_page_information.selling_points;

                if (sellingPoints != null) {
                    for (final String sellingPoint : sellingPoints) {
                        // Each row is inflated with the container as parent for its layout
                        // parameters but not attached, then added explicitly. A null or empty list
                        // adds no rows.
                        final View sellingPointView =
                                LayoutInflater.from(activity).inflate(
                                        R.layout.selling_point_item_view, sellingPointsContainer, false);
                        final TextView description = sellingPointView.findViewById(R.id.description);
                        description.setText(sellingPoint);
                        sellingPointsContainer.addView(sellingPointView);
                    }
                }
            }
        }

        if (needsExpertBind.getAndSet(false)) {
            final TextView expertName = editorNoteHolder.itemView.findViewById(R.id.expert_name);
            final ImageView expertImage = editorNoteHolder.itemView.findViewById(R.id.expert_image);

            // With a null user the name becomes empty and the image request is built with a null
            // URI.
            if (countryManager != null) {
                expertName.setText(
                        countryManager.user != null ? countryManager.user.getAlias() : "");
                final com.squareup.picasso.Picasso imageLoader = com.squareup.picasso.Picasso.get();
                final Uri largeImage = countryManager != null && countryManager.user != null
                        && countryManager.user.image != null
                        && countryManager.user.image.variations != null
                        ? countryManager.user.image.variations.large
                        : null;
                final com.squareup.picasso.RequestCreator request = imageLoader.load(largeImage);
                request.transform(PicassoHelper.profileImageTransformation);
                // fit defers the load until expertImage has been measured, and centerCrop then
                // fills those bounds.
                request.fit();
                request.centerCrop();
                request.transform(PicassoHelper.borderedProfileImageTransformation);
                request.into(expertImage, null);
            }
        }
    }

    /**
     * Tapping the "read more" row switches the note between its first five lines and the whole
     * text; the "more" label shows only while the note is cut.
     */
    public void toggleCollapse(final TextView note, final TextView moreLabel) {
        // Any max-lines value other than Integer.MAX_VALUE counts as collapsed. For example, a
        // note cut at 5 becomes unlimited and the label hides, while an unlimited note goes back
        // to 5 and the label shows.
        final boolean collapsed = note.getMaxLines() != Integer.MAX_VALUE;
        note.setMaxLines(collapsed ? Integer.MAX_VALUE : 5);
        moreLabel.setVisibility(collapsed ? View.GONE : View.VISIBLE);
    }

    /**
     * Holds only the inflated root; bindViewHolder looks up child views with findViewById each
     * time a part runs.
     */
    public static final class EditorNoteViewHolder extends RecyclerView.ViewHolder {
        public EditorNoteViewHolder(final View itemView) {
            super(itemView);
        }
    }
}
