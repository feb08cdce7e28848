/*
 * Handles creating a share form for the cart. Loading shows the progress overlay. Success closes
 * any custom dialog and bottom sheet, opens the share bottom sheet with the form and records a
 * share click. An error closes the custom dialog and offers a dialog with the error message and a
 * repeat button. Idle or null only closes the custom dialog.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ShareCartAction
import ru.cynetro.vseinstrumenti.extensions.setVisible
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.cart.share.CartSharedForm
import ru.cynetro.vseinstrumenti.ui.cart.share.ShareCartBottomDialog

internal class ShareCartHandler(private val fragment: CartFragment) : Function1<LoadState<*>?, Unit> {

    override fun invoke(p1: LoadState<*>?) {
        with(fragment) {
            binding.frameLayoutProgress.setVisible(p1 is LoadState.Loading)
            if (p1 is LoadState.SuccessState<*>) {
                // Both the custom dialog and the bottom sheet are closed before the share sheet
                // opens. This includes a repeat dialog left from an earlier failed attempt.
                dismissCustomDialog()
                dismissBottomSheetDialog()
                showBottomDialog(ShareCartBottomDialog.newShareInstance(p1.data as CartSharedForm, ShareCartProductListener(fragment)))
                analyticsManager.trackShareCart(ShareCartAction.SHARE_CLICK)
            } else if (p1 !is LoadState.Loading) {
                when (p1) {
                    is LoadState.ErrorState -> {
                        dismissCustomDialog()
                        showErrorDialog()
                        val errorMessage = getErrorMessage(p1.error)
                        val dialog = CustomizableDialogFragment.createDialog(
                            R.drawable.dialog_icon_hand,
                            title = R.string.dialog_share_cart_failed_title_dialog,
                            description = errorMessage,
                            buttonProceedText = R.string.btn_repeat,
                            buttonDismissText = R.string.btn_ok
                        )
                        // The proceed button, labelled repeat, is bound to ShareCartUrlAction with
                        // the fragment.
                        showCustomizableDialog(dialog, ShareCartUrlAction(fragment))
                    }
                    else -> dismissCustomDialog()
                }
            }
        }
    }
}
