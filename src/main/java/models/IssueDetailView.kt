/*
 * A parcelable pair of issue and publication ids that identifies an issue.
 */
package models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IssueDetailView(val issueId: Int, val publicationId: Int) : Parcelable
