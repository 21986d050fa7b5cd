package com.calnovo.baseapplication.search.presentation.presenter

import com.calnovo.services.NetworkException
import com.calnovo.services.ServiceException
import com.yachts.international.R

/** Its screen attaches itself (a [V]) while it has a view, and detaches with null. */
abstract class BaseSearchPresenter<V : Any> {

    protected var view: V? = null

    @Suppress("UNCHECKED_CAST")
    fun attachView(view: Any?) {
        this.view = view as V?
    }

    /** The answer of [call], or null after handing [onError] the message of its failure. */
    protected fun <T> request(call: () -> T, onError: (Int) -> Unit): T? = try {
        call()
    } catch (e: NetworkException) {
        onError(R.string.network_error)
        null
    } catch (e: ServiceException) {
        onError(R.string.unexpected_error)
        null
    }
}
