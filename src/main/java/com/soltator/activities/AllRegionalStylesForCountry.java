/*
 * Lists the current user's wine styles from one country, ordered by rating count with the highest
 * first. The country code comes from the "countryCode" extra, and the screen closes at once when
 * the intent has no extras. Row taps go to RegionalStyleItemClickListener, and Up or finish closes
 * the screen with a slide-out animation.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.views.ViewUtils;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import app.ui.WineStyleAdapter;
import app.core.DatabaseHelper;
import app.listeners.RegionalStyleItemClickListener;
import app.locale2.LocaleProvider;

import soltator.web.app.R;

public class AllRegionalStylesForCountry extends BaseFragmentActivity {
    
    public String countryCode;
    public ViewFlipper viewFlipper;
    public ListView listView;
    public long userId;
    
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.select_country);
        
        // Needed to limit the query to the signed-in user's style rows.
        userId = CoreApplication.getUserId();
        
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            countryCode = extras.getString("countryCode");
            this.viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
            this.listView = (ListView) findViewById(R.id.listViewSelectCountry);
            this.listView.setDividerHeight(0);
            final WineStyleAdapter adapter;
            final List styles;
            
            // Selects UserWineStyle rows for this user, joined to WineStyle on the style id and
            // kept only where the style's country matches the code.
            final org.greenrobot.greendao.query.QueryBuilder qb = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
            qb.where(UserWineStyleDao.Properties.User_id.eq(userId), new org.greenrobot.greendao.query.WhereCondition[0]);
            qb.orderDesc(UserWineStyleDao.Properties.Ratings_count);
            qb.join(UserWineStyleDao.Properties.Style_id, WineStyle.class).where(WineStyleDao.Properties.Country.eq(countryCode));
            styles = qb.list();
            
            // The title is the country name in the app locale; for example, "IT" becomes "Italy"
            // under English.
            this.getSupportActionBar().setTitle(new Locale("", countryCode).getDisplayCountry(LocaleProvider.getInstance().getLocale()));
            adapter = new WineStyleAdapter(this.getApplicationContext(), styles);
            this.listView.setAdapter(adapter);
            // Moves the flipper to the list page (child 1) once the adapter is set. The query runs
            // on this thread before that.
            this.viewFlipper.setDisplayedChild(1);
            this.listView.setOnItemClickListener(new RegionalStyleItemClickListener(this));
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);           
            this.getSupportActionBar().setHomeButtonEnabled(true);           

            ViewUtils.setActionBarTypeface(this);
            
        } else {
            // With no extras there is no country to query, so the screen closes without showing
            // anything.
            supportFinishAfterTransition();
        }
        
        
    }
    
    @Override
    public final void onFacebookLoginResult(JSONObject winesJson, boolean loadMore) {

    }
    
    /**
     * Up closes the screen through finish, so it plays the same slide-out animation as other
     * closes.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
            default:{
        return super.onOptionsItemSelected(item);
            }
        }
        
    }

}
