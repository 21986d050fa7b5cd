package com.calnovo.baseapplication.search.presentation.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentSearchResultBinding
import com.calnovo.baseapplication.home.domain.service.NetworkConnectionListener
import com.calnovo.baseapplication.search.presentation.view.adapter.SearchListAdapter
import com.google.android.material.snackbar.Snackbar
import com.yachts.international.R
import extensions.show

/** A list of the search tab: [load] runs when the view is made, on retry and when the connection comes back. */
abstract class SearchListFragment<I> : BaseMvpBindingFragment<FragmentSearchResultBinding>(), NetworkConnectionListener {

    protected abstract val adapter: SearchListAdapter<I>

    protected abstract fun load()

    override fun attachBinding(
        inflaterList: MutableList<FragmentSearchResultBinding>,
        inflater: LayoutInflater,
        root: ViewGroup?,
        shouldAttach: Boolean
    ) {
        inflaterList.add(FragmentSearchResultBinding.inflate(inflater, root, shouldAttach))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
        }
        load()
    }

    override fun onConnectionAvailable() {
        clearSnackBar()
        if (view != null) load()
    }

    override fun onConnectionLost() {
        // Also called while not shown, without a view.
        val root = view ?: return
        clearSnackBar()
        snackbar = Snackbar.make(root, R.string.network_error, Snackbar.LENGTH_INDEFINITE).apply { show() }
    }

    fun showItems(items: List<I>) {
        hideErrorView()
        adapter.setItems(items)
    }

    open fun showError(message: Int) {
        adapter.setItems(emptyList())
        withBinding {
            viewstubErrorViewSearchResult.run {
                emptyStateViewTitleTv.setText(message)
                emptyStateViewCtaB.setOnClickListener {
                    hideErrorView()
                    load()
                }
                errorView = root.apply { show() }
            }
        }
    }
}
