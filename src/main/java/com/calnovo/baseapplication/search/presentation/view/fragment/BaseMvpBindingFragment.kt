package com.calnovo.baseapplication.search.presentation.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.search.presentation.presenter.BaseSearchPresenter
import com.google.android.material.snackbar.Snackbar
import extensions.hide
import extensions.show

/**
 * A fragment whose view is the binding added by [attachBinding] and whose [presenter] is attached to it while the
 * view exists. It keeps the error view and the snackbar it shows, so that they can be cleared.
 */
abstract class BaseMvpBindingFragment<T : ViewBinding> : Fragment() {

    private val bindings = mutableListOf<T>()
    private var errorView: View? = null
    private var snackbar: Snackbar? = null

    abstract val presenter: BaseSearchPresenter<*>

    abstract fun attachBinding(inflaterList: MutableList<T>, inflater: LayoutInflater, root: ViewGroup?, shouldAttach: Boolean)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // SearchFragment does not inject itself; the children inject in their own onAttach.
        if (this is SearchFragment) context.appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        attachBinding(bindings, inflater, container, false)
        return bindings.first().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        presenter.attachView(null)
        clearSnackBar()
        errorView = null
        bindings.clear()
        super.onDestroyView()
    }

    /** Runs [block] on the binding; null while there is no view. */
    fun <R> withBinding(block: T.() -> R): R? = bindings.firstOrNull()?.block()

    /** Shows [view] as the error view; its [retryButton] hides it and runs [onRetry]. */
    protected fun showErrorView(view: View, retryButton: View, onRetry: () -> Unit) {
        errorView = view.apply { show() }
        retryButton.setOnClickListener {
            hideErrorView()
            onRetry()
        }
    }

    fun hideErrorView() {
        errorView?.hide()
        errorView = null
    }

    /** Shows [message] until it is cleared. */
    protected fun showSnackBar(message: String) {
        clearSnackBar()
        snackbar = withBinding { Snackbar.make(root, message, Snackbar.LENGTH_INDEFINITE).apply { show() } }
    }

    fun clearSnackBar() {
        snackbar?.dismiss()
        snackbar = null
    }
}
