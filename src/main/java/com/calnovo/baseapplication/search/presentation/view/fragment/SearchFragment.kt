/*
 * Runs the search screen: it drives the toolbar SearchView and swaps the area under it between a
 * categories child fragment, a results child fragment and an empty state. The presenter picks
 * categories or empty state through showCategories and showEmptyView, and performSearch, called
 * from outside, switches to results. A flag, the two child references, the visible pane and the
 * query are written to the Bundle in onSaveInstanceState and read back in onActivityCreated, which
 * rebuilds the same pane. Keyboard hiding is deferred through one shared Runnable posted on the
 * focused view, which onConfigurationChanged cancels. Network events from the host are passed on
 * to the child fragments.
 */
package com.calnovo.baseapplication.search.presentation.view.fragment

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import com.yachts.international.R
import com.calnovo.baseapplication.base.presentation.extension.putFragmentSafe
import com.calnovo.baseapplication.base.presentation.extension.remove
import com.calnovo.baseapplication.base.presentation.extension.replace
import com.calnovo.baseapplication.home.domain.service.NetworkConnectionListener
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.search.presentation.presenter.SearchPresenter
import com.calnovo.baseapplication.search.presentation.view.activity.CategoryIssuesActivity
import com.calnovo.baseapplication.search.presentation.view.fragment.categories.CategoriesFragment
import com.calnovo.baseapplication.search.presentation.view.fragment.categories.CategoriesFragmentFactory
import com.calnovo.baseapplication.search.presentation.view.fragment.results.SearchResultsFragment
import com.calnovo.baseapplication.search.presentation.view.fragment.results.SearchResultsFragmentFactory
import com.calnovo.core.presentation.view.CalnovoToolbar
import extensions.hide
import extensions.show
import javax.inject.Inject
import app.ui.binding.SearchFragmentBinding
import analytics.AnalyticsTracker

