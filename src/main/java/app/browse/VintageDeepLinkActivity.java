/*
 * Resolves a vintage from either a URI or explicit extras and then opens its detail screen. With a
 * URI it first requires a signed-in user, captures price_id, pid, sku, utm_source and merchant_id
 * into fields, then tries path patterns in a fixed order: "/…/w/<wineId>", "/wines/<name>",
 * "/wineries/<winery>/wines/<name>", "/wineries/<winery>". Each lookup checks the local greenDAO
 * tables first and falls back to the REST backend, saving any fetched vintage before
 * showVintageDetails reloads it and passes the captured fields to the intent builder. Network
 * failures either finish the activity or show a no-internet dialog whose OK button finishes it.
 */
package app.browse;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.databasemanager.vivinomodels.WineryDao;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.TopListInclude;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util2.AnalyticsSource;
import app.util2.VintageDetailsIntentBuilder;
import app.util2.VintageUtils;

import app.listeners.DialogDismissListener2;
import app.core.DatabaseHelper;
import app.social.UserUtils;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes an incoming deep link or explicit intent to a vintage screen, resolving the vintage
 * locally when possible and otherwise fetching it from the backend, then hands off to
 * VintageDetailsIntentBuilder and finishes itself.
 */
public class VintageDeepLinkActivity extends BaseActivity
{
    /**
     * Default for every long extra, so a missing VINTAGE_ID still triggers a request for id 0.
     */
    public static final int NO_VALUE = 0;

    /**
     * Set from utm_source as "direct-<source>", or to "Universal-Link" for numeric "/wines/"
     * links; only loadVintageDetails forwards it, the SEO-name path passes null.
     */
    public String referrer;
    public SoltatorGoRestInterface restInterface = app.network3.UserSession.getRestInterface();
    /**
     * Shown only while a local lookup has missed and a backend request is pending; onDestroy
     * dismisses it.
     */
    public ProgressDialog progressDialog;
    /**
     * These four stay null when the parameter or extra is absent or unparsable, and are copied
     * onto the intent builder as they are.
     */
    public Long priceId;
	  public Long pid;
    public Long merchantId;
    public String sku;

