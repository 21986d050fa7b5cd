package com.calnovo.baseapplication.aycrsubscriptionpage.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calnovo.baseapplication.di.appComponent

/**
 * Injects the page and hands it to its presenter before the page's own onCreate body runs.
 */
abstract class AycrBaseActivity : AppCompatActivity(), AycrStartReadingView {

    abstract val presenter: AycrStartReadingPresenter

    /** The analytics name of the screen the purchase starts from. */
    abstract fun getSourceScreen(): String

    abstract fun getSignInTitle(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        if (this is AycrStartReadingActivity) appComponent.inject(this)
        super.onCreate(savedInstanceState)
        presenter.attachView(this)
    }
}
