/*
 * Builds each fragment's content from the scene on top of the KnowledgeHost's scene stack: on
 * attach it picks the presenter matching that scene's model type and pairs it with the entry's
 * extras bundle. Later lifecycle callbacks delegate to that presenter for the view, toolbar,
 * container background, options menu, and saving and restoring state into that same bundle. If the
 * context is not a KnowledgeActivity, or the host, scene manager or top entry is missing,
 * presenter stays null and each callback does nothing or returns null or false.
 */
package com.salesforce.android.knowledge.ui.internal.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.salesforce.android.knowledge.ui.R;

import holder.Presenter;

import articledetail.ArticleDetailModel;
import articledetail.ArticleDetailPresenter;

import articlelist.ArticleListAdapter;
import articlelist.ArticleListContent;
import articlelist.ArticleListPresenter;

import search.SearchAdapter;
import search.SearchContent;
import search.SearchPresenter;

import knowledge.session.KnowledgeHost;

import listing.ListAdapter;
import listing.ListContent;
import listing.ListPresenter;

import ui.scene.SceneManager;
import ui.scene.SceneStack;

import app.ui.contracts.SceneModel;

import compose.ComposeContent;
import compose.ComposePresenter;

import helpers.LinearLayoutHelper;
import helpers.SearchStateHelper;

import holder.PresenterHolder;

/**
 * Encapsulates the state necessary to display a single View within a {@link Fragment}.
 */
public class KnowledgeFragment extends Fragment {

    /**
     * Used to facilitate parameter building.
     */
    public static final class Arguments {
    }

    /**
     * Makes the fragment the launcher shows for each scene.
     */
    public static final class a_2 {
        /**
         * Each call returns a new fragment with no presenter; it only gets one in onAttach.
         */
        public final KnowledgeFragment a() {
            return new KnowledgeFragment();
        }
    }

    /**
     * Holds the presenter together with its saved state bundle.
     */
    @Nullable public PresenterHolder presenterHolder;

    /**
     * Set only in onAttach from the holder; every later callback checks it for null first.
     */
    @Nullable public Presenter presenter;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Any other host context leaves both presenterHolder and presenter untouched.
        if (context instanceof KnowledgeActivity) {
            KnowledgeActivity activity = (KnowledgeActivity) context;
            KnowledgeHost knowledgeHost = activity.presenterRef.get();
            PresenterHolder holder = null;
            if (knowledgeHost != null) {
                SceneManager sceneManager = knowledgeHost.sceneManager;
                if (sceneManager != null) {
                    // The fragment is built for whichever entry is on top; a null entry leaves
                    // holder null.
                    SceneStack.SceneEntry sceneEntry = sceneManager.stack.peek();
                    if (sceneEntry != null) {
                        SceneModel model = sceneEntry.payload;
                        Presenter createdPresenter;
                        // Pick the presenter that matches the scene's model.
                        if (model instanceof ListContent) {
                            ListContent listContent = (ListContent) model;
                            LayoutInflater inflater = LayoutInflater.from(activity);
                            ListAdapter listAdapter = new ListAdapter(inflater, listContent);
                            createdPresenter = new ListPresenter(listContent, listAdapter);
                        } else if (model instanceof ArticleDetailModel) {
                            ArticleDetailModel articleDetailModel = (ArticleDetailModel) model;
                            createdPresenter = new ArticleDetailPresenter(articleDetailModel);
                        } else if (model instanceof ArticleListContent) {
                            ArticleListContent articleListContent = (ArticleListContent) model;
                            ArticleListAdapter articleListAdapter = new ArticleListAdapter(articleListContent);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                            LinearLayoutHelper layoutHelper = new LinearLayoutHelper(layoutManager);
                            createdPresenter = new ArticleListPresenter(articleListContent, articleListAdapter, layoutHelper);
                        } else if (model instanceof SearchContent) {
                            SearchContent searchContent = (SearchContent) model;
                            SearchAdapter searchAdapter = new SearchAdapter(searchContent);
                            SearchStateHelper stateHelper = new SearchStateHelper();
                            createdPresenter = new SearchPresenter(searchContent, searchAdapter, stateHelper);
                        } else {
                            // A model of none of the five handled types throws
                            // IllegalArgumentException, which propagates out of onAttach.
                            if (!(model instanceof ComposeContent)) {
                                throw new IllegalArgumentException("Unknown Presenter type");
                            }
                            ComposeContent composeContent = (ComposeContent) model;
                            // The compose branch reuses ArticleListAdapter and LinearLayoutHelper
                            // as the article list branch does, and also passes the system
                            // InputMethodManager.
                            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            ArticleListAdapter articleListAdapter = new ArticleListAdapter(composeContent);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                            LinearLayoutHelper layoutHelper = new LinearLayoutHelper(layoutManager);
                            createdPresenter = new ComposePresenter(composeContent, articleListAdapter, inputMethodManager, layoutHelper);
                        }
                        // The extras bundle belongs to the scene entry, so state saved into it
                        // when this view is destroyed is what a later fragment for the same entry
                        // restores.
                        holder = new PresenterHolder(createdPresenter, sceneEntry.extras);
                    }
                }
            }

            presenterHolder = holder;
            if (holder != null) {
                // When holder is null, presenter is not reset and keeps its earlier value, which
                // is null for a new fragment.
                presenter = (Presenter) holder.presenter;
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter != null) {
            // Must be declared in onCreate so the framework later calls onCreateOptionsMenu for
            // this fragment.
            this.setHasOptionsMenu(presenter.hasOptionsMenu());
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // With no presenter, the fragment has no view.
        if (presenter == null) {
            return null;
        }

        View createdView = presenter.createView(inflater, container, savedInstanceState);

        // Only presenters with a menu install their toolbar as the action bar, so the menu built
        // in onCreateOptionsMenu appears on it.
        if (presenter.hasOptionsMenu()) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(presenter.getToolbar());
        }
        return createdView;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (presenter != null) {
            // The container belongs to the activity and is shared by every scene, so each fragment
            // sets its own background; otherwise the previous scene's background would remain.
            final View activityContainer = getActivity().findViewById(R.id.knowledge_fragment_container);
            activityContainer.setBackgroundResource(presenter.getBackgroundRes());
        }
    }

    @Override
    public final void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Restores from the bundle captured in onAttach, after the view has been created, rather
        // than from savedInstanceState.
        if (presenterHolder != null) {
            ((Presenter) presenterHolder.presenter).restoreState((Bundle) presenterHolder.bundle);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // State is saved before destroy is called, so the presenter is still intact while writing
        // into the bundle.
        if (presenterHolder != null) {
            ((Presenter) presenterHolder.presenter).saveState((Bundle) presenterHolder.bundle);
        }

        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (presenter != null) {
            presenter.createOptionsMenu(menu, inflater);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Returns false when there is no presenter, leaving the item unhandled by this fragment.
        return presenter != null && presenter.onMenuItemSelected(item);
    }

}
