/*
 * Shows a debug screen of A/B test values, built in Compose and hosted in a view-binding layout
 * whose root receives the content. onCreate inflates the binding, applies top and bottom window
 * insets to its root, then hands the screen this activity, preferenceStorage and
 * remoteConfigManager.
 */
package ru.cynetro.vseinstrumenti.ui.debug.abtestsvalues

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import dagger.hilt.android.AndroidEntryPoint
import db.ActivityAbTestsValuesBinding
import ru.cynetro.vseinstrumenti.extensions.applyWindowInsets
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import vb.AbTestsValuesScreen

@AndroidEntryPoint
class AbTestsValuesActivity : BaseActivity() {

    private lateinit var binding: ActivityAbTestsValuesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned before anything reads it, because the lateinit property would
        // throw if setUpContent ran first.
        binding = ActivityAbTestsValuesBinding.inflate(LayoutInflater.from(this)).also {
            setContentView(it.root)
        }
        binding.root.applyWindowInsets(top = true, bottom = true)
        setUpContent()
    }

    private fun setUpContent() {
        binding.root.setContent {

            AbTestsValuesScreen(
                context = this,
                preferenceStorage = preferenceStorage,
                remoteConfigManager = remoteConfigManager,
                onExit = { onBackPressedDispatcher.onBackPressed() }
            )
        }
    }

    companion object Launcher {

        /**
         * Builds an explicit intent with no extras; callers start the activity with it.
         */
        fun newIntent(context: Context): Intent = Intent(context, AbTestsValuesActivity::class.java)
    }

}
