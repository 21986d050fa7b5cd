/*
 * Base of the all-you-can-read screens. In onCreate it injects an AycrStartReadingActivity before
 * super.onCreate, then attaches the presenter to the activity, so any subclass's presenter must be
 * ready by that point.
 */
package com.calnovo.baseapplication.aycrsubscriptionpage.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calnovo.baseapplication.di.appComponent

abstract class AycrBaseActivity : AppCompatActivity(), AycrStartReadingView {

    abstract val presenter: AycrStartReadingPresenter

    abstract fun getSourceScreen(): String

    abstract fun getSignInTitle(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        if (this is AycrStartReadingActivity) appComponent.inject(this)
        super.onCreate(savedInstanceState)
        presenter.attachView(this)
    }
}
