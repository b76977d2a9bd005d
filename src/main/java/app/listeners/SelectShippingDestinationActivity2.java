/*
 * Lets the user pick a state or region for a country given in the launch extras. onCreate reads
 * the extras and closes at once if there is no country code. It then requests the country's
 * address format and takes the list entries of its state field as the full list, narrowed to the
 * codes in stateFilters when those were passed. filterStates narrows that list by the search text
 * into the StateListAdapter, whose rows show a code and a name and send clicks to a
 * ClickDispatcher. allStates is shared by the response callback and the search listener, and it
 * stays null until a usable response arrives.
 */
package app.listeners;

import android.app.SearchManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseGooglePayActivity;
import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Field;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import app.analytics.AnalyticsTracker;
import app.runnables.TaskRunnable;
import app.ui.clicks.ClickDispatcher;
import app.util2.AnalyticsSource;
import app.util2.ShippingDestinationHelper;
import soltator.web.app.R;

public class SelectShippingDestinationActivity2 extends BaseGooglePayActivity {

    public RecyclerView recyclerView;
    /**
     * Taken from UserSession when the activity object is built, before onCreate runs.
     */
    public SoltatorGoRestInterface api = app.network3.UserSession.getRestInterface();
    public SearchView searchView;
    public String countryCode;
    public AddressFormat addressFormat;
    public View progressContainer;
    public AnalyticsSource fromScreen;
    public QuantityPickerBottomSheetFragment.QuantityPickerArgs argModel;
    public String source;
    public boolean fromPill;
    public Long shoppingCartId;
    /**
     * State codes from the ARG_STATE_FILTERS extra; null means no narrowing.
     */
    public List<String> stateFilters;
    /**
     * Null until the response supplies a state list, and set back to null when stateFilters
     * matched nothing.
     */
    public ArrayList<HashMap<String, String>> allStates;

    public boolean isRefreshing;

    /**
     * Does nothing while allStates is null, so searches typed before the response arrives are
     * dropped. A non-empty query keeps entries whose code equals it or whose name contains it,
     * ignoring case in both checks; for example, ca keeps CA California by its code and NC North
     * Carolina by its name. An empty or null query posts a TaskRunnable with index 11 for the
     * adapter instead of filtering here.
     */
    public final void filterStates(String query) {
        if (allStates != null) {
            StateListAdapter adapter = (StateListAdapter) recyclerView.getAdapter();
            if (!TextUtils.isEmpty(query)) {
                ArrayList<HashMap<String, String>> filteredStates = new ArrayList<>();
                for (HashMap<String, String> state : allStates) {
                    // each entry maps a state code to its display name; only the first key is matched
                    Iterator<String> iterator = state.keySet().iterator();
                    if (iterator.hasNext()) {
                        String stateCode = iterator.next();
                        if (stateCode.toLowerCase().equals(query.toLowerCase()) ||
                            state.get(stateCode).toLowerCase().contains(query.toLowerCase())) {
                            filteredStates.add(state);
                        }
                    }
                }
                // The filtered list replaces the adapter's list as a whole, so a full rebind
                // follows.
                adapter.states = filteredStates;
                adapter.notifyDataSetChanged();
            } else {
                recyclerView.post(new TaskRunnable(11, this, adapter));
            }
        }
    }