    public AnalyticsSource fromScreen;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fetch_vintage_info_activity);

        if (getIntent().getData() != null)
        {
            Uri data = getIntent().getData();

            // Without a user the same URI is forwarded to sign-in in a cleared task, and parsing
            // stops before any lookup starts.
            if (UserUtils.getCurrentUser() == null)
            {
                Intent intent = new Intent();
                intent.setClassName(this, "com.soltator.activities.SignInActivity");
                intent.setData(data);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                return;
            }

            fromScreen = AnalyticsSource.DEEP_LINK;

            try
            {
                // Long.parseLong(null) throws NumberFormatException, so a missing price_id simply
                // leaves priceId null.
                priceId = Long.parseLong(data.getQueryParameter("price_id"));
            }
            catch (Exception ex)
            {
                // Ignore
            }

	          try{
		            pid = Long.parseLong(data.getQueryParameter("pid"));
	          }
	          catch (Exception ex)
            {
                // Ignore
            }

            // The sku and utm_source are read before merchant_id is parsed, so a missing or bad
            // merchant_id still keeps the sku and the referrer.
            try
            {
                sku = data.getQueryParameter("sku");
	              //Utm's adding
	              referrer = data.getQueryParameter("utm_source");
	              // e.g. utm_source=newsletter gives "direct-newsletter"; a missing or empty value
	              // is left as is.
	              if (!TextUtils.isEmpty(referrer)){
		              referrer="direct-"+referrer;
	              }
                merchantId = Long.parseLong(data.getQueryParameter("merchant_id"));
            }
            catch (Exception ex)
            {
                // Ignore
            }

            // Greedy groups take the last "/w/": "/en/w/1234" gives group 2 "1234", and a
            // non-numeric tail throws and finishes the activity.
            Matcher vintageById = Pattern.compile("\\/(.*)\\/w\\/(.*)").matcher(data.getPath());

            if (vintageById.matches())
            {
                try
                {
                    long wineId = Long.parseLong(vintageById.group(2));
                    // year may be null when the query has no year parameter; it goes into the
                    // local query and the backend call unchanged.
                    String year = data.getQueryParameter("year");

                    loadVintageByWineIdAndYear(wineId, year);
                }
                catch (Exception ex)
                {
                    supportFinishAfterTransition();
                }
            }
            else
            {
                // Only tried when the "/w/" pattern fails; the path must start with "/wines/".
                Matcher wineIdPattern = Pattern.compile("\\/wines\\/(.*)").matcher(data.getPath());

                if (wineIdPattern.matches())
                {
                    String wineName = wineIdPattern.group(1);

                    // isDigitsOnly is true for an empty string, so "/wines/" reaches
                    // parseLong(""), throws and finishes.
                    if (TextUtils.isDigitsOnly(wineName))
                    {
                        try
                        {
                            long wineId = Long.parseLong(wineIdPattern.group(1));
                            // The number is passed straight to loadVintageDetails, which requests
                            // it by that id.
                            loadVintageDetails(wineId);
                            // Set after the request is enqueued; the response callback reads
                            // referrer later, so it sees this value.
                            referrer = "Universal-Link";
                        }
                        catch (NumberFormatException ex)
                        {
                            supportFinishAfterTransition();
                        }
                    }
                    else
                    {
                        // A non-numeric segment is treated as a vintage SEO name with no winery
                        // filter.
                        loadWineBySeoNames(null, wineName);
                    }
                }
                else
                {
                    Matcher wineryIdPattern = Pattern.compile("\\/wineries\\/(.*)\\/wines\\/(.*)").matcher(data.getPath());

                    if (wineryIdPattern.matches())
                    {
				                int groupCount = wineryIdPattern.groupCount();
				                if(groupCount != 2){
					                supportFinishAfterTransition();
					                return;
				                }
                        // e.g. "/wineries/acme/wines/reserve" gives winery "acme" and wine
                        // "reserve"; a numeric wine segment skips the SEO lookup.
                        String winerySeoName = wineryIdPattern.group(1);
	                      String wineName = wineryIdPattern.group(2);

	                    if (TextUtils.isDigitsOnly(wineName))
	                    {
		                    try
		                    {
			                    long wineId = Long.parseLong(wineName);
			                    loadVintageDetails(wineId);
		                    }
		                    catch (NumberFormatException ex)
		                    {
			                    supportFinishAfterTransition();
		                    }
	                    }
	                    else
	                    {
		                    // The winery SEO name narrows the local query through an extra join.
		                    loadWineBySeoNames(winerySeoName,wineName);
	                    }
                    }
                    else
                    {
		                    // A bare winery link is handed to the winery screen with the same URI;
		                    // any other unmatched path just finishes.
		                    Matcher wineryIdPattern1 = Pattern.compile("\\/wineries\\/(.*)").matcher(data.getPath());
				                if(wineryIdPattern1.matches()){
				                  Intent intent = new Intent();
				                  intent.setClassName(getApplicationContext(), "com.soltator.activities.WineryDetailsActivity");
				                  intent.setData(data);
				                  startActivity(intent);
		                    }
                        supportFinishAfterTransition();
                    }
                }
            }
        }
        else
        {
            // Explicit-intent mode: FROM_SCREEN is null when the extra is absent.
            fromScreen = (AnalyticsSource)getIntent().getSerializableExtra("FROM_SCREEN");

            if (getIntent().hasExtra("ARG_EXCLUSIVE_PRICE_MERCHANT_ID"))
            {
                merchantId = getIntent().getLongExtra("ARG_EXCLUSIVE_PRICE_MERCHANT_ID", NO_VALUE);
            }

            if (getIntent().hasExtra("ARG_DEEPLINK_SKU"))
            {
                sku = getIntent().getStringExtra("ARG_DEEPLINK_SKU");
            }

            if (getIntent().hasExtra("ARG_DEEP_LINK_PRICE_ID"))
            {
                priceId = getIntent().getLongExtra("ARG_DEEP_LINK_PRICE_ID", NO_VALUE);
            }

	            if (getIntent().hasExtra("ARG_DEEPLINK_PID"))
            {
                pid = getIntent().getLongExtra("ARG_DEEPLINK_PID", NO_VALUE);
            }
            long id = getIntent().getLongExtra("VINTAGE_ID", NO_VALUE);
            loadVintageDetails(id);
        }
    }

    /**
     * Looks the vintage up locally by SEO name, optionally filtered by winery SEO name. A local
     * hit still goes through loadVintageDetails so the backend copy is refreshed. A miss shows a
     * cancelable progress dialog (cancelling finishes the activity) and requests the vintage by
     * the SEO name string; success saves and shows it with a null referrer, while an error
     * response or a failure shows the no-internet dialog.
     */
    public final void loadWineBySeoNames(String wineryName, String wineName)
    {
	    QueryBuilder<Vintage> query = DatabaseHelper.getVintageDao2().queryBuilder();
	    // Vintage joins Wine on Wine_id; the winery join is chained from that wine join through
	    // Winery_id to Winery.Id.
	    Join wineTable = query.join(VintageDao.Properties.Wine_id, Wine.class);
	    if (wineryName != null){
		    query.join(wineTable,
									 WineDao.Properties.Winery_id, Winery.class, WineryDao.Properties.Id).where(
				    WineryDao.Properties.Seo_name.eq(wineryName));
	    }
	    query.where(VintageDao.Properties.Seo_name.eq(wineName));
	    // Limiting to one row keeps unique() from failing when several vintages share the SEO
	    // name.
	    query.limit(1);

	    Vintage vintage = query.unique();

	    if (vintage != null)
	    {
		    loadVintageDetails(vintage.getId());
	    }
	    else
	    {
		    progressDialog = ProgressDialog.show(this, getString(R.string.loading_dot), getString(R.string.getting_wine_details), true, true, new DialogInterface.OnCancelListener()
		    {
			    @Override
			    public void onCancel(DialogInterface dialogInterface)
			    {
				    if (!isFinishing()) {
					    supportFinishAfterTransition();
				    }
			    }
		    });

		    Call<VintageBackend> call = restInterface.getVintageDetails(wineName,
		                                                                   false,
														                                           TopListInclude.none,
		                                                                   false,
		                                                                   null,
		                                                                   null,
		                                                                   preferences.getString("pref_key_state", null));

		    call.enqueue(new Callback<VintageBackend>()
		    {
			    @Override
			    public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response)
			    {
				    // Responses that arrive after the activity began finishing are dropped.
				    if (isFinishing())
				    {
					    return;
				    }

				    if (response.isSuccessful() && response.body() != null)
				    {
					    VintageBackend vintage = response.body();
					    VintageUtils.saveVintage(vintage, false);
					    showVintageDetails(vintage.getId(), null);
				    }
				    else
				    {
					    showNoInternetDialog(VintageDeepLinkActivity.this);
				    }
			    }

			    @Override
			    public void onFailure(Call<VintageBackend> call, Throwable t)
			    {
				    if (!isFinishing())
				    {
					    showNoInternetDialog(VintageDeepLinkActivity.this);
				    }
			    }
		    });
	    }
    }

	  /**
	   * Requests the full vintage by id with the stored "pref_key_state" preference. Success saves
	   * it and shows it with the current referrer; an unsuccessful response or a failure finishes
	   * the activity without a dialog.
	   */
	  public final void loadVintageDetails(long vintageId)
    {
	    Call<VintageBackend> call = restInterface.getVintageDetails(String.valueOf(vintageId),
	                                                                   true,
													                                           TopListInclude.reference,
	                                                                   true,
	                                                                   null,
	                                                                   null, preferences.getString("pref_key_state",
																															                                                                null));
	    call.enqueue(new Callback<VintageBackend>()
	    {
		    @Override
		    public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response)
		    {
			    if (isFinishing())
			    {
				    return;
			    }

			    if (response.isSuccessful())
			    {
				    VintageBackend vintage = response.body();

				    VintageUtils.saveVintage(vintage, false);
				    showVintageDetails(vintage.getId(), referrer);
			    }
			    else
			    {
				    supportFinishAfterTransition();
			    }
		    }

		    @Override
		    public void onFailure(Call<VintageBackend> call, Throwable t)
		    {
			    supportFinishAfterTransition();
		    }
	    });
	  }

	  /**
	   * Finds the vintage for a wine and year locally, or fetches it on an AsyncTask thread with a
	   * blocking call. The background step returns the saved vintage id, or null on an I/O error,
	   * an unsuccessful response or an empty body. A null result shows the no-internet dialog; any
	   * id goes through loadVintageDetails, so a backend hit is requested twice.
	   */
	  public final void loadVintageByWineIdAndYear(long wineId, String year)
    {
	    QueryBuilder<Vintage> query = DatabaseHelper.getVintageDao2().queryBuilder();
	    query.where(VintageDao.Properties.Wine_id.eq(wineId),
		            VintageDao.Properties.Year.eq(year));
	    query.limit(1);

	    Vintage vintage = query.unique();

	    if (vintage != null)
	    {
		    loadVintageDetails(vintage.getId());
	    }
	    else
	    {
		    progressDialog = ProgressDialog.show(this, getString(R.string.loading_dot), getString(R.string.getting_wine_details), true, true, new DialogInterface.OnCancelListener()
		    {
			    @Override
			    public void onCancel(DialogInterface dialogInterface)
			    {
				    if (!isFinishing())
				    {
					    supportFinishAfterTransition();
				    }
			    }
		    });

		    new AsyncTask<Void, Void, Long>()
		    {
			    protected Long doInBackground(Void... params)
			    {
				    try
				    {
					    Call<VintageBackend> call = restInterface.getVintage(wineId, year);
					    Response<VintageBackend> response = call.execute();

					    if (response.isSuccessful() && response.body() != null)
					    {
						    VintageBackend vintage = response.body();
						    VintageUtils.saveVintage(vintage, false);
                            			    return vintage.getId();
					    }
				    }
				    catch (IOException ex)
				    {
					    return null;
				    }

				    return null;
			    }

			    @Override
			    protected void onPostExecute(Long vintageId)
			    {
				    // Skips both the dialog and the second request once the activity is finishing.
				    if (isFinishing()) {
					    return;
				    }

				    if (vintageId == null)
				    {
					    showNoInternetDialog(VintageDeepLinkActivity.this);
				    }
				    else
				    {
					    loadVintageDetails(vintageId);
				    }
			    }
		    }.execute();
	    }
    }

	  /**
	   * Static and given the activity explicitly, so it can be called from the anonymous
	   * callbacks; pressing OK finishes the activity unless it is already finishing.
	   */
	  public static void showNoInternetDialog(final VintageDeepLinkActivity activity)
    {
	    AlertDialog.Builder b = new AlertDialog.Builder(activity);
		  b.setTitle(R.string.no_internet_title);
		  b.setMessage(R.string.unable_to_download_all_wine_data);
	    DialogDismissListener2 dismissListener = new DialogDismissListener2(activity, 1);
	    b.setOnDismissListener(dismissListener);

	    b.setPositiveButton(android.R.string.ok,
					    new DialogInterface.OnClickListener() {
						    public void onClick(DialogInterface dialog, int whichButton) {
                    if (!activity.isFinishing()) {
						        activity.supportFinishAfterTransition();
                    }
						    }
					    });

	    b.show();
    }

    /**
     * Expects the vintage to be saved locally first; refresh reloads it and its wine image from
     * the database. Any exception from that refresh is swallowed so navigation still proceeds. The
     * parameter referrer, not the field, becomes the builder's source, and the activity finishes
     * right after starting the next screen.
     */
    public final void showVintageDetails(long vintageId, String referrer)
    {
        Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);

        if (vintage != null)
        {
            try
            {
                vintage.refresh();
                vintage.getWineImage().refresh();
            }
            catch (Exception ex)
            {
                // Ignore
            }
        }

        VintageDetailsIntentBuilder navigator = new VintageDetailsIntentBuilder(this);
        navigator.setVintageId(vintageId);
        navigator.fromScreen = fromScreen;
        navigator.deepLinkPriceId = priceId;
        navigator.source = referrer;
        navigator.deepLinkPid = pid;
        navigator.deepLinkSku = this.sku;
        navigator.exclusiveMerchantId = merchantId;
        navigator.start();
        supportFinishAfterTransition();
    }

    @Override
    public final void onDestroy()
    {
        // Dismissing here keeps a still-showing progress dialog from outliving its window when the
        // activity is destroyed mid-request.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        super.onDestroy();
    }
}
