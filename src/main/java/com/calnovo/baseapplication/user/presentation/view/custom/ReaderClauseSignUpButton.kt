/*
 * Gives the clause-style auth button a have-account title and a sign-up action label. Pressing the
 * label calls the presenter's reader-clause sign-in, and the click is tracked as a reader-clause
 * sign-up.
 */
package com.calnovo.baseapplication.user.presentation.view.custom

import android.content.Context
import com.calnovo.sdk.R
import javax.inject.Inject

class ReaderClauseSignUpButton(
    context: Context,
    paramSourceScreen: String
) : AbstractClauseAuthButton(context, paramSourceScreen), AuthLabelListener {

    @Inject lateinit var presenter: ReaderClausePresenter

    init {
        // The title id comes from the SDK's R and the action label from the app's R.
        labelTitleResId = R.string.calnovo_have_account
        labelActionResId = com.yachts.international.R.string.sign_up_button
        customize(context, this)
    }

    override fun onAuthActionLabelClicked() {
        presenter.signInReaderClause()
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(com.yachts.international.R.string.an_click_reader_clause_sign_up, paramSourceScreen)
    }

    override fun getViewType() = 14
}
