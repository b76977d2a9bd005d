/*
 * When started with a URI, copies each query parameter into the tweak override store and restarts
 * the app from SplashActivity. With no URI, it shows two tabs. Tab 0 lists FeatureFlag names whose
 * tier is 1, and any other tab lists the string items of analysis. Each tab switch builds a new
 * adapter and applies the last search text to it again, so the search box and the tabs share
 * filterQuery. The menu adds a reset-all item and a search field that filters whichever adapter is
 * current.
 */
package com.soltator.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ConstraintRecyclerBinding
import app.listeners.MenuItemClickHandler
import app.ui.OverrideTweaksAdapter
import app.util2.FeatureFlag
import app.util2.TweaksOverrideStore
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import soltator.web.app.R

class OverrideTweaksActivity : Hilt_OverrideTweaksActivity() {
    /**
     * Last text from the search field, or null if nothing has been typed. It outlives adapter
     * swaps so a freshly built adapter can be filtered the same way.
     */
    private var filterQuery: String? = null
    /**
     * Replaced on every tab selection. applyFilter always reads this field, so filtering hits only
     * the adapter currently shown.
     */
    lateinit var overrideTweaksAdapter: OverrideTweaksAdapter
    private lateinit var binding: ConstraintRecyclerBinding
    @Inject
    lateinit var tweaksUseCase: TweaksOverrideStore



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data = intent.data
        if (data != null)
        {
            // there's a pairs of query and value in the URL, save them and start splash
            val queries = data.queryParameterNames
            for (q in queries)
            {
                val value = data.getQueryParameter(q);
                // The map is read again on every pass and saved right away. Each save therefore
                // holds the keys written by earlier passes, plus the new key and value.
                val pairs = tweaksUseCase.getOverrides()
                pairs[q] = value
                tweaksUseCase.saveOverrides(pairs)
            }

            // start splash
            val intent = Intent(this, SplashActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes every activity in the current task. The
            // app then restarts from the splash screen with nothing left on the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            supportFinishAfterTransition()
            // Returning here skips the layout and adapter setup, so on this path the screen is
            // never shown.
            return
        }

        // inflate the layout and bind its required views
        val view = layoutInflater.inflate(R.layout.activity_override_tweaks, null, false)
        // Fails fast with the resource name of any required view the layout does not contain.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.recycler_view) as RecyclerView?
            ?: missingView(R.id.recycler_view)
        val tabLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tab_layout) as TabLayout?
            ?: missingView(R.id.tab_layout)
        binding = ConstraintRecyclerBinding(view as ConstraintLayout, recyclerView, tabLayout, 1)
        setContentView(binding.rootLayout)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
        }

        val experimentalBanners = ArrayList<String>()
        val experimentalAb = ArrayList<String>()

        for (feature in FeatureFlag.values()) {
            // Only flags with tier 1 go into the first tab. Flags of other tiers are not listed.
            if (1 == feature.tier) {
                experimentalBanners.add(feature.name)
            }
        }
        if (null != analysis.items) {
            // Non-string entries in analysis.items are dropped rather than cast.
            experimentalAb.addAll(analysis.items!!.filterIsInstance<String>())
        }

        (binding.header as TabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 gets the flag list with true. Any other position gets the analysis
                // list with false.
                val filteredList: OverrideTweaksAdapter = if (tab.position == 0) {
                    OverrideTweaksAdapter(experimentalBanners, tweaksUseCase, analysis, true)
                } else {
                    OverrideTweaksAdapter(experimentalAb, tweaksUseCase, analysis, false)
                }
                overrideTweaksAdapter = filteredList
                binding.recyclerView.adapter = overrideTweaksAdapter
                // Applies the saved search again, because the new adapter starts unfiltered.
                applyFilter(this@OverrideTweaksActivity, filterQuery)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // NOP
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // NOP
            }
        })

        // Sets up the first tab's list directly, since adding the listener does not call
        // onTabSelected for the tab already selected.
        overrideTweaksAdapter = OverrideTweaksAdapter(experimentalBanners, tweaksUseCase, analysis, true)
        binding.recyclerView.adapter = overrideTweaksAdapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.override_tweaks_menu, menu)

        //reset all
        val tweaksResetAll = menu.findItem(R.id.action_reset_all)

        tweaksResetAll.setOnMenuItemClickListener(MenuItemClickHandler(this, 0))

        //search
        val searchItem = menu.findItem(R.id.action_search)

        val searchView = searchItem.actionView as SearchView

        searchView.queryHint = "Filter key"

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves submit handling to the SearchView. Filtering already
                // happens as each character is typed.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Saved first so a later tab switch can apply the same text.
                filterQuery = newText
                applyFilter(this@OverrideTweaksActivity, newText)
                return false
            }
        })
        return true
    }

    companion object {
        /**
         * A null query does nothing. An empty string is still passed on, so clearing the box
         * filters with "".
         */
        internal fun applyFilter(instance: OverrideTweaksActivity, query: String?) {
            if (query != null) {
                instance.overrideTweaksAdapter.filter.filter(query)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                supportFinishAfterTransition()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


}
