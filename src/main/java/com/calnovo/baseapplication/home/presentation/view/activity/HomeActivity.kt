/*
 * Hosts the home pager and keeps it in step with the bottom bar in both directions: a bar
 * selection moves the pager through showTab, and a swipe checks the matching bar item through the
 * page listener. TABS maps each page index to its menu item id for both directions and for the
 * adapter. Network changes reported by ConnectivityManager are passed on the UI thread to every
 * attached fragment that implements NetworkConnectionListener. The toolbar search field is shown
 * only on the search tab, and it is wired to the search fragment once that fragment reports that
 * it has loaded.
 */
package com.calnovo.baseapplication.home.presentation.view.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.binding.ActivityHomeBinding
import com.calnovo.baseapplication.home.domain.service.NetworkConnectionListener
import com.calnovo.baseapplication.home.presentation.view.fragment.StorefrontFragment
import com.calnovo.baseapplication.library.presentation.view.fragment.LibraryFragment
import com.calnovo.baseapplication.profile.presentation.view.ProfileActivity
import com.calnovo.baseapplication.search.presentation.view.fragment.SearchFragment
import com.calnovo.core.presentation.view.CalnovoToolbar
import com.yachts.international.R
import com.calnovo.baseapplication.search.presentation.view.fragment.SearchFragmentListener

/**
 * The launcher screen: shop, search and read tabs in the pager, chosen with the bottom bar, whose profile item opens
 * the profile screen instead. It opens on the tab whose menu item id is in [TAB_MENU_ID_EXTRA] (shop by default).
 */
class HomeActivity : AppCompatActivity(), SearchFragmentListener {

    private lateinit var binding: ActivityHomeBinding
    private lateinit var toolbar: CalnovoToolbar

    /**
     * Registered in onCreate and unregistered in onDestroy. ConnectivityManager calls it off the
     * main thread, so each callback posts to the UI thread before it touches fragments.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = runOnUiThread {
            // The listeners are collected when the event arrives, so fragments attached after
            // registration are told as well.
            connectionListeners().forEach { it.onConnectionAvailable() }
        }

        override fun onLost(network: Network) = runOnUiThread {
            connectionListeners().forEach { it.onConnectionLost() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar = findViewById(R.id.toolbar)
        toolbar.withActivity(this)

        binding.viewpager.adapter = TabsAdapter()
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Marks the bar item for the swiped page. For example, page 1 checks menu_search
                // and shows the search field.
                binding.bottomBar.menu.findItem(TABS[position]).isChecked = true
                showSearchBar(TABS[position] == R.id.menu_search)
            }
        })
        binding.bottomBar.setOnItemSelectedListener { showTab(it.itemId) }
        // This runs only on a first launch, because after recreation the bar restores its own
        // selection. Setting selectedItemId fires the item listener, so showTab moves the pager to
        // the requested tab.
        if (savedInstanceState == null) {
            binding.bottomBar.selectedItemId = intent.getIntExtra(TAB_MENU_ID_EXTRA, R.id.menu_shop)
        }
        // This also covers restored state, where no selection event runs.
        showSearchBar(binding.bottomBar.selectedItemId == R.id.menu_search)

        // Only networks that offer internet capability are reported.
        getSystemService(ConnectivityManager::class.java).registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            networkCallback
        )
    }

    override fun onDestroy() {
        getSystemService(ConnectivityManager::class.java).unregisterNetworkCallback(networkCallback)
        super.onDestroy()
    }

    /** A submitted query goes to the search tab. */
    override fun onSearchFragmentLoaded() {
        findViewById<SearchView>(R.id.top_searchview).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Finds the search fragment among the live fragments. If none is attached, the
                // query is dropped.
                supportFragmentManager.fragments.filterIsInstance<SearchFragment>().firstOrNull()?.performSearch(query)
                return true
            }

            override fun onQueryTextChange(newText: String?) = false
        })
    }

    /**
     * Returns whether the bar should mark the item as selected. The profile item opens another
     * screen and stays unselected, and ids that are not in TABS are refused.
     */
    private fun showTab(itemId: Int): Boolean {
        if (itemId == R.id.menu_profile) {
            startActivity(Intent(this, ProfileActivity::class.java))
            return false
        }
        // For example, menu_read gives page 2.
        val page = TABS.indexOf(itemId)
        if (page < 0) return false
        binding.viewpager.currentItem = page
        showSearchBar(itemId == R.id.menu_search)
        return true
    }

    /** The search tab's toolbar holds the search field and its back button in place of the title. */
    private fun showSearchBar(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        findViewById<View>(R.id.top_searchview).visibility = visibility
        findViewById<View>(R.id.toolbar_action_back).visibility = visibility
        toolbar.withTitleEnabled(!visible)
    }

    private fun connectionListeners() = supportFragmentManager.fragments.filterIsInstance<NetworkConnectionListener>()

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
     */
    private inner class TabsAdapter :
        FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount() = TABS.size

        // Any id other than shop or search gets the library page; in TABS that id is menu_read.
        override fun getItem(position: Int): Fragment = when (TABS[position]) {
            R.id.menu_shop -> StorefrontFragment()
            R.id.menu_search -> SearchFragment()
            else -> LibraryFragment()
        }
    }

    companion object {
        /**
         * Int extra that holds a bottom-bar menu item id.
         */
        const val TAB_MENU_ID_EXTRA = "TAB_MENU_ID_EXTRA"

        /** The bottom-bar items of the pager's pages, in page order. */
        private val TABS = listOf(R.id.menu_shop, R.id.menu_search, R.id.menu_read)
    }
}
