package issuemodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An issue as the lists, the profile and the reader hand it to each other. Only the ids are required; the
 * reader's calls-to-action know nothing else about the issue.
 */
@Parcelize
data class IssueView(
    val issueId: Int,
    val publicationId: Int,
    val issueName: String? = null,
    val publicationName: String? = null,
    val coverImage: String? = null,
    val recommendationId: String? = null,
    val price: Double = 0.0,
    val currency: String = ""
) : Parcelable
