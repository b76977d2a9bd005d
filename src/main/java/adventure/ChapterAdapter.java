/*
 * Displays a chapter of an adventure as one list of mixed content items, routing each item to a
 * binder registered for its Adventure.ItemType. itemTypes records the type at each list position,
 * while each binder holds the items of its own type. insertItem keeps both in step, and getItem
 * reads back through the type list to the right binder. setItems replaces the whole content: it
 * computes a DiffUtil result against the current items, clears and refills the binders, then
 * dispatches the changes. Voucher items are dropped whenever the VoucherReminderManager gate
 * reports the component disabled, and binder item lists are guarded by locking the binder itself.
 */
package adventure;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.models.ChapterContentItemBase;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import adapter.DataBinder;
import adapter.EnumBinderAdapter;
import adventure.binders.BannerGridBinder;
import adventure.binders.ExploreBandBinder;
import adventure.binders.ExploreBinder;
import adventure.binders.ExploreShowDetailBinder;
import adventure.binders.FooterChallengeInfoBinder;
import adventure.binders.HeaderBinder;
import adventure.binders.ImageBandBinder;
import adventure.binders.LineBreakBinder;
import adventure.binders.ListBinderAdapter;
import adventure.binders.NextChallengeHintBinder;
import adventure.binders.OneVintageBinder;
import adventure.binders.PrefaceBinder;
import adventure.binders.SimpleContentBinder;
import adventure.binders.SlideshowBinder;
import adventure.binders.TakeQuizBinder;
import adventure.binders.TopListBinder;
import adventure.binders.VoucherCodeController;
import adventure.binders.WineBandBinder;
import chapterbinders.WinerySponsorItemAdapter;
import adventure2.VintageExploreLoader;
import app.callbacks.ActionHandler;
import app.feedback.PriceChangeListener;
import app.util2.AnalyticsSource;
import app.util2.VoucherReminderManager;
import net.ellazo.AppComponent;
import di.ServiceLocator;
import net.ellazo.PreferencesProvider;
import analytics.Analytics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ChapterAdapter extends EnumBinderAdapter {

    /**
     * Holds the item type at each adapter position; appendItem uses its size as the next insert
     * position.
     */
    public final ArrayList<Adventure.ItemType> itemTypes = new ArrayList<>(50);

    public final SlideshowBinder slideshowAdapter;
    public final BannerGridBinder bannerGridAdapter;
    public final HeaderBinder headerBandAdapter;
    public final VoucherCodeController voucherCodeAdapter;
    public final ImageBandBinder imageBandAdapter;
    public ExploreBinder exploreAdapter;
    public final ExploreShowDetailBinder exploreDetailAdapter;
    public final OneVintageBinder oneVintageAdapter;
    public final TopListBinder topListAdapter;
    public final ExploreBandBinder exploreBandAdapter;
    public final LineBreakBinder lineBreakAdapter;
    public final PrefaceBinder prefaceAdapter;
    public final WinerySponsorItemAdapter winerySponsorAdapter;
    public final TakeQuizBinder takeQuizAdapter;
    public final WineBandBinder wineBandAdapter;
    public final SimpleContentBinder defaultAdapter;
    public final FooterChallengeInfoBinder footerChallengeAdapter;
    /**
     * The gate is consulted both when filtering in setItems and in insertItem, so a voucher item
     * is kept only while the component is enabled.
     */
    public final VoucherReminderManager featureGate;
    public final NextChallengeHintBinder nextChallengeAdapter;

    public ChapterAdapter(Context context, FragmentManager fragmentManager, AnalyticsSource analytics, PriceChangeListener priceChangeListener, final Host host, VintageExploreLoader.BandLists bandLists, String exploreTypeName) {
        // The analysis object and preferences are fetched from the ServiceLocator using the given
        // context.
        featureGate = new VoucherReminderManager(((AppComponent) ServiceLocator.get(context, AppComponent.class)).getAnalysis(), ((PreferencesProvider) ServiceLocator.get(context, PreferencesProvider.class)).getPreferences());

        // Only the explore binder receives this ActionHandler, which is built around this adapter
        // and the host.
        ActionHandler actionHandler = new ActionHandler(10, this, host);

        slideshowAdapter = new SlideshowBinder(this, context, fragmentManager, analytics);
        // Each binder is registered under one item type. getBinderForType, clearItemTypes and
        // getPosition all rely on this registration, and insertItem must route the same types to
        // the same binders.
        registerBinder(Adventure.ItemType.SLIDESHOW, slideshowAdapter);
        bannerGridAdapter = new BannerGridBinder(this, context, fragmentManager, analytics);
        registerBinder(Adventure.ItemType.BANNER_GRID, bannerGridAdapter);
        headerBandAdapter = new HeaderBinder(this, context, fragmentManager, analytics, host);
        registerBinder(Adventure.ItemType.HEADER_BAND, headerBandAdapter);
        voucherCodeAdapter = new VoucherCodeController(this, context, fragmentManager, analytics, featureGate);
        registerBinder(Adventure.ItemType.VOUCHER_CODE, voucherCodeAdapter);

        imageBandAdapter = new ImageBandBinder(this, context, fragmentManager, analytics);
        registerBinder(Adventure.ItemType.IMAGE_BAND, imageBandAdapter);
        exploreAdapter = new ExploreBinder(this, context, fragmentManager, analytics, priceChangeListener, actionHandler);
        registerBinder(Adventure.ItemType.EXPLORE, exploreAdapter);
        exploreDetailAdapter = new ExploreShowDetailBinder(this, context, fragmentManager, analytics, priceChangeListener, bandLists);
        registerBinder(Adventure.ItemType.EXPLORE_SHOW_DETAIL, exploreDetailAdapter);
        oneVintageAdapter = new OneVintageBinder(this, context, fragmentManager, analytics, priceChangeListener, bandLists);
        registerBinder(Adventure.ItemType.ONE_VINTAGE, oneVintageAdapter);
        topListAdapter = new TopListBinder(this, context, fragmentManager, analytics, priceChangeListener);
        registerBinder(Adventure.ItemType.TOP_LIST_BAND, topListAdapter);
        exploreBandAdapter = new ExploreBandBinder(this, context, fragmentManager, analytics, priceChangeListener, exploreTypeName);
        registerBinder(Adventure.ItemType.EXPLORE_BAND, exploreBandAdapter);

        lineBreakAdapter = new LineBreakBinder(this, context, fragmentManager, analytics);
        registerBinder(Adventure.ItemType.LINE_BREAK, lineBreakAdapter);
        prefaceAdapter = new PrefaceBinder(this, context, fragmentManager, analytics);
        registerBinder(Adventure.ItemType.PREFACE, prefaceAdapter);
        winerySponsorAdapter = new WinerySponsorItemAdapter(this, context, fragmentManager, analytics);
        registerBinder(Adventure.ItemType.WINERY_SPONSOR_HEADER, winerySponsorAdapter);
        takeQuizAdapter = new TakeQuizBinder(this, context, fragmentManager, analytics, priceChangeListener);
        registerBinder(Adventure.ItemType.TAKE_QUIZ, takeQuizAdapter);
        wineBandAdapter = new WineBandBinder(this, context, fragmentManager, analytics, priceChangeListener);
        registerBinder(Adventure.ItemType.WINE_BAND, wineBandAdapter);
        defaultAdapter = new SimpleContentBinder(this, context, fragmentManager, analytics);
        registerBinder(Adventure.ItemType.DEFAULT, defaultAdapter);
        footerChallengeAdapter = new FooterChallengeInfoBinder(this, context, fragmentManager, analytics);
        registerBinder(Adventure.ItemType.FOOTER_CHALLENGE_INFO, footerChallengeAdapter);
        nextChallengeAdapter = new NextChallengeHintBinder(this, context, fragmentManager, analytics);
        registerBinder(Adventure.ItemType.NEXT_CHALLENGE_HINT, nextChallengeAdapter);
    }

    @Override
    public final synchronized Adventure.ItemType getTypeForPosition(int position) {
        //Base on our internal list of items, determine what type we are dealing with at the given position.
        //This list by definition keeps track of what internal item type is at which position.
        if(position != RecyclerView.NO_POSITION) {
            return itemTypes.get(position);
        } else {
            // NO_POSITION means the caller has no valid position, so this is logged and null is
            // returned; callers must cope with a missing type.
            Analytics.getInstance().log("We need a position!");
            return null;
        }
    }

    /**
     * Resolves an adapter position in three steps: the base class converts it with
     * getLocalPosition, itemTypes gives the type, and that type's binder returns the item. The
     * binder must be a ListBinderAdapter for the cast to hold.
     */
    public final synchronized ChapterContentItemBase getItem(final int typePosition) {
        Analytics.getInstance().log("WineAdventureChapterAdapter#getItem: " + typePosition);
        int position = getLocalPosition(typePosition);
        Adventure.ItemType type = getTypeForPosition(typePosition);
        return ((ListBinderAdapter) getBinderForType(type)).getItem(position);
    }

    public final synchronized void setItems(List<ChapterContentItemBase> newItems) {
        // Items are filtered here the same way insertItem filters them, so the list given to
        // DiffUtil matches what appendItems later stores. With the gate off, a list of A, VOUCHER,
        // B yields A, B in both places.
        final ArrayList<ChapterContentItemBase> shownItems = new ArrayList<>(newItems.size());
        final boolean voucherEnabled = featureGate.isVoucherComponentEnabled();
        for(ChapterContentItemBase item : newItems) {
            if(item.type != Adventure.ItemType.VOUCHER_CODE || voucherEnabled) {
                shownItems.add(item);
            }
        }
        // The diff must be computed before clearItemTypes, because getItems reads the current
        // contents from the binders that are about to be emptied.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemDiffCallback((ArrayList<ChapterContentItemBase>) getItems(), shownItems));

        clearItemTypes();
        appendItems(newItems);
        // Dispatching after the refill lets RecyclerView apply individual inserts, removals and
        // changes instead of redrawing everything.
        diffResult.dispatchUpdatesTo(this);
    }

    // Collects every item from its binder, one lookup per position.
    public final synchronized List<ChapterContentItemBase> getItems() {
        // The result is a new list, so setItems can keep it as the old snapshot for
        // ItemDiffCallback while the binders are cleared.
        List<ChapterContentItemBase> clone = new ArrayList<>(getItemCount());
        for(int i = 0; i < getItemCount(); i++) {
            clone.add(getItem(i));
        }

        return clone;
    }

    @Override
    public final synchronized Enum getTypeForViewType(int ordinal) {
        // View types are ordinals of Adventure.ItemType, so the number is mapped straight back; an
        // out-of-range value throws ArrayIndexOutOfBoundsException.
        return Adventure.ItemType.values()[ordinal];
    }

    public final synchronized void insertItem(int position, @NonNull ChapterContentItemBase item) {
        Adventure.ItemType type = item.type;
        // Each listed type goes to its own binder; any type without a case here, DEFAULT included,
        // is stored in the default binder under DEFAULT.
        switch (type) {
            case SLIDESHOW:
                insertIntoAdapter(position, item, slideshowAdapter, type);
                break;
            case BANNER_GRID:
                insertIntoAdapter(position, item, bannerGridAdapter, type);
                break;
            case HEADER_BAND:
                insertIntoAdapter(position, item, headerBandAdapter, type);
                break;
            case VOUCHER_CODE:
                // When the gate is off, the voucher item is skipped and itemTypes is left
                // unchanged, so later positions do not shift.
                if(featureGate.isVoucherComponentEnabled()) {
                    insertIntoAdapter(position, item, voucherCodeAdapter, type);
                }
                break;
            case IMAGE_BAND:
                insertIntoAdapter(position, item, imageBandAdapter, type);
                break;
            case EXPLORE:
                insertIntoAdapter(position, item, exploreAdapter, type);
                break;
            case EXPLORE_SHOW_DETAIL:
                insertIntoAdapter(position, item, exploreDetailAdapter, type);
                break;
            case ONE_VINTAGE:
                insertIntoAdapter(position, item, oneVintageAdapter, type);
                break;
            case EXPLORE_BAND:
                insertIntoAdapter(position, item, exploreBandAdapter, type);
                break;
            case TOP_LIST_BAND:
                insertIntoAdapter(position, item, topListAdapter, type);
                break;
            case TAKE_QUIZ:
                insertIntoAdapter(position, item, takeQuizAdapter, type);
                break;
            case WINE_BAND:
                insertIntoAdapter(position, item, wineBandAdapter, type);
                break;
            case PREFACE:
                insertIntoAdapter(position, item, prefaceAdapter, type);
                break;
            case WINERY_SPONSOR_HEADER:
                insertIntoAdapter(position, item, winerySponsorAdapter, type);
                break;
            case LINE_BREAK:
                insertIntoAdapter(position, item, lineBreakAdapter, type);
                break;
            case FOOTER_CHALLENGE_INFO:
                insertIntoAdapter(position, item, footerChallengeAdapter, type);
                break;
            case NEXT_CHALLENGE_HINT:
                insertIntoAdapter(position, item, nextChallengeAdapter, type);
                break;
            default:
                insertIntoAdapter(position, item, defaultAdapter, Adventure.ItemType.DEFAULT);
                break;
        }
    }

    public final synchronized void insertIntoAdapter(int position, @NonNull ChapterContentItemBase item, ListBinderAdapter adapter, Adventure.ItemType type) {
        // The type list and the binder are updated at the same position so index lookups stay
        // aligned. position must lie within 0 to itemTypes.size(), or ArrayList.add throws.
        itemTypes.add(position, type);
        adapter.addItem(position, item);
    }

    public final synchronized void appendItem(@NonNull ChapterContentItemBase item) {
        // Inserting at the current size appends to the end. A skipped voucher item does not grow
        // the list, so the next append reuses the same position.
        insertItem(itemTypes.size(), item);
    }

    public final synchronized void appendItems(List<ChapterContentItemBase> items) {
        for(ChapterContentItemBase item : items) {
            appendItem(item);
        }
    }

    /**
     * With cancel set, the review is stored under the wine id in both binders' review maps, each
     * under that binder's own lock; otherwise the wine id is marked as selected in both. All rows
     * are then refreshed, since no position is computed for the wine.
     */
    public final synchronized void updateReview(long wineId, boolean cancel, ReviewBackend review) {
        if (cancel) {
            synchronized (oneVintageAdapter) {
                oneVintageAdapter.reviewMap.put(wineId, review);
            }
            synchronized (exploreAdapter) {
                exploreAdapter.reviewMap.put(wineId, review);
            }
        } else {
            oneVintageAdapter.addSelectedId(wineId);
            exploreAdapter.addSelectedId(wineId);
        }
        notifyDataSetChanged();
    }

    public final synchronized void clearItemTypes() {
        itemTypes.clear();

        // Every registered binder is cast to ListBinderAdapter here, so any other DataBinder kind
        // would throw ClassCastException.
        for(DataBinder adapter : (Collection<DataBinder>) binders.values()) {
            synchronized (((ListBinderAdapter)adapter)) {
                ((ListBinderAdapter) adapter).items.clear();
            }
        }
    }

    public interface ItemListener {
    }

    /**
     * Implemented by the screen hosting the chapter list; it is handed to the header binder and to
     * the ActionHandler.
     */
    public interface Host {
        void onItemTypeSelected(Adventure.ItemType item);
        RecyclerView getRecyclerView();
    }

    public final synchronized Integer getPosition(Adventure.ItemType adventureType) {
        try {
            // Asks for the adapter position of local index 0 in the binder for that type, which is
            // the first item of that type. Any exception from the lookup yields null instead.
            return getAdapterPosition(getBinderForType(adventureType), 0);
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Compares two snapshots, the items before and after setItems, pair by pair for DiffUtil.
     */
    public static final class ItemDiffCallback extends DiffUtil.Callback {

        public final List<ChapterContentItemBase> oldItems;
        public final List<ChapterContentItemBase> newItems;

        public ItemDiffCallback(ArrayList<ChapterContentItemBase> oldItems, ArrayList<ChapterContentItemBase> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        /**
         * The old and new list sizes are reported from their own lists, and the position
         * arguments index the matching lists in the comparisons below, so the pairs line up.
         */
        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            // Contents compare via equals, so ChapterContentItemBase equality decides whether a
            // matched row is rebound.
            return newItems.get(newPosition).equals(oldItems.get(oldPosition));
        }

        /**
         * Rows are matched by localUniqueId, so DiffUtil can report a move or change of the same
         * item rather than a removal plus an insertion.
         */
        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            //We can use localUniqueId instead of deep comparison.
            return newItems.get(newPosition).localUniqueId == oldItems.get(oldPosition).localUniqueId;
        }

        /**
         * Returning null makes RecyclerView rebind a changed row in full.
         */
        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            //No change payload.
            return null;
        }
    }
}
