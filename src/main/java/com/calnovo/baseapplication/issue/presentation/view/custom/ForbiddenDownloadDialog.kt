package com.calnovo.baseapplication.issue.presentation.view.custom

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.yachts.international.R

/** Tells the user that the reader refused to download an issue. */
class ForbiddenDownloadDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.forbidden_download_title)
            .setMessage(R.string.forbidden_download_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        const val TAG = "ForbiddenDownloadDialog"

        private const val ARG_PUBLICATION_ID = "PUBLICATION_ID"
        private const val ARG_ISSUE_ID = "ISSUE_ID"

        fun newInstance(publicationId: Int, issueId: Int) = ForbiddenDownloadDialog().apply {
            arguments = Bundle().apply {
                putInt(ARG_PUBLICATION_ID, publicationId)
                putInt(ARG_ISSUE_ID, issueId)
            }
        }
    }
}
