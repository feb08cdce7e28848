/*
 * Opens a shared cart received through the fragment's arguments and reports each outcome to
 * analytics with the shared cart id. An expired cart, or one with an empty item list, counts as an
 * old link: any bottom sheet is closed and a dialog explains this. A usable cart opens the
 * received-cart bottom sheet. Its selection listener gets the same id. A load error is tracked as
 * another kind of failure and shown in an error dialog.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ReceivedCartResult
import ru.cynetro.vseinstrumenti.data.analytics.ShareCartAction
import ru.cynetro.vseinstrumenti.data.model.ReceivedCart
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.cart.share.ShareCartBottomDialog

internal class ReceivedCartHandler(private val fragment: CartFragment) : Function1<LoadState<*>?, Unit> {

    override fun invoke(p1: LoadState<*>?) {
        with(fragment) {
            val id = args.getSharedCartId()
            if (p1 is LoadState.SuccessState<*>) {
                val result = p1.data as ReceivedCart
                // Only isExpired equal to true, or a non-null empty item list, marks an old link.
                // A null isExpired or null items still open the received cart.
                if (result.isExpired == true || result.items?.isEmpty() == true) {
                    analyticsManager.trackShareCart(ShareCartAction.RECEIVED_CART_OPEN, id, ReceivedCartResult.FAIL_OLD_LINK)
                    dismissBottomSheetDialog()
                    val dialog = CustomizableDialogFragment.createDialog(
                        R.drawable.dialog_icon_hand,
                        buttonProceedText = R.string.btn_ok,
                        title = R.string.dialog_share_cart_old_link_title,
                        bottomDescription = R.string.dialog_share_cart_old_link_text
                    )
                    // The OK button of this dialog is bound to DismissDialogAction with the
                    // fragment.
                    showCustomizableDialog(dialog, DismissDialogAction(fragment))
                } else {
                    analyticsManager.trackShareCart(ShareCartAction.RECEIVED_CART_OPEN, id, ReceivedCartResult.SUCCESS)
                    showBottomDialog(ShareCartBottomDialog.newReceivedInstance(result, ReceivedCartProductListener(fragment), CartItemsSelectionListener(fragment, id)))
                }
            } else if (p1 is LoadState.ErrorState) {
                analyticsManager.trackShareCart(ShareCartAction.RECEIVED_CART_OPEN, id, ReceivedCartResult.FAIL_OTHER)
                showErrorDialog(p1.error, dialogType = R.drawable.dialog_icon_hand, buttonDismissText = R.string.btn_ok)
            }
        }
    }
}
