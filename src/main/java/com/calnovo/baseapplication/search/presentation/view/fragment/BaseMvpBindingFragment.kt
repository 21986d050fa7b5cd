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

/** A fragment on the binding [attachBinding] adds, its [presenter] attached while the view exists. */
abstract class BaseMvpBindingFragment<T : ViewBinding> : Fragment() {

    private val bindings = mutableListOf<T>()
    protected var errorView: View? = null
    protected var snackbar: Snackbar? = null

    abstract val presenter: BaseSearchPresenter<*>

    abstract fun attachBinding(inflaterList: MutableList<T>, inflater: LayoutInflater, root: ViewGroup?, shouldAttach: Boolean)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The other search fragments inject themselves.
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

    /** Null while there is no view. */
    fun <R> withBinding(block: T.() -> R): R? = bindings.firstOrNull()?.block()

    fun hideErrorView() {
        errorView?.hide()
        errorView = null
    }

    fun clearSnackBar() {
        snackbar?.dismiss()
        snackbar = null
    }
}
