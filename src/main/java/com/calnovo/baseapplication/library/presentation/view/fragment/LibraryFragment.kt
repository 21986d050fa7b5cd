/*
 * Builds its view in code: a tab strip, a hidden select-all row and a list. Each resume and each
 * tab change replaces the items with LibraryRepository's list for the current tab. A long press
 * starts an action mode; during it, taps toggle ids in selectedIds, and onSelectionChanged enables
 * the callback's menu items. A bulk action runs over the selected items, ends the mode and
 * reloads. onDestroyActionMode clears the selection and hides the select-all row.
 */
package com.calnovo.baseapplication.library.presentation.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BookmarkCheckableLayerBinding
import app.ui.binding.SelectAllViewBinding
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.library.data.repository.LibraryItem
import com.calnovo.baseapplication.library.data.repository.LibraryRepository
import com.calnovo.baseapplication.library.presentation.view.custom.LibraryActionModeCallback
import com.calnovo.sdk.engine.CalnovoEngine.DownloadState
import com.google.android.material.tabs.TabLayout
import com.yachts.international.R
import javax.inject.Inject

/**
 * The read tab: the signed-in user's library, one list per [LibraryTab]. A tap opens the issue in
 * the reader; a long press starts selecting for the bulk actions of the tab.
 */
class LibraryFragment : Fragment(), LibraryActionModeCallback.LibraryActionModeListener {

    /**
     * Set in onAttach, before any view is created.
     */
    @Inject lateinit var libraryRepository: LibraryRepository

    private var tab = LibraryTab.MagazineTab
    private var items = emptyList<LibraryItem>()
    /**
     * Holds LibraryItem.id values: story ids on the bookmarks tab, issue ids elsewhere. An issue
     * listed in both the library and the archive appears twice on the downloaded tab under one id,
     * and the two rows select together.
     */
    private val selectedIds = mutableSetOf<Int>()
    private val adapter = LibraryAdapter()
    /**
     * Kept so onSelectionChanged can enable menu items; null whenever no mode runs.
     */
    private var actionModeCallback: LibraryActionModeCallback? = null
    private var selectAll: SelectAllViewBinding? = null

