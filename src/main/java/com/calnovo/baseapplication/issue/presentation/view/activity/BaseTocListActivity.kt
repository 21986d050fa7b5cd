/*
 * Base screen for a table-of-contents list. On create it injects only a TocListActivity, then
 * attaches the subclass's presenter with this activity's lifecycle scope. Network errors fill in a
 * caller-supplied view with an error title, message and retry button, and that view is remembered
 * so hideErrorView can hide it later.
 */
package com.calnovo.baseapplication.issue.presentation.view.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ErrorViewBinding
import com.calnovo.baseapplication.di.appComponent
import com.yachts.international.R
import extensions.hide
import extensions.show
import toccontract.TocListPresenter
import toccontract.TocListView

abstract class BaseTocListActivity : AppCompatActivity(), TocListView {

    abstract val presenter: TocListPresenter

    private var errorView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before the presenter is read two lines below;
        // other subclasses are not injected here.
        if (this is TocListActivity) appComponent.inject(this)
        super.onCreate(savedInstanceState)
        presenter.attachView(this, lifecycleScope)
    }

    fun hideErrorView() {
        // Does nothing until showNetworkErrorView has stored a view.
        errorView?.hide()
    }

    fun showNetworkErrorView(errorView: View, retry: () -> Unit) {
        this.errorView = errorView
        with(ErrorViewBinding.bind(errorView)) {
            emptyStateViewTitleTv.setText(R.string.network_error)
            emptyStateViewMessageTv.setText(R.string.toc_error_message)
            emptyStateViewCtaB.setOnClickListener { retry() }
        }
        errorView.show()
    }
}