class SearchFragment : BaseMvpBindingFragment<SearchFragmentBinding>(), SearchFragmentView,
    NetworkConnectionListener {

    @Inject lateinit var injectedPresenter: SearchPresenter

    /**
     * Set true by showCategories and false by showEmptyView, so it records the presenter's last
     * choice; after a restore it decides whether a categories fragment must exist.
     */
    private var shouldShowCategories = false
    /**
     * Child references are null until first shown; showing categories drops the results reference,
     * and hiding results removes that fragment and nulls it.
     */
    private var categoriesFragment: CategoriesFragment? = null
    private var searchResultsFragment: SearchResultsFragment? = null
    /**
     * Only set when the host is HomeActivity; with any other host the loaded callback is skipped.
     */
    private var listener: SearchFragmentListener? = null

    override fun attachBinding(
        inflaterList: MutableList<SearchFragmentBinding>,
        inflater: LayoutInflater,
        root: ViewGroup?,
        shouldAttach: Boolean
    ) {
        inflaterList.add(SearchFragmentBinding.inflate(inflater, root, shouldAttach))
    }

    /**
     * configureSearchView runs first, so a restored results pane can put its saved query back into
     * the search box after it has been cleared. A fresh start leaves the choice to the presenter.
     * A restore reads the flag, which onSaveInstanceState always writes.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        configureSearchView()
        if (savedInstanceState == null) {
            presenter.shouldShowCategories(true)
        } else {
            shouldShowCategories = savedInstanceState[SHOW_CATEGORIES] as Boolean
            restoreShowingFragment(savedInstanceState)
        }
        listener?.onSearchFragmentLoaded()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Categories are reloaded only when the category issues screen returns RESULT_OK, and only
        // if a categories fragment exists.
        if (resultCode == Activity.RESULT_OK && requestCode == CategoryIssuesActivity.REQUEST_CODE_CATEGORY_ISSUES) categoriesFragment?.injectedPresenter?.loadCategories()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HomeActivity) listener = context
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Cancels a keyboard-hide still pending from clearSearchFocus. It only matches if the same
        // view still has focus.
        activity?.currentFocus?.removeCallbacks(runnable)
    }

    override fun onConnectionAvailable() {
        // Only fragments already added get the available event. The lost event below goes to any
        // existing reference.
        categoriesFragment?.let { if (it.isAdded) it.onConnectionAvailable() }
        searchResultsFragment?.let { if (it.isAdded) it.onConnectionAvailable() }
    }

    override fun onConnectionLost() {
        categoriesFragment?.onConnectionLost()
        searchResultsFragment?.onConnectionLost()
    }

    override fun onDestroy() {
        // Dropping the references lets a later instance build new children instead of holding
        // fragments from this one.
        categoriesFragment = null
        searchResultsFragment = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Categories is checked first. Example: results visible and categories not gives the
        // results class name; neither visible gives EMPTY_VIEW.
        val showingFragmentKey = when {
            categoriesFragment?.isVisible ?: false -> CategoriesFragment::class.java.name
            searchResultsFragment?.isVisible ?: false -> SearchResultsFragment::class.java.name
            else -> EMPTY_VIEW
        }
        outState.putString(SHOWING_FRAGMENT, showingFragmentKey)
        // The query comes from the activity's toolbar SearchView and falls back to an empty string
        // when that view is missing.
        val searchQuery = activity?.findViewById<SearchView>(R.id.top_searchview)?.query?.toString() ?: ""
        outState.putString(SEARCH_QUERY, searchQuery)
        outState.putBoolean(SHOW_CATEGORIES, shouldShowCategories)
        // The children are stored under the keys that restoreShowingFragment reads back with
        // getFragment.
        childFragmentManager.apply {
            putFragmentSafe(outState, RESULTS_FRAGMENT, searchResultsFragment)
            putFragmentSafe(outState, CATEGORIES_FRAGMENT, categoriesFragment)
        }
    }

    override val presenter: SearchPresenter get() = injectedPresenter

    /**
     * Views are cleared for any input, but only a query of two or more characters changes the
     * pane: "a" does nothing more, while "ab" is written into the box without submitting and the
     * results are shown.
     */
    fun performSearch(query: String?) {
        hideEmptyView()
        hideErrorView()
        clearSnackBar()
        clearSearchFocus()
        if (query != null && query.length >= 2) {
            activity?.findViewById<SearchView>(R.id.top_searchview)?.setQuery(query, false)
            showSearchResultsFragment(query)
        }
    }

    override fun showCategories(shouldHideSoftKeyb: Boolean) {
        shouldShowCategories = true
        showCategoriesFragment(shouldHideSoftKeyb)
    }

    /**
     * The empty state reuses the error view that hideEmptyView hides, fills it with the search
     * texts and an image, hides its call-to-action button and removes the results fragment.
     */
    override fun showEmptyView() {
        shouldShowCategories = false
        withBinding {
            viewstubEmptyView.apply {
                emptyStateViewCtaB.hide()
                emptyStateViewTitleTv.setText(getString(R.string.search_title))
                emptyStateViewMessageTv.setText(getString(R.string.search_message))
                emptyStateViewImageIv.setImageResource(R.drawable.empty_state_search)
                hideSearchResultFragment()
                errorView.show()
            }
        }
    }

    /**
     * Sends the search screen name and query label from string resources on every resume; the
     * params argument is not read.
     */
    fun trackScreen(vararg params: String) =
        AnalyticsTracker.trackScreen(getString(R.string.an_search), getString(R.string.an_search_query))

    /**
     * Children are first taken from the Bundle, and a missing categories fragment is built when
     * the flag says categories. A null or unknown pane key shows nothing, and a restored results
     * pane reuses the saved query.
     */
    private fun restoreShowingFragment(savedInstanceState: Bundle) {
        categoriesFragment = childFragmentManager.getFragment(savedInstanceState, CATEGORIES_FRAGMENT) as CategoriesFragment?
        searchResultsFragment = childFragmentManager.getFragment(savedInstanceState, RESULTS_FRAGMENT) as SearchResultsFragment?
        if (shouldShowCategories && categoriesFragment == null) categoriesFragment = CategoriesFragmentFactory.newInstanceOfCategoriesFragment()
        when (savedInstanceState[SHOWING_FRAGMENT] as? String) {
            CategoriesFragment::class.java.name -> showCategoriesFragment(true)
            SearchResultsFragment::class.java.name -> showSearchResultsFragment(savedInstanceState[SEARCH_QUERY] as String)
            EMPTY_VIEW -> showEmptyView()
        }
    }

    /**
     * Returns early with no activity, and each block is skipped if the toolbar or a view inside it
     * is not found. The box fills the toolbar width, stays expanded and uses the activity's
     * searchable configuration. It ends with focus and text cleared.
     */
    private fun configureSearchView() {
        val currentActivity = activity ?: return
        currentActivity.findViewById<CalnovoToolbar>(R.id.toolbar)?.findViewById<SearchView>(R.id.top_searchview)?.run {
            val searchManager = currentActivity.getSystemService(Context.SEARCH_SERVICE) as SearchManager
            setSearchableInfo(searchManager.getSearchableInfo(currentActivity.componentName))
            maxWidth = Int.MAX_VALUE
            isIconified = false
            setIconifiedByDefault(false)
            isFocusable = false
            run {
                val searchText = findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
                searchText.setTextColor(ContextCompat.getColor(currentActivity, R.color.primaryTextColor))
                searchText.setHintTextColor(ContextCompat.getColor(currentActivity, R.color.tertiaryTextColor))
                searchText.setHint(R.string.a11y_search_hint)
                // From Android Q the cursor drawable can be set through public API.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    searchText.setTextCursorDrawable(R.drawable.cursor)
                } else {
                    // Older platforms only expose the cursor drawable through a private field
                    val mCursorDrawableRes = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                    mCursorDrawableRes.isAccessible = true
                    mCursorDrawableRes.set(searchText, R.drawable.cursor)
                }
                val icon = findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)
                icon.setColorFilter(
                    ContextCompat.getColor(currentActivity, R.color.primaryTextColor),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
            run {
                val closeButton = findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
                closeButton.setColorFilter(
                    ContextCompat.getColor(currentActivity, R.color.high_emphasis),
                    PorterDuff.Mode.SRC_ATOP
                )
                closeButton.contentDescription = closeButton.context.getString(R.string.a11y_search_clear_button)
            }
            clearSearchFocus()
            clearSearchText()
        }
        // The toolbar back button is tinted and rewired here, not in the toolbar.
        currentActivity.findViewById<CalnovoToolbar>(R.id.toolbar)?.findViewById<ImageButton>(R.id.toolbar_action_back)?.run {
            setOnClickListener {
                // Back asks the presenter for the categories or the empty state, and resets the
                // query and keyboard.
                presenter.shouldShowCategories(true)
                clearSearchFocus()
                clearSearchText()
            }
            setColorFilter(
                ContextCompat.getColor(currentActivity, R.color.primaryTextColor),
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    /**
     * The text is always cleared, but the keyboard only when asked. The results reference is
     * dropped because replace puts categories in its place. The categories instance is reused when
     * present, and the options menu is turned off.
     */
    private fun showCategoriesFragment(shouldHideSoftKeyb: Boolean = false) {
        if (shouldHideSoftKeyb) clearSearchFocus()
        clearSearchText()
        searchResultsFragment = null
        if (categoriesFragment == null) categoriesFragment = CategoriesFragmentFactory.newInstanceOfCategoriesFragment()
        childFragmentManager.replace(R.id.search_fragment_container, categoriesFragment)
        setHasOptionsMenu(false)
    }

    /**
     * Focus is cleared at once, but the keyboard is hidden 50 ms later by the Runnable. If no view
     * has focus nothing is posted, so the keyboard is not hidden here.
     */
    private fun clearSearchFocus() {
        withBinding { root.clearFocus() }
        activity?.currentFocus?.postDelayed(runnable, 50)
    }

    /**
     * Reads the focused view when it runs, not when it is posted, and skips the call if the
     * fragment has no activity by then.
     */
    private val runnable = Runnable {
        activity?.let { act ->
            val view = act.currentFocus
            if (view != null) {
                val immService = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                immService.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    private fun clearSearchText() {
        activity?.findViewById<SearchView>(R.id.top_searchview)?.setQuery("", false)
    }

    /**
     * An existing results fragment is reused. If it is visible the search runs through
     * performSearch, otherwise it gets updateSearchQuery. A new one gets the query from the
     * factory and, not yet visible, updateSearchQuery too. The options menu is on only while
     * results are shown.
     */
    private fun showSearchResultsFragment(query: String) {
        if (searchResultsFragment == null) searchResultsFragment = SearchResultsFragmentFactory.newInstanceOfSearchResultsFragment(query)
        searchResultsFragment?.run {
            if (isVisible) performSearch(query) else updateSearchQuery(query)
        }
        childFragmentManager.replace(R.id.search_fragment_container, searchResultsFragment)
        setHasOptionsMenu(true)
    }

    private fun hideEmptyView() = withBinding { viewstubEmptyView.errorView.hide() }

    /**
     * Clears input and keyboard, removes the results fragment and forgets it, so the next search
     * builds a new one.
     */
    private fun hideSearchResultFragment() {
        clearSearchFocus()
        clearSearchText()
        childFragmentManager.remove(searchResultsFragment)
        searchResultsFragment = null
        setHasOptionsMenu(false)
    }

    /**
     * Bundle keys. EMPTY_VIEW is saved as the pane key when neither child is visible.
     */
    companion object {
        private const val RESULTS_FRAGMENT: String = "results_fragment"
        private const val CATEGORIES_FRAGMENT: String = "categories_fragment"
        private const val EMPTY_VIEW: String = "empty_view"
        private const val SHOWING_FRAGMENT: String = "showing_fragment"
        private const val SEARCH_QUERY: String = "search_query"
        private const val SHOW_CATEGORIES: String = "show_categories"
    }
}
