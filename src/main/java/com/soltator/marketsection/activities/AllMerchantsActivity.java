/*
 * Shows the merchants stored in the local database whose status equals 3, narrowed by the saved
 * country and by the search text, and keeps that store filled from the server. onCreate reads the
 * country preference, shows what is already stored, then starts a paged network load. Each
 * non-empty page is saved in one transaction, the list is queried again, and the next page is
 * requested. refreshMerchantList replaces the shared lazy list that the adapter reads by position,
 * and every change of the search text runs it again. onDestroy sets a flag that stops further
 * paging and closes the lazy list.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.network3.UserSession;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.MerchantDao;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.views.ViewUtils;

import app.analytics.AnalyticsTracker;
import app.core.DatabaseHelper;
import app.market.holders.MerchantViewHolder;
import app.util2.MerchantUtils;
import app.util2.StateNameResolver;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.QueryBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;
import java.util.regex.Pattern;

public class AllMerchantsActivity extends BaseActivity {

    /**
     * Country code from preferences; when null, the database query gets no country clause, and the
     * value is sent to the server as it is.
     */
    public String country;
    /**
     * Lazy, cursor-backed result of the last query. The adapter reads rows and the item count from
     * it, so it has to be closed before it is replaced and when the activity is destroyed.
     */
    public LazyList<Merchant> merchants;
    public static final int INITIAL_INDEX = 0;
    public RecyclerView recyclerView;
    public View emptyView;
    public SearchView searchView;
    /**
     * Set in onDestroy and checked at the start of loadMerchants, so no new page request starts
     * once the activity is gone.
     */
    public boolean destroyed;

    // Fetches merchants page by page and stores them, until an empty page arrives.
    public final void loadMerchants(final int offset) {
        if (!destroyed) {
            // The state code comes from the stored state preference, which may be null, and is
            // sent with the country to narrow the server result.
            String stateCode = Address.getStateCode(preferences.getString("pref_key_state", null), getResources());
            // Pages hold 50 rows: offset 0 asks for the first 50, the next call uses offset 50,
            // then 100, and so on.
            UserSession.getRestInterface().getMerchants(null, offset, 50, country, stateCode).enqueue(new Callback<List<MerchantBackend>>() {
                @Override
                public void onResponse(Call<List<MerchantBackend>> call, Response<List<MerchantBackend>> response) {
                    // A null or empty body ends the chain with no save, refresh or further
                    // request. onFailure is empty, so a failed call also ends paging.
                    if (response.body() != null && !response.body().isEmpty()) {
                        // The whole page is saved in one transaction. It is marked successful only
                        // if every save returns normally, and the finally block ends it in every
                        // case.
                        DatabaseHelper.beginNonExclusiveTransaction();
                        try {
                            for (MerchantBackend merchant : response.body()) {
                                MerchantUtils.saveMerchant(merchant);
                            }
                            DatabaseHelper.setTransactionSuccessful();
                        } finally {
                            DatabaseHelper.endTransaction();
                        }

                        // The list is queried again after the commit, so each page shows up before
                        // the next one is requested.
                        refreshMerchantList();
                        // Requests the next page from inside the callback, so pages load one after
                        // another rather than in parallel.
                        loadMerchants(offset + 50);
                    }
                }

                @Override
                public void onFailure(Call<List<MerchantBackend>> call, Throwable throwable) {
                }
            });

        }
    }

    public final void refreshMerchantList() {
        // Closing the previous lazy list before replacing it releases its cursor.
        if (merchants != null && !merchants.isClosed()) {
            merchants.close();
        }
        // The query is null until onCreateOptionsMenu has created the search view.
        CharSequence search = searchView != null ? searchView.getQuery() : null;

        // Clauses added with where are combined with AND, so the country and name filters only
        // narrow the status filter. Rows are oldest first by creation time.
        QueryBuilder<Merchant> qb = DatabaseHelper.getMerchantDao().queryBuilder()
                .orderAsc(MerchantDao.Properties.Created)
                .where(MerchantDao.Properties.Status.eq(3));
        if (country != null) {
            qb.where(MerchantDao.Properties.Country.eq(country));
        }
        if (!TextUtils.isEmpty(search)) {
            // The % on both sides matches the search text anywhere in the name.
            qb.where(MerchantDao.Properties.Name.like("%" + search + "%"));
        }
        merchants = qb.listLazy();
        // The cast holds because onCreate sets this adapter before the first refresh.
        MerchantAdapter adapter = (MerchantAdapter) recyclerView.getAdapter();
        // A missing search view leaves the query null, so no highlighting is applied.
        adapter.query = search != null ? search.toString() : null;
        adapter.notifyDataSetChanged();
        // The empty view shows only when the query returns zero rows.
        emptyView.setVisibility(merchants.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the activity's merchants list directly, so it always shows the last query result.
     * query holds the search text used for bold highlighting.
     */
    public final class MerchantAdapter extends RecyclerView.Adapter {

        public final AppCompatActivity context;
        public String query;

        public MerchantAdapter(AppCompatActivity context) {
            this.context = context;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MerchantViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.merchant_item, parent, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            MerchantViewHolder holder = (MerchantViewHolder) viewHolder;
            // The position indexes the lazy list, which loads the entity when it is accessed.
            final Merchant merchant = merchants.get(position);

            // Uses the placeholder when there is no image or no medium square variation. Otherwise
            // Picasso loads the image, scaled to fit the view and center-cropped.
            if (null == merchant.getWineImage() || null == merchant.getWineImage().getVariation_medium_square()) {
                holder.image.setImageResource(R.drawable.thumbnail_placeholder_square);
            } else {
                RequestCreator request = Picasso.get()
                        .load(merchant.getWineImage().getVariation_medium_square());
                request.fit();
                request.centerCrop();
                request.into(holder.image, null);
            }
            String name = merchant.getName();
            // Any exception while building the highlighted text, for example from a null name,
            // falls back to the plain name.
            try {
                if (TextUtils.isEmpty(query)) {
                    holder.merchantName.setText(name);
                } else {
                    // Bold every case-insensitive occurrence of the search text
                    String text = name.replaceAll("(?i)" + Pattern.quote(query), "<b>" + "$" +"0</b>");
                    // Pattern.quote makes the query match literally, and $0 puts back the matched
                    // text in its own case. A query of "cel" turns "Cellar" into "<b>Cel</b>lar",
                    // which fromHtml renders in bold.
                    holder.merchantName.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
                }
            } catch (Exception e) {
                holder.merchantName.setText(name);
            }

            // Holders are recycled, so this resets the location and description; otherwise values
            // from an earlier row would stay visible.
            holder.locationIcon.setVisibility(View.GONE);
            holder.locationText.setText(null);
            holder.description.setText(null);

            // A location is shown only for country "us" with a non-empty state, expanded from the
            // lowercased state code. Otherwise the description shows if there is one, so a row
            // never shows both.
            if ("us".equals(merchant.getCountry()) && !TextUtils.isEmpty(merchant.getState())) {
                holder.locationIcon.setVisibility(View.VISIBLE);
                holder.locationText.setText(StateNameResolver.expandStateName(getResources(), merchant.getState().toLowerCase()));
            } else if (!TextUtils.isEmpty(merchant.getDescription())) {
                holder.description.setText(merchant.getDescription());
            }

            holder.itemView.setOnClickListener(new MerchantClickListener(this, merchant, holder));
        }

        @Override
        public final int getItemCount() {
            // Reports zero until the first refresh has assigned a list.
            return null == merchants ? 0 : merchants.size();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_merchants_activity);
        analytics.track(AnalyticsTracker.AnalyticsEvent.ALL_MERCHANTS_SCREEN_SHOW);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        ViewUtils.setActionBarTypeface(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyView = findViewById(android.R.id.empty);
        // The adapter has to be set before refreshMerchantList runs, because that method casts and
        // updates it.
        recyclerView.setAdapter(new MerchantAdapter(this));

        country = preferences.getString("pref_key_country", null);
        // Stored merchants are shown right away. The network load starts at the first row.
        refreshMerchantList();
        loadMerchants(INITIAL_INDEX);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.all_merchants_search_menu, menu);
        MenuItem item = menu.findItem(R.id.search);
        // Once this is assigned, later refreshes filter and highlight by this view's query.
        searchView = (SearchView) item.getActionView();
        searchView.setQueryHint(getString(R.string.search_merchants));
        // search_src_text is the inner text field of the appcompat SearchView; it is looked up
        // here only to set its text color.
        SearchView.SearchAutoComplete searchEditText = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(ContextCompat.getColor(this, R.color.glass_bright_247));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke queries the database again and rebinds the rows with the new
                // highlight.
                refreshMerchantList();
                return false;
            }
        });
        // Returning true makes the menu show.
        return true;
    }

    @Override
    public final void onDestroy() {
        // The flag is set first, so a callback that arrives later starts no new page request.
        destroyed = true;
        if (merchants != null && !merchants.isClosed()) {
            merchants.close();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (android.R.id.home == itemId) {
            // The up button closes the screen and runs any shared-element return transition.
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
