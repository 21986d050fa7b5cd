/*
 * A fixed information screen. It inflates its binding, sets up the toolbar with back navigation
 * and the payment-information title, and fills three text views from string resources.
 */
package com.calnovo.baseapplication.profile.presentation.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ActivityGiapMigrationInfoBinding
import com.calnovo.core.presentation.view.CalnovoToolbar
import com.yachts.international.R

/** Tells the user what became of the purchases made through Google Play. */
class GiapMigrationInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityGiapMigrationInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar is found by id in the content set just above, so this must follow
        // setContentView.
        findViewById<CalnovoToolbar>(R.id.toolbar).withActivity(this).withBackNavigation(true)
            .withTitle(getString(R.string.profile_paymentinformation))
        binding.infoText1.setText(R.string.giap_migration_info_1)
        binding.infoText2.setText(R.string.giap_migration_info_2)
        binding.infoText3.setText(R.string.giap_migration_info_3)
    }
}
