/*
 * Stand-in for the reader SDK (com.calnovo.sdk): the reader's preferences the app may change after start.
 */
package com.calnovo.sdk

import androidx.annotation.StringRes

class CalnovoProPreferences internal constructor() {

    /** The issue a reader action is about. */
    data class IssueViewIdentifier(val publicationId: Int, val issueId: Int)

    @StringRes var thankYouButtonLabel: Int = 0
        private set
    @StringRes var thankYouMessage: Int = 0
        private set
    var thankYouAction: ((IssueViewIdentifier) -> Unit)? = null
        private set

    /**
     * Puts a button labelled [labelRes] on the reader's "thank you for reading" page; a tap runs [action] with the
     * issue read and then shows [messageRes].
     */
    fun setThankYouForReadingButtonAction(@StringRes labelRes: Int, action: (IssueViewIdentifier) -> Unit, @StringRes messageRes: Int) {
        thankYouButtonLabel = labelRes
        thankYouAction = action
        thankYouMessage = messageRes
    }
}