    @Override
    public final View getView() {
        return this.progressContainer;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_select_shipping_destination);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ViewUtils.setActionBarTypeface(this);
        }
        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("countryCode")) {
                this.countryCode = args.getString("countryCode");
            }
            if (args.containsKey("FROM_SCREEN")) {
                this.fromScreen = (AnalyticsSource) args.getSerializable("FROM_SCREEN");
            }
            if (args.containsKey("arg_model")) {
                this.argModel = (QuantityPickerBottomSheetFragment.QuantityPickerArgs) args.getSerializable("arg_model");
            }
            if (args.containsKey("source")) {
                this.source = args.getString("source");
            }
            if (args.containsKey("ARG_FROM_PILL")) {
                this.fromPill = args.getBoolean("ARG_FROM_PILL");
            }
            if (args.containsKey("ARG_SHOPPING_CART_ID")) {
                // getLong gives 0 when the value is not a long, so the id is never null once the
                // key is present.
                this.shoppingCartId = Long.valueOf(args.getLong("ARG_SHOPPING_CART_ID"));
            }
            if (args.containsKey("ARG_STATE_FILTERS")) {
                this.stateFilters = (List) args.getSerializable("ARG_STATE_FILTERS");
            }
        }
        // With no country code there is nothing to request, so the screen closes before analytics,
        // views or the network call are set up.
        if (TextUtils.isEmpty(this.countryCode)) {
            supportFinishAfterTransition();
            return;
        }
        analytics.track(AnalyticsTracker.AnalyticsEvent.STATE_CODE_REQUEST_SHOW, "Source", this.source);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The adapter is set before the request so that filterStates can cast getAdapter() when
        // the response arrives.
        this.recyclerView.setAdapter(new StateListAdapter());
        this.progressContainer = findViewById(R.id.progress_bar_container);
        // Loading is shown here and hidden in both callbacks, so a failed request also clears it.
        showLoading();
        this.api.getAddressFormat(this.countryCode).enqueue(new retrofit2.Callback<AddressFormat>() {

            @Override
            public final void onFailure(retrofit2.Call<AddressFormat> call, Throwable t) {
                SelectShippingDestinationActivity2.this.hideLoading();
            }

            @Override
            public final void onResponse(retrofit2.Call<AddressFormat> call, retrofit2.Response<AddressFormat> response) {
                SelectShippingDestinationActivity2.this.hideLoading();
                // An unsuccessful response, a null body, or a format without a usable state list
                // only hides loading and leaves the list empty.
                if (response.isSuccessful()) {
                    SelectShippingDestinationActivity2.this.addressFormat = response.body();
                    if (SelectShippingDestinationActivity2.this.addressFormat != null &&
                        SelectShippingDestinationActivity2.this.addressFormat.fields != null &&
                        SelectShippingDestinationActivity2.this.addressFormat.fields.containsKey("state")) {
                        Field state = SelectShippingDestinationActivity2.this.addressFormat.fields.get("state");
                        if (state != null && state.list != null && state.list.entries != null) {
                            SelectShippingDestinationActivity2.this.allStates = (ArrayList) state.list.entries;
                            if (SelectShippingDestinationActivity2.this.stateFilters != null) {
                                // When the helper returns no codes, allStates becomes null, which
                                // turns filterStates into a no-op and keeps the list empty.
                                List filteredCodes = ShippingDestinationHelper.filterListEntries(state, SelectShippingDestinationActivity2.this.stateFilters);
                                if (filteredCodes == null || filteredCodes.isEmpty()) {
                                    SelectShippingDestinationActivity2.this.allStates = null;
                                } else {
                                    // Copies the entries that pass StateFilterPredicate with the
                                    // matched codes into a new ArrayList, keeping their original
                                    // order.
                                    SelectShippingDestinationActivity2.this.allStates = (ArrayList) state.list.entries.stream().filter(new StateFilterPredicate(filteredCodes, 0)).collect(Collectors.toCollection(ArrayList::new));
                                }
                            }
                            // A null query takes the empty-query branch of filterStates, the same
                            // as clearing the search box.
                            SelectShippingDestinationActivity2.this.filterStates(null);
                            return;
                        }
                        return;
                    }
                }
            }
        });
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.select_shipping_destination, menu);
        // search is the value of Context.SEARCH_SERVICE.
        SearchManager searchManager = (SearchManager) getSystemService("search");
        this.searchView = (SearchView) menu.findItem(R.id.search_action).getActionView();
        this.searchView.setQueryHint(getString(R.string.your_shipping_destination));
        this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        this.searchView.setIconifiedByDefault(false);
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public final boolean onQueryTextSubmit(String query) {
                // Submitting filters with the final text and then takes focus away from the search
                // view.
                SelectShippingDestinationActivity2.this.filterStates(query);
                SelectShippingDestinationActivity2.this.searchView.clearFocus();
                return true;
            }

            @Override
            public final boolean onQueryTextChange(String newText) {
                // Every text change refilters, so the list follows the query as it is typed.
                SelectShippingDestinationActivity2.this.filterStates(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Any other item goes to the superclass; this id closes the screen with its exit
        // transition.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        supportFinishAfterTransition();
        return true;
    }

    public final class StateListAdapter extends RecyclerView.Adapter {

        public final SelectShippingDestinationActivity2 outer = SelectShippingDestinationActivity2.this;
        /**
         * Rows currently shown; null gives zero rows.
         */
        public ArrayList<HashMap<String, String>> states;

        public final class StateViewHolder extends RecyclerView.ViewHolder {

            public TextView stateCodeView;
            public TextView stateNameView;

            public StateViewHolder(View itemView) {
                super(itemView);
                stateCodeView = (TextView) itemView.findViewById(R.id.state_code);
                stateNameView = (TextView) itemView.findViewById(R.id.state_name);
            }
        }

        @Override
        public final int getItemCount() {
            return this.states != null ? this.states.size() : 0;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StateViewHolder viewHolder = (StateViewHolder) holder;
            HashMap<String, String> state = this.states.get(position);
            // With one key per map the row gets that code and its name; with more keys, the last
            // key iterated is what the row shows.
            for (String code : state.keySet()) {
                viewHolder.stateCodeView.setText(code);
                viewHolder.stateNameView.setText(state.get(code));
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = new StateViewHolder(LayoutInflater.from(SelectShippingDestinationActivity2.this).inflate(R.layout.select_shipping_destination_row_item, parent, false));
            // The click listener is attached once per created holder, not on every bind, and it
            // receives both the adapter and the holder.
            viewHolder.itemView.setOnClickListener(new ClickDispatcher(2, this, viewHolder));
            return viewHolder;
        }
    }
}
