package com.calnovo.baseapplication.purchases.presentation.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calnovo.baseapplication.di.AppComponent
import com.calnovo.baseapplication.di.appComponent

/**
 * Base of the purchase screens. Before the screen's own onCreate runs, its @Inject fields are filled through the
 * graph's `inject(<screen class>)`, which each screen's area declares in its injector.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract val presenter: Any

    override fun onCreate(savedInstanceState: Bundle?) {
        AppComponent::class.java.getMethod("inject", javaClass).invoke(appComponent, this)
        super.onCreate(savedInstanceState)
    }

    /** Screens that report a screen view override this. */
    open fun trackScreen(vararg params: String) {}
}
