/*
 * No-argument callable that dismisses the held DialogFragment each time it is invoked.
 */
package app.spay

import androidx.fragment.app.DialogFragment

class DismissLambda(val dialog: DialogFragment) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
