/*
 * Renders a chat menu row: an optional agent avatar, an optional header, and one styled
 * SalesforceButton per menu item, rebuilt in a container on every bind. Each button dims while
 * touched and sends the selection when clicked. Each button is also restyled on hover through
 * styleItem, using the menu's enabled flag as it stands at that moment. show and hide toggle the
 * avatar and footer spacing. The nested builder receives the image loader, builds the holder, and
 * then clears its own state.
 */
package chat.ui.view;

import static java.util.Objects.requireNonNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import chat.session.IndexedLabel;
import chat.ui.images.ImageLoader;
import chat.ui.model.ChatMenu;
import chat.ui.widget.ShowHideable;
import androidx.core.graphics.ColorUtils;
import com.salesforce.android.chat.ui.R;
import com.salesforce.android.service.common.ui.views.SalesforceButton;

public final class ChatMenuViewHolder extends RecyclerView.ViewHolder implements ItemBinder, ShowHideable {
    /**
     * May be null, in which case the avatar drawable is never set.
     */
    public final ImageLoader imageLoader;
    public TextView headerText;
    public ViewGroup itemContainer;
    public View avatarContainer;
    public ImageView avatar;
    public Space footerSpace;
    public Context context;

    public ChatMenuViewHolder(View itemView, ImageLoader imageLoader) {
        super(itemView);

        this.imageLoader = imageLoader;

        headerText = itemView.findViewById(R.id.chat_menu_header_text);
        itemContainer = itemView.findViewById(R.id.chat_menu_item_container);
        avatarContainer = itemView.findViewById(R.id.salesforce_agent_avatar_container);
        avatar = itemView.findViewById(R.id.salesforce_agent_avatar);
        footerSpace = itemView.findViewById(R.id.chat_menu_footer_space);

        context = itemView.getContext();

        // The footer space starts visible, matching the shown state.
        footerSpace.setVisibility(View.VISIBLE);
    }

    @Override
    public final void bind(Object item) {
        // Items of any other type leave the row as it was.
        if (item instanceof ChatMenu) {
            ChatMenu chatMenu = (ChatMenu) item;

            // If an image loader is available, then load and show the agent avatar.
            if (imageLoader != null) {
                avatar.setImageDrawable(imageLoader.load(chatMenu.avatarUrl));
            }

            // The header text will be shown if it was provided.
            if (chatMenu.headerText != null) {
                headerText.setText(chatMenu.headerText);
                headerText.setVisibility(View.VISIBLE);
            } else {
                headerText.setVisibility(View.GONE);
            }

            // Dynamically create the menu items.
            itemContainer.removeAllViews();
            for (IndexedLabel indexedLabel : chatMenu.items) {
                // Style choice, traced for three items with no header: index 0 gets Top, index 1
                // the default, index 2 Bottom. With a header, only index 2 changes, to Bottom. One
                // item with no header gets Solo; one item with a header gets Bottom.
                int styleResource = R.style.ServiceChatMenuItem;

                // The same value on every pass; it is the total item count, not the loop position.
                int count = chatMenu.items.length;
                if (chatMenu.headerText == null
                        && count == 1) {
                    // If there isn't a header, and one item,
                    styleResource = R.style.ServiceChatMenuItem_Solo;
                } else if (chatMenu.headerText == null
                        && indexedLabel.getIndex() == 0
                        && count > 1) {
                    // If there isn't a header, then the first
                    // item is the top.
                    styleResource = R.style.ServiceChatMenuItem_Top;
                } else if (indexedLabel.getIndex() == count - 1) {
                    // Uses the label's own index rather than its loop position, so indices must
                    // run from 0 to count - 1 for the edge styles to land correctly.
                    styleResource = R.style.ServiceChatMenuItem_Bottom;
                }

                // The style is applied both as a theme wrapper and as the default style resource.
                SalesforceButton button = new SalesforceButton(
                        new ContextThemeWrapper(itemView.getContext(), styleResource), null, styleResource);
                button.setText(indexedLabel.getLabel());
                button.setOnTouchListener(new ButtonTouchListener(button));
                button.setOnClickListener(new MenuItemClickListener(chatMenu, indexedLabel));
                button.setOnHoverListener(new MenuItemHoverListener(this, chatMenu));
                // Each new button starts unhighlighted and follows the menu's current enabled
                // flag.
                styleItem(button, false, chatMenu.enabled);

                itemContainer.addView(button);
            }
        }
    }

    @Override
    public final void show() {
        avatarContainer.setVisibility(View.VISIBLE);
        footerSpace.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hide() {
        // INVISIBLE keeps the avatar's layout space so the content does not shift, while the
        // footer space collapses fully.
        avatarContainer.setVisibility(View.INVISIBLE);
        footerSpace.setVisibility(View.GONE);
    }

    /**
     * When enabled, the item is clickable and uses the secondary colour, or the inverted contrast
     * colour when highlighted. When disabled, highlight is ignored and the secondary colour gets
     * alpha 179 out of 255. Only a SalesforceButton receives the text colour.
     */
    public final void styleItem(View item, boolean highlight, boolean enabled) {
        int textColor = item.getContext().getResources().getColor(R.color.salesforce_brand_secondary);
        if (enabled) {
            item.setClickable(true);
            item.setEnabled(true);
            if (highlight) {
                textColor = context.getResources().getColor(R.color.salesforce_contrast_inverted);
            }
        } else {
            item.setClickable(false);
            item.setEnabled(false);
            textColor = ColorUtils.setAlphaComponent(textColor, 179 /* 70% alpha */);
        }

        if (item instanceof SalesforceButton) {
            ((SalesforceButton) item).setTextColor(textColor);
        }
    }

    public static final class ChatMenuBuilder implements ImageAwareBuilder {
        public View view;
        public ImageLoader imageLoader;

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
            ChatMenuViewHolder holder = new ChatMenuViewHolder(requireNonNull(view), imageLoader);
            // Clearing both fields means setView and setImageLoader must be called again before
            // the next build; the adapter sets the loader before every build.
            view = null;
            imageLoader = null;
            return holder;
        }

        @Override
        public final int layoutRes() {
            return R.layout.chat_menu_message;
        }

        @Override
        public final int getKey() {
            // Fixed key 6 identifying this row type.
            return 6;
        }
    }
}
