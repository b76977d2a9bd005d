/*
 * Renders a rich link preview row with an agent avatar or initials, loading dots, title,
 * description, image, URL text and favicon, fading parts in as data arrives. bind copies the URL,
 * preview type and agent label into fields that the row's click handler reads later. On a click,
 * the preview-type flags decide whether the article opener runs or the checker is asked. When
 * neither of those succeeds, the URL opens through an ACTION_VIEW intent. The builder copies the
 * checker and opener, which the adapter supplies, onto each holder. show and hide toggle the
 * avatar and footer spacing.
 */
package chat.ui.view;

import static java.util.Objects.requireNonNull;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import chat.ui.holder.ChatViewHolder;
import chat.ui.images.ImageLoader;
import chat.ui.links.ArticleLinkChecker;
import chat.ui.links.ArticleLinkOpener;
import chat.ui.model.LinkPreview;
import chat.ui.widget.ShowHideable;
import com.salesforce.android.chat.ui.R;
import com.salesforce.android.service.common.ui.views.SalesforceLoadingDots;
import com.salesforce.android.service.common.ui.views.SalesforceRoundedImageView;
import com.salesforce.android.service.common.ui.views.SalesforceTextView;
import codes.FieldTypeCodes;

public final class LinkPreviewViewHolder extends ChatViewHolder implements ItemBinder, ShowHideable {
    public final ImageLoader imageLoader;
    public TextView titleText;
    public TextView descriptionText;
    public TextView urlText;
    public SalesforceRoundedImageView image;
    public ImageView agentAvatar;
    public SalesforceTextView initialsView;
    public View footer;
    public Space footerSpace;
    public View avatarContainer;
    public SalesforceLoadingDots loadingDots;
    public SalesforceRoundedImageView favicon;
    /**
     * The platform's long animation time, used for every fade in this row.
     */
    public final int animDuration;
    /**
     * Written by bind and read by the click handler; url stays null until the first bind.
     */
    public String url;
    public int previewType;
    public String agentLabel;
    public ArticleLinkChecker checker;
    public ArticleLinkOpener opener;

