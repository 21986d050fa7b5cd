/*
 * Stand-in for the reader SDK (com.calnovo.sdk): the reader's preferences the app may change after start.
 */
package com.calnovo.sdk

class CalnovoProPreferences internal constructor() {

    data class IssueViewIdentifier(val publicationId: Int, val issueId: Int)

    var thankYouButtonLabel = 0; private set
    var thankYouMessage = 0; private set
    var thankYouAction: ((IssueViewIdentifier) -> Unit)? = null; private set

    /** The reader's "thank you for reading" button: labelled [labelRes], runs [action], then shows [messageRes]. */
    fun setThankYouForReadingButtonAction(labelRes: Int, action: (IssueViewIdentifier) -> Unit, messageRes: Int) {
        thankYouButtonLabel = labelRes
        thankYouAction = action
        thankYouMessage = messageRes
    }
}