    /** The running selection mode; null when nothing is being selected. */
    var actionMode: ActionMode? = null
        private set

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach.
        context.appComponent.inject(this)
        super.onAttach(context)
    }

    /** The tabs, the select-all row (shown while selecting) and the list. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TabLayout(context).apply {
                // Tabs are added in enum order, so a tab's position indexes LibraryTab.values() at
                // the select handler.
                LibraryTab.values().forEach { addTab(newTab().setText(it.title)) }
                // The listener is added after the tabs, so adding them does not fire it. The first
                // load comes from onResume.
                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(selected: TabLayout.Tab) {
                        // Any selection is ended before the tab changes, since the ids and the
                        // callback's menu belong to the old tab.
                        actionMode?.finish()
                        tab = LibraryTab.values()[selected.position]
                        refresh()
                    }

                    // Reselecting the current tab does not reload it.
                    override fun onTabUnselected(unselected: TabLayout.Tab) = Unit

                    override fun onTabReselected(reselected: TabLayout.Tab) = Unit
                })
            })
            // Attached between the tabs and the list, and hidden until a long press starts
            // selecting.
            selectAll = SelectAllViewBinding.inflate(inflater, this, true).apply {
                root.isVisible = false
                // Receives the checkbox state as it is after the click.
                selectAll.setOnClickListener { onSelectAllClicked(selectAll.isChecked) }
            }
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@LibraryFragment.adapter
            })
        }

    /** Reloads on every return, since downloads change while the reader is open. */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun onDestroyView() {
        // The mode ends before the view goes. The binding is dropped because its views belong to
        // the destroyed view.
        actionMode?.finish()
        selectAll = null
        super.onDestroyView()
    }

    /**
     * Every selected issue is downloaded, including ones already downloaded; the menu item needs
     * only one to apply.
     */
    override fun onBulkDownloadClicked() = runBulkAction { libraryRepository.download(it.issueId) }

    /** Deletes the download of each issue, or on the bookmarks tab the bookmark itself. */
    override fun onBulkDeleteClicked() = runBulkAction {
        // On the bookmarks tab it.id is the story id.
        if (tab == LibraryTab.BookmarksTab) libraryRepository.deleteBookmark(it.id) else libraryRepository.delete(it.issueId)
    }

    override fun onBulkArchivedClicked() = runBulkAction { libraryRepository.archive(it.issueId) }

    override fun onBulkUnArchivedClicked() = runBulkAction { libraryRepository.unarchive(it.issueId) }

    override fun onDestroyActionMode() {
        actionMode = null
        actionModeCallback = null
        // Clearing here also resets the selection for the next mode, and the notify below removes
        // the check marks.
        selectedIds.clear()
        selectAll?.root?.isVisible = false
        adapter.notifyDataSetChanged()
    }

    private fun refresh() {
        // selectedIds is not pruned here; ids no longer listed are simply not matched by the
        // filters.
        items = libraryRepository.getItems(tab)
        adapter.notifyDataSetChanged()
    }

    /**
     * Runs the action on each selected item, then ends the mode and reloads the tab, which shows
     * what changed. An item the service refuses (or a lost connection) does not stop the others.
     */
    private fun runBulkAction(action: (LibraryItem) -> Unit) {
        // Items run in list order, not in selection order. runCatching swallows any exception per
        // item.
        items.filter { it.id in selectedIds }.forEach { runCatching { action(it) } }
        actionMode?.finish()
        refresh()
    }

    private fun onItemClicked(item: LibraryItem) {
        if (actionMode == null) {
            // The reader refuses an issue it cannot open (not downloaded and no connection); the
            // tap then does nothing.
            runCatching { libraryRepository.openReader(requireContext(), item) }
        } else {
            toggleSelection(item)
        }
    }

    private fun onItemLongClicked(item: LibraryItem) {
        if (actionMode == null) {
            val callback = LibraryActionModeCallback(context, tab, this)
            actionModeCallback = callback
            actionMode = requireActivity().startActionMode(callback)
            selectAll?.root?.isVisible = true
        }
        // The first long press selects its item. A long press during the mode toggles like a tap.
        toggleSelection(item)
    }

    private fun toggleSelection(item: LibraryItem) {
        // remove returns false when the id was absent, so one call decides between removing and
        // adding.
        if (!selectedIds.remove(item.id)) selectedIds += item.id
        onSelectionChanged()
    }

    private fun onSelectAllClicked(checked: Boolean) {
        // Checking adds every id of the current tab. Unchecking clears all ids.
        if (checked) selectedIds += items.map { it.id } else selectedIds.clear()
        onSelectionChanged()
    }

    /** Enables each action when it applies to at least one selected item. */
    private fun onSelectionChanged() {
        val selected = items.filter { it.id in selectedIds }
        actionModeCallback?.apply {
            // For a single downloaded, unarchived item, download and unarchive are disabled while
            // delete and archive are enabled. With nothing selected, any() is false and all four
            // are disabled.
            setDownloadMenuItemEnabled(selected.any { it.downloadState != DownloadState.DOWNLOADED })
            // On the bookmarks tab, delete is enabled as soon as anything is selected.
            setDeleteMenuItemEnabled(selected.any { tab == LibraryTab.BookmarksTab || it.downloadState != DownloadState.NONE })
            setArchiveMenuItemEnabled(selected.any { !it.archived })
            setUnarchiveMenuItemEnabled(selected.any { it.archived })
            // Menu changes are pushed only once the mode exists.
            actionMode?.let { onSelectedItemsChanged(it.menu) }
        }
        // Checked only when every listed item is selected: three items and three selected gives
        // checked. An empty list stays unchecked.
        selectAll?.selectAll?.isChecked = items.isNotEmpty() && selected.size == items.size
        adapter.notifyDataSetChanged()
    }

    private inner class LibraryAdapter : RecyclerView.Adapter<LibraryViewHolder>() {

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LibraryViewHolder(FrameLayout(parent.context))

        override fun onBindViewHolder(holder: LibraryViewHolder, position: Int) = holder.bind(items[position])
    }

    /** Title and download state, under the checkable layer that marks the row selected. */
    private inner class LibraryViewHolder(view: FrameLayout) : RecyclerView.ViewHolder(view) {
        private val title: TextView
        private val state: TextView
        private val checkableLayer: BookmarkCheckableLayerBinding

        init {
            // Rows fill the list's width and wrap their height.
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val inflater = LayoutInflater.from(view.context)
            inflater.inflate(android.R.layout.simple_list_item_2, view, true)
            title = view.findViewById(android.R.id.text1)
            state = view.findViewById(android.R.id.text2)
            // Inflated after the two text views, so it is drawn above them.
            checkableLayer = BookmarkCheckableLayerBinding.inflate(inflater, view, true)
            checkableLayer.bookmarkCheckbox.setImageResource(android.R.drawable.checkbox_on_background)
        }

        fun bind(item: LibraryItem) {
            title.text = item.title
            // Only the downloaded state is labelled; every other state leaves the line blank.
            state.text = if (item.downloadState == DownloadState.DOWNLOADED) getString(R.string.library_tab_downloaded) else ""
            checkableLayer.root.isVisible = item.id in selectedIds
            itemView.setOnClickListener { onItemClicked(item) }
            itemView.setOnLongClickListener {
                onItemLongClicked(item)
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }
        }
    }
}