    public LinkPreviewViewHolder(final View itemView, ImageLoader imageLoader) {
        super(itemView);
        this.imageLoader = imageLoader;

        titleText = itemView.findViewById(R.id.salesforce_link_preview_title);
        descriptionText = itemView.findViewById(R.id.salesforce_link_preview_description);
        urlText = itemView.findViewById(R.id.salesforce_link_preview_url);
        image = itemView.findViewById(R.id.salesforce_link_preview_image);
        agentAvatar = itemView.findViewById(R.id.salesforce_rich_link_agent_avatar);
        initialsView = itemView.findViewById(R.id.agent_initial_avatar_textview);
        ImageView arrow = itemView.findViewById(R.id.salesforce_link_preview_right_arrow);
        footer = itemView.findViewById(R.id.salesforce_rich_link_preview_footer);
        footerSpace = itemView.findViewById(R.id.salesforce_rich_link_preview_footer_space);
        avatarContainer = itemView.findViewById(R.id.salesforce_rich_link_agent_avatar_container);
        loadingDots = itemView.findViewById(R.id.salesforce_link_preview_loadingdots);
        favicon = itemView.findViewById(R.id.salesforce_link_preview_favicon);

        this.animDuration = itemView.getResources().getInteger(android.R.integer.config_longAnimTime);

        agentLabel = null;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    boolean opened = false;

                    // When previewType carries flag 2, the opener handles the click and the
                    // browser fallback is skipped.
                    if (FieldTypeCodes.hasFlag(previewType, 2)) {
                        opened = true;
                        opener.open();
                    }

                    // With flag 3, the click counts as handled only if the checker returns true;
                    // the |= keeps a true already set by flag 2.
                    if (FieldTypeCodes.hasFlag(previewType, 3)) {
                        opened |= checker.canOpen();
                    }

                    // Open the webpage if nothing was opened already.
                    if (!opened) {
                        // Uses the URL from the most recent bind.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        v.getContext().startActivity(i);
                    }
                } catch (ActivityNotFoundException e) {
                    // Only a missing handling activity is caught and shown as a short toast; any
                    // other exception propagates.
                    Toast.makeText(itemView.getContext(), "Unable to process click: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Initial state: no footer, with the footer space visible as in the shown state.
        footer.setVisibility(View.GONE);
        footerSpace.setVisibility(View.VISIBLE);
    }

    @Override
    public final void bind(Object item) {
        if (item instanceof LinkPreview) {
            LinkPreview linkPreview = (LinkPreview) item;

            url = linkPreview.url;
            previewType = linkPreview.previewType;
            agentLabel = linkPreview.agentLabel;

            String agentId = linkPreview.agentId;
            String avatarUrl = linkPreview.avatarUrl;
            // If an image loader is available, then load and show the agent avatar.
            if (imageLoader != null) {
                // Initials take precedence over an image whenever the loader returns them for this
                // agent id.
                if (imageLoader.initialsFor(agentId) != null) {
                    initialsView.setText(imageLoader.initialsFor(agentId));

                    agentAvatar.setVisibility(View.GONE);
                    initialsView.setVisibility(View.VISIBLE);
                    initialsView.setBackground(imageLoader.backgroundFor(agentId));
                } else {
                    // Without initials, the avatar image is loaded from its URL instead.
                    agentAvatar.setImageDrawable(imageLoader.load(avatarUrl));
                    agentAvatar.setVisibility(View.VISIBLE);
                    initialsView.setVisibility(View.GONE);
                }
            }

            if (!linkPreview.loading) {
                // Once loading is done the dots fade out and then become GONE; while loading they
                // fade in.
                loadingDots.animate().alpha(0).setDuration(animDuration).setListener(new HideOnAnimationEndListener(loadingDots));
            } else {
                fadeIn(loadingDots);
            }

            // A null title hides the view. Otherwise the title is parsed as HTML and fades in; the
            // description below follows the same rule.
            if (linkPreview.title == null) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setText(Html.fromHtml(linkPreview.title));
                fadeIn(titleText);
            }

            if (linkPreview.description == null) {
                descriptionText.setVisibility(View.GONE);
            } else {
                descriptionText.setText(Html.fromHtml(linkPreview.description));
                fadeIn(descriptionText);
            }

            // Preview type 3 shows the built-in knowledge article images and title.
            if (linkPreview.previewType == 3) {
                fadeIn(image);
                // Type 3 uses a built-in icon on the brand colour, scaled with CENTER_INSIDE so it
                // fits without cropping.
                image.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.salesforce_brand_primary));
                image.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.kb_icon_hero));
                image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else {
                // For other types, a missing bitmap hides the image view.
                if (linkPreview.image == null) {
                    image.setVisibility(View.GONE);
                } else {
                    fadeIn(image);
                    image.setImageBitmap(linkPreview.image);
                }
            }

            if (linkPreview.previewType == 3) {
                // Type 3 shows a fixed string resource in place of the link's own URL text.
                urlText.setText(itemView.getContext().getResources().getString(R.string.hyperlink_preview_knowledge_article_url_title));
                fadeIn(urlText);
            } else {
                if (linkPreview.urlText != null) {
                    urlText.setText(linkPreview.urlText);
                    fadeIn(urlText);
                } else {
                    urlText.setVisibility(View.GONE);
                }
            }

            if (linkPreview.previewType == 3) {
                // The built-in favicon is decoded from resources on every bind of a type 3
                // preview.
                Bitmap bmp = BitmapFactory.decodeResource(itemView.getContext().getResources(), R.drawable.kb_icon_favicon);

                favicon.setImageBitmap(bmp);
                favicon.setVisibility(View.VISIBLE);
            } else {
                // A null favicon hides the view, so a recycled row does not show a stale icon.
                if (linkPreview.favicon != null) {
                    favicon.setImageBitmap(linkPreview.favicon);
                    favicon.setVisibility(View.VISIBLE);
                } else {
                    favicon.setVisibility(View.GONE);
                }
            }
        }

        // Runs for every item, because the visibility changes above can alter the row's size.
        itemView.invalidate();
        itemView.requestLayout();
    }

    @Override
    public final void show() {
        avatarContainer.setVisibility(View.VISIBLE);
        footerSpace.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hide() {
        // INVISIBLE keeps the avatar's space, while the footer space collapses.
        avatarContainer.setVisibility(View.INVISIBLE);
        footerSpace.setVisibility(View.GONE);
    }

    public final void fadeIn(View toFadeIn) {
        // Starting at alpha 0 before making the view visible avoids a flash at full opacity.
        toFadeIn.setAlpha(0);
        toFadeIn.setVisibility(View.VISIBLE);
        // Clearing the listener matters for the loading dots: a hide listener left from an earlier
        // fade-out would otherwise set them to GONE at the end of this fade-in.
        toFadeIn.animate().alpha(1).setDuration(animDuration).setListener(null);
    }

    public static final class LinkPreviewBuilder implements ViewHolderBuilder, ImageAwareBuilder {
        public View view;
        public ImageLoader imageLoader;
        public ArticleLinkChecker checker;
        public ArticleLinkOpener opener;

        @Override
        public final ImageAwareBuilder setImageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        @Override
        public final ViewHolderBuilder setView(View view) {
            this.view = view;
            return this;
        }

        @Override
        public final RecyclerView.ViewHolder build() {
            LinkPreviewViewHolder viewHolder = new LinkPreviewViewHolder(requireNonNull(view), imageLoader);
            // The click handler needs a non-null opener for flag 2 and a non-null checker for flag
            // 3.
            viewHolder.checker = checker;
            viewHolder.opener = opener;
            // Only the view is cleared; the loader, checker and opener stay for the next build,
            // and the adapter resets them before each build anyway.
            view = null;
            return viewHolder;
        }

        @Override
        public final int layoutRes() {
            return R.layout.salesforce_rich_link_preview;
        }

        @Override
        public final int getKey() {
            // Fixed key 13 identifying this row type.
            return 13;
        }
    }
}
