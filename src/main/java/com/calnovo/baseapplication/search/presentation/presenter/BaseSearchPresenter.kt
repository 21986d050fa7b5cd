package com.calnovo.baseapplication.search.presentation.presenter

import androidx.annotation.StringRes
import com.calnovo.services.NetworkException
import com.yachts.international.R

/**
 * A presenter of the search screens. Its screen attaches itself (it implements [V]) while it has a view and
 * detaches with null; answers that arrive without a view are dropped.
 */
abstract class BaseSearchPresenter<V : Any> {

    protected var view: V? = null

    @Suppress("UNCHECKED_CAST")
    fun attachView(view: Any?) {
        this.view = view as V?
    }

    /** The message for a failed request: no connection, or any answer the server refused. */
    @StringRes
    protected fun errorMessage(error: Exception): Int =
        if (error is NetworkException) R.string.network_error else R.string.unexpected_error
}
