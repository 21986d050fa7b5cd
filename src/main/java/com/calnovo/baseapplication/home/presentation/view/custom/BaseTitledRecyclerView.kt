/*
 * A horizontal list with a title and a "view all" control, meant to be subclassed. Construction
 * calls setup, which inflates the layout into this view, configures the horizontal recycler and
 * then calls the subclass's initAdapter. The title setter writes straight into the title text.
 * updateDataset stores the list code and type that the "view all" click needs. The click handler
 * is registered on attach and removed on detach, and it reports a click only once type, title,
 * code and listener are all set.
 */
package com.calnovo.baseapplication.home.presentation.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.yachts.international.R
import app.ui.binding.TitledRecyclerViewBinding
import decoration.HorizontalItemSpaceDecoration
import lists.BaseListEntity

/**
 * initAdapter runs from the base constructor, so the subclass's own property initializers have not
 * run yet when it is called.
 */
abstract class BaseTitledRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private var _binding: TitledRecyclerViewBinding? = null

    /**
     * Throws if read before setup assigns _binding; setup runs from init, so every later access
     * finds it set.
     */
    protected val binding: TitledRecyclerViewBinding
        get() = _binding!!

    protected var listCode: String? = null

    protected var type: String? = null

    /**
     * Stays 0 unless a subclass assigns it, and it is passed to the listener unchanged.
     */
    protected var listViewTypeId: Int = 0

    init {
        setup()
    }

    private fun initRecycler() {
        with(binding.recyclerView) {
            // Adds horizontal spacing between items, sized by the horizontal_item_space dimension.
            val itemSpaceDecoration = HorizontalItemSpaceDecoration(context, R.dimen.horizontal_item_space)
            layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
            addItemDecoration(itemSpaceDecoration)
            isNestedScrollingEnabled = false
            // Runs last, so the adapter is attached to a recycler that already has its layout
            // manager and decoration.
            initAdapter()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        with(binding.tvViewAll) {
            setOnClickListener {
                // The mutable properties are copied into locals so the null checks can smart-cast
                // them. A click before updateDataset, a title or a listener is set is ignored
                // without any report.
                val typeLocal = type
                val titleLocal = title
                val codeLocal = listCode
                val listenerLocal = viewAllClickedListener
                if (typeLocal != null && titleLocal != null && codeLocal != null && listenerLocal != null) {
                    listenerLocal.onViewAllClicked(codeLocal, titleLocal, typeLocal, listViewTypeId)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        with(binding.tvViewAll) {
            // Clearing the listener on detach means onAttachedToWindow sets it again on each
            // re-attach.
            setOnClickListener(null)
        }
    }

    private var viewAllClickedListener: ViewAllClickedListener? = null

    /**
     * Setting null also clears the shown title, and such a title blocks "view all" clicks.
     */
    var title: String? = null
        set(value) {
            binding.tvTitle.text = value
            field = value
        }

    abstract fun initAdapter()

    fun setOnViewAllClickedListener(viewAllClickedListener: ViewAllClickedListener?) {
        this.viewAllClickedListener = viewAllClickedListener
    }

    protected open fun setup() {
        with(context) {
            // attachToRoot is true, so the inflated layout becomes a child of this LinearLayout.
            _binding = TitledRecyclerViewBinding.inflate(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this@BaseTitledRecyclerView, true)
            initRecycler()
            // The accessibility description is the view_all text with every ">" character removed.
            binding.tvViewAll.contentDescription = resources.getString(R.string.view_all).replace(">", "")
        }
    }

    /**
     * Only code and type are taken from the entity; the title and the adapter's data are left as
     * they are.
     */
    fun updateDataset(baseListEntity: BaseListEntity) {
        listCode = baseListEntity.code
        type = baseListEntity.type
    }

    interface ViewAllClickedListener {
        fun onViewAllClicked(listCode: String, title: String, type: String, listViewTypeId: Int)
    }
}
