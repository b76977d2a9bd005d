/*
 * Presents report-type choices for one piece of user content in a bottom sheet, once the launching
 * intent has named both the content's type and its id. The recycler view carries the bottom-sheet
 * behaviour, so hiding the sheet, tapping outside it or pressing home closes the screen. Report
 * types are fetched from the REST interface on creation, and a non-empty result is shown through a
 * ReportTypeAdapter.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ReportTypeAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.UGCReportObjectType;
import com.soltator.jsonModels.UGCReportType;
import com.soltator.marketsection.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network3.UserSession;

import app.analytics.AnalyticsTracker;

/**
 * An activity that lets the user select a report type by show a bottom sheet with report type
 * options
 */
public class UGCReportTypeWithBottomSheetBehaviour extends BaseActivity implements ReportTypeAdapter.ReportTypeMarker {
    public static final int defaultIndex = 0;
    public UGCReportObjectType objectType;
    public Long objectId;
    public RecyclerView recyclerView;
    public View progressBar;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ugc_report_type_with_bottom_sheet_behaviour);
        getWindow().setStatusBarColor(ContextCompat.getColor(getBaseContext(), android.R.color.transparent));

        if (getIntent().hasExtra("UGC_REPORT_OBJECT_TYPE")) {
            objectType = (UGCReportObjectType) getIntent().getSerializableExtra("UGC_REPORT_OBJECT_TYPE");
        }
        if (getIntent().hasExtra("UGC_REPORT_OBJECT_ID")) {
            // -1 is what getLongExtra returns when the stored value is not a long, so it marks an
            // unusable id just as null does.
            objectId = getIntent().getLongExtra("UGC_REPORT_OBJECT_ID", -1L);
        }

        // Without both values there is nothing to report, so the screen closes before any
        // analytics or network call, and the return keeps the rest of onCreate from running.
        if ((objectType == null) || (objectId == null || objectId == -1L)) {
            supportFinishAfterTransition();
            return;
        }

        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.APP_CONTENT_REPORT,
                "Action", "Report",
                "Entity", objectType.getEntityNameForTracking(),
                "ID", objectId);

        progressBar = findViewById(R.id.progress_bar);
        recyclerView = findViewById(R.id.recycler_view);
        // from() needs the recycler view to have a BottomSheetBehavior in the layout, and throws
        // otherwise; swiping the sheet to hidden finishes the activity.
        BottomSheetBehavior.from(recyclerView).addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    supportFinishAfterTransition();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });


        // Tapping outside the sheet closes the screen
        findViewById(R.id.clickable_container).setOnClickListener(view -> supportFinishAfterTransition());

        progressBar.setVisibility(View.VISIBLE);
        UserSession.getInstance();
        UserSession.getRestInterface().getUGCReportTypes().enqueue(new Callback<List<UGCReportType>>() {
            @Override
            public void onResponse(Call<List<UGCReportType>> call, Response<List<UGCReportType>> response) {
                // Hidden first so the spinner goes away whether or not the response is usable.
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    List<UGCReportType> types = response.body();
                    // A null body or empty list leaves the recycler without an adapter, so the
                    // sheet stays empty.
                    if (types != null && !types.isEmpty()) {
                        // The activity is passed twice: once as the context and once as the
                        // ReportTypeMarker callback target.
                        ReportTypeAdapter adapter = new ReportTypeAdapter(UGCReportTypeWithBottomSheetBehaviour.this, types, UGCReportTypeWithBottomSheetBehaviour.this);
                        recyclerView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(final Call<List<UGCReportType>> call, final Throwable t) {
                // Failures are not shown to the user; the sheet simply stays empty.
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle navigation buttons
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
