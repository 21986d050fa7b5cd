/*
 * Base for free-trial screens. It injects when the subclass is FreeTrialActivity, then attaches
 * itself to the presenter as its view.
 */
package com.calnovo.baseapplication.issue.presentation.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calnovo.baseapplication.di.appComponent
import freetrial.FreeTrialPresenter
import freetrial.FreeTrialView

abstract class BaseFreeTrialActivity : AppCompatActivity(), FreeTrialView {

    abstract val presenter: FreeTrialPresenter

    abstract fun getSourceScreen(): String

    abstract fun getSignInTitle(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before attachView reads presenter.
        if (this is FreeTrialActivity) appComponent.inject(this)
        super.onCreate(savedInstanceState)
        presenter.attachView(this)
    }
}
