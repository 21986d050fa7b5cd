package com.calnovo.baseapplication.purchases.presentation.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.thankyou.presentation.ThankYouActivity

/**
 * Base of the purchase screens. Before the screen's own onCreate runs, the graph fills its @Inject fields and hands
 * its presenter the screen.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract val presenter: Any

    override fun onCreate(savedInstanceState: Bundle?) {
        when (this) {
            is PaymentSummaryActivity -> appComponent.inject(this)
            is ThankYouActivity -> appComponent.inject(this)
        }
        super.onCreate(savedInstanceState)
    }

    /** Screens that report a screen view override this. */
    open fun trackScreen(vararg params: String) {}
}
