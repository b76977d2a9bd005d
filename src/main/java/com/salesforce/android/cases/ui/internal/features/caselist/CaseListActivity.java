/*
 * Hosts the case list screen. It inflates the activity layout, finds the list view as a
 * CaseListScreen, and forwards back, resume, destroy, finish and save-state events to a
 * CaseListController built in the constructor. The presenter and save-state objects live on the
 * controller and may be null, so each forward is guarded.
 */
package com.salesforce.android.cases.ui.internal.features.caselist;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.salesforce.android.cases.R;

import caselist.CaseListController;
import caselist.CaseListScreen;

import feature.CaseListHost;

import util.ViewUtils;

/** Activity wrapper for {@link CaseListView} */
public class CaseListActivity extends AppCompatActivity implements CaseListHost {
    public CaseListScreen caseListView;
    public CaseListController controller;

    public CaseListActivity() {
        // Built before onCreate, so every lifecycle callback has a controller to reach, though its
        // presenter may not exist yet.
        controller = new CaseListController(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_case_list);
        ViewUtils.setupWindow(this);
        caseListView = findViewById(R.id.case_list_view);
        // Runs last, after the layout is inflated and caseListView is assigned.
        controller.onViewCreated();
    }

    @Override
    public void onBackPressed() {
        if (controller.presenter != null) {
            controller.presenter.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (controller.presenter != null) {
            controller.presenter.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (controller.presenter != null) {
            controller.presenter.onDestroy();
        }
    }

    @Override
    public void finish() {
        super.finish();
        controller.onFinish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (controller.saveState != null) {
            controller.saveState.save();
        }
    }
}
