/*
 * Drives the contextual action bar for bulk actions on selected library items. The fixed
 * LibraryTab decides which of the four menu items (download, archive, unarchive, delete) are
 * hidden and which are shown, tinted and bound to a forwarding lambda. The host's enabled flags,
 * kept in enabledIconsMap, set each shown item's enabled state and tint. The host must set those
 * flags and then call onSelectedItemsChanged, or let the mode be prepared again, before a change
 * reaches the menu. A click runs the lambda bound by the last setup, which calls the matching
 * LibraryActionModeListener method.
 */
package com.calnovo.baseapplication.library.presentation.view.custom

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.yachts.international.R
import com.calnovo.baseapplication.base.presentation.extension.tintIcon
import com.calnovo.baseapplication.library.presentation.view.fragment.LibraryTab
import com.calnovo.sdk.R as SdkR

/**
 * A null context only skips icon tinting; enabled states and listeners are still applied.
 */
class LibraryActionModeCallback(
    private val context: Context?,
    private val libraryTabId: LibraryTab,
    private val libraryActionModeListener: LibraryActionModeListener
) : ActionMode.Callback {

    /**
     * These stay null until the first setup, so an earlier click on a known item is consumed but
     * does nothing.
     */
    private var deleteActionListener: (() -> Unit)? = null
    private var downloadActionListener: (() -> Unit)? = null
    private var archiveActionListener: (() -> Unit)? = null
    private var unArchiveActionListener: (() -> Unit)? = null

    /**
     * Keys are 0 download, 1 delete, 2 archive and 3 unarchive. A missing key reads as false, so
     * every action starts disabled until its setter is called.
     */
    private val enabledIconsMap = mutableMapOf<Int, Boolean>()

    fun onSelectedItemsChanged(menu: Menu) {
        setupActionMode(menu)
    }

    /**
     * Returns true for the four known ids even when the bound lambda is null or a no-op, so the
     * click counts as handled; any other id returns false.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return when (item.itemId) {
            SdkR.id.action_delete -> {
                deleteActionListener?.invoke()
                true
            }

            R.id.action_archive -> {
                archiveActionListener?.invoke()
                true
            }

            R.id.action_unarchive -> {
                unArchiveActionListener?.invoke()
                true
            }

            R.id.action_download -> {
                downloadActionListener?.invoke()
                true
            }
            else -> false
        }
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        val inflater = mode.menuInflater
        inflater.inflate(R.menu.menu_library_bulk, menu)
        // Returning true lets the action mode start with the inflated bulk menu.
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        // Only forwards the event; the listeners and enabled flags stay as they are.
        libraryActionModeListener.onDestroyActionMode()
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // Re-applies the tab setup, and with it the current enabled flags, each time the mode is
        // prepared.
        setupActionMode(menu)
        return false
    }

    /**
     * A tab that is none of these four leaves the menu and the listeners unchanged.
     */
    private fun setupActionMode(menu: Menu) {
        if (libraryTabId == LibraryTab.MagazineTab) {
            setUpMagazineActionMode(menu)
        } else if (libraryTabId == LibraryTab.BookmarksTab) {
            setUpBookmarksActionMode(menu)
        } else if (libraryTabId == LibraryTab.DownloadedTab) {
            setUpDownloadedActionMode(menu)
        } else if (libraryTabId == LibraryTab.ArchivedTab) {
            setUpArchivedActionMode(menu)
        }
    }

    /**
     * Archived tab: download, unarchive and delete are bound, and archive is hidden. Shown items
     * are not set visible here, so they keep their visibility from the inflated menu.
     */
    private fun setUpArchivedActionMode(menu: Menu) {
        with(menu.findItem(R.id.action_download)) {
            setupMenuItem(this, R.drawable.ic_action_download, isDownloadMenuItemEnabled())
            downloadActionListener =
                { libraryActionModeListener.onBulkDownloadClicked() }
        }

        // setVisible returns the same MenuItem, so the block runs on the hidden item. The no-op
        // lambda replaces any earlier binding, so a stray click does nothing.
        with(menu.findItem(R.id.action_archive).setVisible(false)) {
            archiveActionListener = {}
        }

        with(menu.findItem(R.id.action_unarchive)) {
            setupMenuItem(this, R.drawable.ic_action_unarchive, isUnarchiveMenuItemEnabled())
            unArchiveActionListener =
                { libraryActionModeListener.onBulkUnArchivedClicked() }
        }

        with(menu.findItem(SdkR.id.action_delete)) {
            setupMenuItem(
                    this,
                    SdkR.drawable.ic_action_delete,
                    isDeleteMenuItemEnabled()
            )
            deleteActionListener =
                { libraryActionModeListener.onBulkDeleteClicked() }
        }
    }

    /**
     * Bookmarks tab: only delete remains. It is the one item explicitly set visible.
     */
    private fun setUpBookmarksActionMode(menu: Menu) {
        with(menu.findItem(R.id.action_download).setVisible(false)) {
            downloadActionListener = {}
        }

        with(menu.findItem(R.id.action_archive).setVisible(false)) {
            archiveActionListener = {}
        }

        with(menu.findItem(R.id.action_unarchive).setVisible(false)) {
            unArchiveActionListener = {}
        }

        with(menu.findItem(SdkR.id.action_delete).setVisible(true)) {
            setupMenuItem(
                    this,
                    SdkR.drawable.ic_action_delete,
                    isDeleteMenuItemEnabled()
            )
            deleteActionListener =
                { libraryActionModeListener.onBulkDeleteClicked() }
        }
    }

    /**
     * Downloaded tab: archive and unarchive are offered together, and download is hidden.
     */
    private fun setUpDownloadedActionMode(menu: Menu) {
        with(menu.findItem(R.id.action_download).setVisible(false)) {
            downloadActionListener = {}
        }

        with(menu.findItem(R.id.action_archive)) {
            setupMenuItem(this, R.drawable.ic_action_archive, isArchiveMenuItemEnabled())
            archiveActionListener =
                { libraryActionModeListener.onBulkArchivedClicked() }
        }

        with(menu.findItem(R.id.action_unarchive)) {
            setupMenuItem(this, R.drawable.ic_action_unarchive, isUnarchiveMenuItemEnabled())
            unArchiveActionListener =
                { libraryActionModeListener.onBulkUnArchivedClicked() }
        }

        with(menu.findItem(SdkR.id.action_delete)) {
            setupMenuItem(
                this,
                SdkR.drawable.ic_action_delete,
                isDeleteMenuItemEnabled()
            )
            deleteActionListener =
                { libraryActionModeListener.onBulkDeleteClicked() }
        }
    }

    /**
     * Magazine tab: download, archive and delete are bound, and unarchive is hidden.
     */
    private fun setUpMagazineActionMode(menu: Menu) {
        with(menu.findItem(R.id.action_download)) {
            setupMenuItem(this, R.drawable.ic_action_download, isDownloadMenuItemEnabled())
            downloadActionListener =
                { libraryActionModeListener.onBulkDownloadClicked() }
        }

        with(menu.findItem(R.id.action_archive)) {
            setupMenuItem(this, R.drawable.ic_action_archive, isArchiveMenuItemEnabled())
            archiveActionListener =
                { libraryActionModeListener.onBulkArchivedClicked() }
        }

        with(menu.findItem(R.id.action_unarchive).setVisible(false)) {
            unArchiveActionListener = {}
        }

        with(menu.findItem(SdkR.id.action_delete)) {
            setupMenuItem(
                this,
                SdkR.drawable.ic_action_delete,
                isDeleteMenuItemEnabled()
            )
            deleteActionListener =
                { libraryActionModeListener.onBulkDeleteClicked() }
        }
    }

    /**
     * For example, enabled = false disables the item and tints its icon with tertiaryTextColor,
     * while true uses secondaryTextColor.
     */
    private fun setupMenuItem(item: MenuItem, iconRes: Int, enabled: Boolean) {
        val color =
            if (enabled) {
                SdkR.color.secondaryTextColor
            } else {
                SdkR.color.tertiaryTextColor
            }

        item.isEnabled = enabled
        val drawable = context?.tintIcon(iconRes, color)

        // With no context or no tinted drawable, the item keeps its previous icon, even though its
        // enabled state has already changed.
        if (drawable != null) {
            item.icon = drawable
        }
    }

    /**
     * The setters only store a flag; the menu changes on the next onSelectedItemsChanged or
     * onPrepareActionMode.
     */
    fun setDownloadMenuItemEnabled(enabled: Boolean) {
        enabledIconsMap[0] = enabled
    }

    fun isDownloadMenuItemEnabled(): Boolean {
        return enabledIconsMap[0] ?: false
    }

    fun setDeleteMenuItemEnabled(enabled: Boolean) {
        enabledIconsMap[1] = enabled
    }

    fun isDeleteMenuItemEnabled(): Boolean {
        return enabledIconsMap[1] ?: false
    }

    fun setArchiveMenuItemEnabled(enabled: Boolean) {
        enabledIconsMap[2] = enabled
    }

    fun isArchiveMenuItemEnabled(): Boolean {
        return enabledIconsMap[2] ?: false
    }

    fun setUnarchiveMenuItemEnabled(enabled: Boolean) {
        enabledIconsMap[3] = enabled
    }

    fun isUnarchiveMenuItemEnabled(): Boolean {
        return enabledIconsMap[3] ?: false
    }

    interface LibraryActionModeListener {
        fun onBulkDownloadClicked()
        fun onBulkDeleteClicked()
        fun onBulkArchivedClicked()
        fun onBulkUnArchivedClicked()
        fun onDestroyActionMode()
    }
}
