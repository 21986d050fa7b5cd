/*
 * A dialog with a fixed message and an OK button, which just dismisses it. newInstance puts the
 * publication and issue ids in the fragment arguments. TAG gives a fixed name for showing it.
 */
package com.calnovo.baseapplication.issue.presentation.view.custom

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.yachts.international.R

class ForbiddenDownloadDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage(R.string.forbidden_download_message)
        .setPositiveButton(android.R.string.ok, null)
        .create()

    companion object {
        const val TAG = "ForbiddenDownloadDialog"

        fun newInstance(publicationId: Int, issueId: Int) =
            ForbiddenDownloadDialog().apply { arguments = bundleOf("PUBLICATION_ID" to publicationId, "ISSUE_ID" to issueId) }
    }
}
