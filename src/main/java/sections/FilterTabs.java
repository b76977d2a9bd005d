package sections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.garvodex.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.cards.MainFilter;
import app.core.DatabaseHelper;
import app.garvodex.ui.FilterClickListener;
import app.garvodex.ui.FirstOptionClickListener;
import app.garvodex.ui.SecondOptionClickListener;
import app.garvodex.ui.ThirdOptionClickListener;
import app.reviews.translate.WineTypeFormatter;
import app.util2.ExploreFilters;
import app.util2.ExploreResultsLauncher;

/**
 * The explore tab's basic filter row: three tabs (wine type, food pairing, wine style) over the
 * list of the selected tab's options. The fragment keeps a floating copy of the tabs that drives
 * the same list once the row has scrolled under the top edge.
 */
public final class FilterTabs extends RecyclerView.ViewHolder {
    public final RecyclerView recyclerView;
    public final FilterTabsHelper helper;

    public FilterTabs(View itemView, FragmentActivity activity) {
        super(itemView);
        this.recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view_filter_picker);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        this.helper = new FilterTabsHelper(activity, itemView, this.recyclerView);
    }

    /** Posted when the in-list tabs row has been made, so the floating tabs can drive its list. */
    public static final class TaskTarget {
    }

    /** Posted when a tab is picked by a tap, so both copies of the tabs show the same tab. */
    public static final class TaskTarget2 {
        public final int index;

        public TaskTarget2(int index) {
            this.index = index;
        }
    }

    /** One option of a tab: type is a field type code (1 wine type, 2 food, 3 more pairings, 4 style, 5 more styles). */
    public static final class FilterOption {
        public final int type;
        public final Object value;

        public FilterOption(int type, Object value) {
            this.type = type;
            this.value = value;
        }
    }

    /** Opens the explore results for the picked option within the stored price range. */
    public static final class FilterSelector {
        public final Context context;

        public FilterSelector(Context context) {
            this.context = context;
        }

        public final void select(ArrayList<WineType> types, ArrayList<Long> foodIds, ArrayList<Long> styleIds, MainFilter mainFilter) {
            Float[] range = ExploreFilters.getPriceRange();
            ExploreResultsLauncher launcher = new ExploreResultsLauncher(this.context);
            launcher.wineTypes = types;
            launcher.foodIds = foodIds;
            launcher.styleIds = styleIds;
            launcher.mainFilter = mainFilter;
            launcher.priceMin = range[0];
            launcher.priceMax = range[1];
            launcher.launch();
        }
    }

    /**
     * Marks the selected tab (tab_type, tab_pairing, tab_style in the given tabs view) and fills the
     * list with that tab's options.
     */
    public static final class FilterTabsHelper {
        public final FragmentActivity activity;
        public final View tabs;
        public final RecyclerView recyclerView;
        public int selectedIndex;

        public FilterTabsHelper(FragmentActivity activity, View tabs, RecyclerView recyclerView) {
            this.activity = activity;
            this.tabs = tabs;
            this.recyclerView = recyclerView;
            if (tabs != null) {
                tabs.findViewById(R.id.tab_type).setOnClickListener(new FirstOptionClickListener(this, activity));
                tabs.findViewById(R.id.tab_pairing).setOnClickListener(new SecondOptionClickListener(this, activity));
                tabs.findViewById(R.id.tab_style).setOnClickListener(new ThirdOptionClickListener(this, activity));
            }
        }

        /** A tap (fromUser) also tells the other copy of the tabs through TaskTarget2. */
        public final void selectTab(Context context, int index, boolean fromUser) {
            this.selectedIndex = index;
            if (this.tabs != null) {
                int[] selectors = {R.id.tab_type_selector, R.id.tab_pairing_selector, R.id.tab_style_selector};
                int[] texts = {R.id.tab_type_text, R.id.tab_pairing_text, R.id.tab_style_text};
                for (int i = 0; i < selectors.length; i++) {
                    View selector = this.tabs.findViewById(selectors[i]);
                    if (selector != null) {
                        selector.setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
                    }
                    View text = this.tabs.findViewById(texts[i]);
                    if (text != null) {
                        text.setSelected(i == index);
                    }
                }
            }
            if (this.recyclerView != null) {
                this.recyclerView.setAdapter(new FilterOptionAdapter(new FilterSelector(context), options(index)));
            }
            if (fromUser) {
                EventBus.getDefault().post(new TaskTarget2(index));
            }
        }

        /** Tab 0: the wine types; tab 1: the stored foods and a "more" row; tab 2: the regional styles and a "more" row. */
        public static List<FilterOption> options(int index) {
            ArrayList<FilterOption> options = new ArrayList<>();
            switch (index) {
                case 0:
                    for (WineType wineType : new WineType[]{WineType.RED, WineType.WHITE, WineType.SPARKLING,
                            WineType.ROSE, WineType.DESSERT, WineType.FORTIFIED}) {
                        options.add(new FilterOption(1, wineType));
                    }
                    break;
                case 1:
                    for (Food food : DatabaseHelper.getFoodDao2().loadAll()) {
                        options.add(new FilterOption(2, food));
                    }
                    options.add(new FilterOption(3, null));
                    break;
                default:
                    List<Long> styleIds = ExploreFilters.getDefaultStyleIds();
                    if (!styleIds.isEmpty()) {
                        for (WineStyle style : DatabaseHelper.getWineStyleDao2().queryBuilder()
                                .where(WineStyleDao.Properties.Id.in(styleIds)).list()) {
                            options.add(new FilterOption(4, style));
                        }
                    }
                    options.add(new FilterOption(5, null));
                    break;
            }
            return options;
        }
    }

    /** The selected tab's options, one row each; a tap goes through FilterClickListener. */
    public static final class FilterOptionAdapter extends RecyclerView.Adapter<FilterOptionAdapter.OptionViewHolder> {
        public final FilterSelector selector;
        public final List<FilterOption> options;

        public FilterOptionAdapter(FilterSelector selector, List<FilterOption> options) {
            this.selector = selector;
            this.options = options;
        }

        @Override
        public final OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_explorer_filter_option, parent, false));
        }

        @Override
        public final void onBindViewHolder(OptionViewHolder holder, int position) {
            FilterOption option = this.options.get(position);
            Context context = holder.itemView.getContext();
            switch (option.type) {
                case 1:
                    holder.name.setText(WineTypeFormatter.getDisplayName((WineType) option.value, context));
                    break;
                case 2:
                    holder.name.setText(((Food) option.value).getName());
                    break;
                case 3:
                    holder.name.setText(R.string.explore_by_pairing);
                    break;
                case 4:
                    holder.name.setText(((WineStyle) option.value).getName());
                    break;
                default:
                    holder.name.setText(R.string.explore_by_style);
                    break;
            }
            holder.itemView.setOnClickListener(new FilterClickListener(this.selector, option));
        }

        @Override
        public final int getItemCount() {
            return this.options.size();
        }

        public static final class OptionViewHolder extends RecyclerView.ViewHolder {
            public final TextView name;

            public OptionViewHolder(View itemView) {
                super(itemView);
                this.name = (TextView) itemView.findViewById(R.id.name);
            }
        }
    }
}
