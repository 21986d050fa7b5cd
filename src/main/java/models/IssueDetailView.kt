package models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The issue an all-you-can-read page was opened from. */
@Parcelize
data class IssueDetailView(val issueId: Int, val publicationId: Int, val issueName: String?) : Parcelable
