/*
 * Turns a wine club signup link or a wine_club_id extra into a club id. It then loads that club in
 * the view model's scope on the IO dispatcher and observes the result. Any path that yields no id
 * opens the main screen and finishes.
 */
package com.soltator.checkout.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.soltator.activities.BaseActivity;

import ui.binding.ActivityDeliveryIntermediateBinding;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util2.ViewModelHelper;

import viewmodel.LoadWineClubAction;
import viewmodel.WineClubViewModel;

/**
 * Handles deep links of the form /wine_club/:id/signup/prices.
 */
public class WineClubIntermediateActivity extends BaseActivity {

    public static final int DEFAULT_WINE_CLUB_ID = 0;

    public WineClubViewModel viewModel;
    public long wineClubId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ActivityDeliveryIntermediateBinding.inflate(getLayoutInflater()).root);

        final Uri data = getIntent().getData();

        if (data != null) {
            // The whole path must match. For example, /wine_club/42/signup/prices gives group 1
            // "42", stored as the long extra 42, while an added trailing segment fails the match.
            Pattern pattern = Pattern.compile("\\/wine_club\\/(.*)\\/signup\\/prices");
            Matcher matcher = pattern.matcher(data.getPath());

            if (!matcher.matches()) {
                openMainActivity();
                return;
            } else {
                // A non-numeric id opens the main screen and onCreate returns at that point.
                try {
                    final String clubId = matcher.group(1);
                    getIntent().putExtra("wine_club_id", Long.parseLong(clubId));
                } catch (Exception e) {
                    openMainActivity();
                    return;
                }
            }
        }

        // A link id was put into this extra above, so links and plain extras meet here; with
        // neither, the main screen opens.
        if (getIntent() != null && getIntent().hasExtra("wine_club_id")) {
            if (getIntent().hasExtra("wine_club_id")) {
                wineClubId = getIntent().getLongExtra("wine_club_id", DEFAULT_WINE_CLUB_ID);
            }
        } else {
            openMainActivity();
            return;
        }

        ViewModelHelper.getInstance();
        viewModel = new ViewModelProvider(this).get(WineClubViewModel.class);
        // Loading runs on the IO dispatcher in the view model's scope, and the result arrives
        // through the wineClub observer below.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadWineClubAction(viewModel, wineClubId, null));
        viewModel.wineClub.observe(this, new com.stripe.android.googlepaylauncher.ScreenObserver(this,16));
    }

    public final void openMainActivity() {
        Intent intent = new Intent();
        // Opens MainActivity with a show_tab extra and then closes this screen.
        intent.setClassName(this, "com.soltator.activities.MainActivity");
        intent.putExtra("show_tab", 4);
        startActivity(intent);
        supportFinishAfterTransition();
    }
}
