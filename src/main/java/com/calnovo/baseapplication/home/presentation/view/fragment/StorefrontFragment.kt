/*
 * Shows the shop tab as a vertical scroll of titled issue rows. Once the view exists, a coroutine
 * tied to the view lifecycle loads the lists through the presenter and adds one
 * IssuesTitledRecyclerView per list. A failed load ends in a snackbar. A row's view-all tap
 * reaches this fragment as the listener and opens the list page, using the campaign code the
 * presenter kept from the same load.
 */
package com.calnovo.baseapplication.home.presentation.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.home.presentation.presenter.StorefrontPresenter
import com.calnovo.baseapplication.home.presentation.view.custom.BaseTitledRecyclerView
import com.calnovo.baseapplication.home.presentation.view.custom.IssuesTitledRecyclerView
import com.calnovo.baseapplication.issue.presentation.view.activity.CampaignIssueListActivity
import com.yachts.international.R
import extensions.showSnackbar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.io.IOException
import javax.inject.Inject

/** The shop tab: a titled row of issue cards for each storefront list. */
class StorefrontFragment : Fragment(), BaseTitledRecyclerView.ViewAllClickedListener {

    @Inject
    lateinit var presenter: StorefrontPresenter

    override fun onAttach(context: Context) {
        // Injects the presenter before anything below uses it.
        context.appComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val lists = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // Tied to the view lifecycle, so leaving the view cancels the load and no rows are added
        // to a discarded layout.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                presenter.loadLists().forEach {
                    lists.addView(IssuesTitledRecyclerView(lists.context).apply {
                        bind(it)
                        setOnViewAllClickedListener(this@StorefrontFragment)
                    })
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that it is not shown as an error.
                throw e
            } catch (e: Exception) {
                // An IOException shows network_error; any other failure shows unexpected_error.
                requireActivity().showSnackbar(getString(if (e is IOException) R.string.network_error else R.string.unexpected_error))?.show()
            }
        }
        return NestedScrollView(requireContext()).apply { addView(lists) }
    }

    /** Every list opens in the list page with its type; a campaign's list also carries its campaign code. */
    override fun onViewAllClicked(listCode: String, title: String, type: String, listViewTypeId: Int) {
        // getCampaignCode answers from the lists loaded in onCreateView. A list code it does not
        // match gives an empty campaign code.
        startActivity(
            CampaignIssueListActivity.getCallingIntent(requireContext(), listCode, title, presenter.getCampaignCode(listCode), false)
                .putExtra("LIST_TYPE", type)
        )
    }
}
