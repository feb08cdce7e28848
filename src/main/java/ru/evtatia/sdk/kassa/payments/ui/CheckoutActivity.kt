/*
 * Opens the flow's dialog with the tokenization screen when the activity is first created.
 */
package ru.evtatia.sdk.kassa.payments.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeFragment

/** Hosts the tokenization flow of [ru.evtatia.sdk.kassa.payments.Checkout.createEvtaTiaIntent]. */
class CheckoutActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation, because after recreation the fragment manager restores the
        // dialog and showing it again would stack a second one. The parameters pass on under the
        // same key.
        if (savedInstanceState == null) {
            MainDialogFragment.newInstance(
                TokenizeFragment::class.java,
                bundleOf(EXTRA_PAYMENT_PARAMETERS to intent.getParcelableExtra(EXTRA_PAYMENT_PARAMETERS))
            ).show(supportFragmentManager, MainDialogFragment.TAG)
        }
    }

    companion object {
        const val EXTRA_PAYMENT_PARAMETERS = "ru.evtatia.sdk.kassa.payments.extra.PAYMENT_PARAMETERS"
    }
}
