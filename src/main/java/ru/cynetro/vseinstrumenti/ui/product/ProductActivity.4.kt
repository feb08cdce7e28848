/*
 * Shows a product screen in an Activity: loaded product data fills the price, sale, delivery and
 * compare views, and the product's commerce type decides which buy, analog, quick-order and
 * in-stock buttons appear and what they say. Info and price-informer messages open one dialog at a
 * time, tracked in a shared field so that a new dialog closes the old one. Parsed errors go to the
 * error display, except one code that opens the cart-overload dialog. Redirect events turn into an
 * intent started for a result, or into a default error.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.view.View
import androidx.transition.j
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.notissimus.allinstruments.android.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.model.InfoAction
import ru.cynetro.vseinstrumenti.data.model.PriceInformerAction
import ru.cynetro.vseinstrumenti.data.model.PriceInformerActionType
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.databinding.ActivityProductBinding
import ru.cynetro.vseinstrumenti.extensions.applyAlpha
import ru.cynetro.vseinstrumenti.extensions.createRedirectIntent
import ru.cynetro.vseinstrumenti.extensions.showDefaultError
import ru.cynetro.vseinstrumenti.extensions.showError
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.createInfoContentView

class ProductActivity : BaseActivity() {

	private var productName: String? = null

	private lateinit var binding: ActivityProductBinding
	private val viewModel: ProductViewModel by viewModel()
	/**
	 * The one dialog currently open; each dialog method dismisses it before opening and storing a
	 * new one.
	 */
	private var currentDialog: MaterialDialog? = null
	/**
	 * The last product delivered by a successful load, set before any view is updated from it.
	 */
	private var product: ProductLight? = null
	/**
	 * Picks the IN_CART wording in updateButtons: checkout text and icons while true, in-cart text
	 * once false.
	 */
	private var isFirstLoad = true
	/**
	 * Picks checkout versus in-cart wording for a sale whose commerce type is IN_CART or
	 * QUICK_ORDER.
	 */
	private var isCheckoutEnabled = false
	private var bottomBarHelper: BadgeAnimator? = null

	/**
	 * Tints the toolbar title according to how far the content has scrolled,
	 * up to the bottom edge of the header.
	 */
	private inner class TitleColorScroller {
		/**
		 * Read once, when the scroller is created, so binding must already be assigned and the
		 * header laid out by then; later header size changes are not picked up.
		 */
		private val maxScrollOffset = binding.viewHeader.bottom

		fun updateTitleColor(scrollOffset: Int) {
			// Offsets are measured from the content's top padding. For example, paddingTop 100,
			// scrollOffset 250 and a header bottom of 300 give 150, then fraction 0.5 and a
			// half-transparent black title; scrolling 400 or more clamps to full black.
			val totalScrollOffset = scrollOffset - binding.layoutContent.paddingTop
			val offset = minOf(maxOf(totalScrollOffset, 0), maxScrollOffset)
			val fraction = offset.toFloat() / maxScrollOffset
			binding.toolbar.setTitleTextColor(0xFF000000.toInt().applyAlpha(fraction))
		}
	}

	/**
	 * Errors are handled in parse order; each one before code 175 still gets the normal error
	 * display.
	 */
	private fun handleErrors(e: Throwable) {
		for (error in getErrorParser().parseErrors(e)) {
			if (error.code == 175) {
				// The first error with code 175 shows the overload dialog, using its title or the
				// default overload text when the title is null, and ends the loop, so later errors
				// are not shown.
				showCartOverloadDialog(error.title ?: getString(R.string.cart_dialog_overload_message))
				return
			}
			showError(binding.toolbar, error, getErrorReporter())
		}
	}

	private fun showPriceInformerAction(action: PriceInformerAction) {
		// A missing action type is treated as INFORMER, so a plain OK dialog still appears.
		val actionType = action.actionType ?: PriceInformerActionType.INFORMER
		val content = createInfoContentView(
			title = action.title,
			text = action.text,
			imageId = R.drawable.ic_info_red
		)

		currentDialog?.dismiss()
		val dialog = MaterialDialog(this).apply {
			setCancelable(true)
			customView(view = content)
			// AUTH offers sign-in plus a cancel button that only closes the dialog; INFORMER
			// offers OK; any other type gets no buttons and is closed only by cancelling, which is
			// allowed here. Both confirm buttons pass the resolved type to the view model.
			when (actionType) {
				PriceInformerActionType.AUTH -> {
					positiveButton(R.string.common_sign_in) {
						viewModel.action(actionType)
					}
					negativeButton(R.string.common_cancel) { }
				}
				PriceInformerActionType.INFORMER -> {
					positiveButton(R.string.common_okay) {
						viewModel.action(actionType)
					}
				}
				else -> Unit
			}
		}.apply {
			show()
		}
		currentDialog = dialog
		dialog.show()
	}

	/**
	 * Only a Success with non-null data changes anything; loading, error or empty results leave
	 * the screen and the stored product as they were.
	 */
	private fun onProductLoaded(activity: ProductActivity, result: Resource<ProductLight>) {
		if (result is Resource.Success) {
			result.data?.let {
				activity.product = it

				activity.updateCartFlags(it)
				activity.showDeliveryOptions(it.delivery)

				activity.updateSellingOffer(it.sellingOffer)
				activity.updatePrices(it)
				activity.bindSale(it.sale)
				activity.bindPrice(it)
				activity.updateButtons(it)
				activity.updatePriceInformers(it)
				// A null compare status is shown as NONE.
				activity.updateCompareButton(it.compareStatus ?: CompareStatus.NONE)
			}
		}
	}

	private fun updateButtons(product: ProductLight) {
		// Each commerce type sets its own subset of views, and types not listed change nothing, so
		// views not set in a branch keep their state from the previous call.
		when (product.commerceType) {
			// Nothing can be bought, so every action, purchase-info and extras view is hidden.
			CommerceType.NOT_AVAILABLE -> {
				binding.layoutExtraActions.visibility = View.GONE
				binding.buttonMain.visibility = View.GONE
				binding.buttonSecondary.visibility = View.GONE
				binding.layoutPurchaseInfo.visibility = View.GONE
				binding.layoutPurchaseExtras.visibility = View.GONE
				binding.buttonInformInStock.visibility = View.GONE

			}
			CommerceType.ANALOG_ONLY -> {
				binding.layoutExtraActions.visibility = View.GONE
				// A null flag counts as not hidden, so the analog and in-stock buttons show unless
				// the product explicitly hides them.
				if (product.isAnalogButtonHidden == true) {
					binding.buttonMain.visibility = View.GONE
				} else {
					binding.buttonMain.visibility = View.VISIBLE
				}
				if (product.isInformInStockButtonHidden == true) {
					binding.buttonInformInStock.visibility = View.GONE
				} else {
					binding.buttonInformInStock.visibility = View.VISIBLE
				}
				binding.buttonSecondary.visibility = View.GONE

				binding.iconCheckout.visibility = View.GONE

				binding.textViewMainAction.text = getString(R.string.action_pick_up_analog)
			}
			CommerceType.BUY -> {
				binding.layoutExtraActions.visibility = View.GONE
				binding.buttonInformInStock.visibility = View.GONE
				binding.buttonSecondary.visibility = View.GONE

				binding.iconCheckout.visibility = View.GONE

				binding.textViewMainAction.text = getString(R.string.action_buy)
				binding.iconBottomCheckout.visibility = View.GONE
				binding.textViewBottomAction.setText(R.string.action_buy)

				binding.buttonMain.visibility = View.VISIBLE
			}
			CommerceType.PICK_UP_ANALOG -> {
				// The extra actions row follows the analog button, shown or hidden together.
				when (product.isAnalogButtonHidden == true) {
					true -> {
						binding.layoutExtraActions.visibility = View.GONE
						binding.buttonMain.visibility = View.GONE
					}
					false -> {
						binding.layoutExtraActions.visibility = View.VISIBLE
						binding.buttonMain.visibility = View.VISIBLE
					}
				}

				binding.buttonInformInStock.visibility = View.GONE
				binding.iconCheckout.visibility = View.GONE

				binding.textViewMainAction.text = getString(R.string.action_pick_up_analog)
				binding.iconBottomCheckout.visibility = View.GONE
				binding.textViewBottomAction.setText(R.string.action_pick_up_analog)

				binding.buttonSecondary.text = getString(R.string.action_delivery_time)
				binding.buttonSecondary.visibility = View.VISIBLE
			}
			CommerceType.IN_CART -> {
				binding.buttonInformInStock.visibility = View.GONE
				binding.layoutExtraActions.visibility = View.VISIBLE

				if (isFirstLoad) {
					binding.iconCheckout.visibility = View.VISIBLE

					binding.textViewMainAction.text = getString(R.string.action_checkout)
					binding.iconBottomCheckout.visibility = View.VISIBLE
					binding.textViewBottomAction.text = getString(R.string.action_checkout)
				}
				else {
					binding.iconCheckout.visibility = View.GONE

					binding.textViewMainAction.text = getString(R.string.action_in_cart)
					binding.iconBottomCheckout.visibility = View.GONE
					binding.textViewBottomAction.text = getString(R.string.action_in_cart)
				}

				binding.buttonSecondary.text = getString(R.string.action_quick_order)
				binding.buttonSecondary.visibility = View.VISIBLE

				binding.buttonMain.visibility = View.VISIBLE
			}
			else -> Unit
		}

		// Runs after the commerce-type branch and can overwrite the shared bottom bar icon and
		// text it set; for example, a product IN_CART with a BUY sale ends with the bottom action
		// reading buy.
		product.sale?.let { sale ->
			when(sale.commerceType) {
				CommerceType.BUY -> {
					binding.layoutSale.iconCheckout.visibility = View.GONE
					binding.layoutSale.textViewAction.text = getString(R.string.action_buy)
					binding.iconBottomCheckout.visibility = View.GONE
					binding.textViewBottomAction.setText(R.string.action_buy)

					binding.layoutSale.buttonQuickOrder.visibility = View.GONE
				}
				CommerceType.IN_CART -> {
					// Unlike the main IN_CART branch, which uses isFirstLoad, the sale wording
					// follows isCheckoutEnabled.
					when(isCheckoutEnabled) {
						true -> {
							binding.layoutSale.iconCheckout.visibility = View.VISIBLE
							binding.layoutSale.textViewAction.text = getString(R.string.action_checkout)
							binding.iconBottomCheckout.visibility = View.VISIBLE
							binding.textViewBottomAction.text = getString(R.string.action_checkout)
						}
						false -> {
							binding.layoutSale.iconCheckout.visibility = View.GONE
							binding.layoutSale.textViewAction.text = getString(R.string.action_in_cart)
							binding.iconBottomCheckout.visibility = View.GONE
							binding.textViewBottomAction.text = getString(R.string.action_in_cart)
						}
					}

					binding.layoutSale.buttonQuickOrder.visibility = View.GONE
				}
				// Quick order stays visible here, while BUY and IN_CART sales hide it.
				CommerceType.QUICK_ORDER -> {
					binding.layoutSale.buttonQuickOrder.setText(R.string.action_quick_order)
					binding.layoutSale.buttonQuickOrder.visibility = View.VISIBLE

					when(isCheckoutEnabled) {
						true -> {
							binding.layoutSale.iconCheckout.visibility = View.VISIBLE
							binding.layoutSale.textViewAction.text = getString(R.string.action_checkout)
							binding.iconBottomCheckout.visibility = View.VISIBLE
							binding.textViewBottomAction.text = getString(R.string.action_checkout)
						}
						false -> {
							binding.layoutSale.iconCheckout.visibility = View.GONE
							binding.layoutSale.textViewAction.text = getString(R.string.action_in_cart)
							binding.iconBottomCheckout.visibility = View.GONE
							binding.textViewBottomAction.text = getString(R.string.action_in_cart)
						}
					}
				}
				else -> Unit
			}
		}

		// Adding click listeners
		val activity = this

		// Listeners are set on every call, replacing earlier ones; the layoutActions listener
		// captures the product passed to this call.
		binding.buttonMain.setOnClickListener { onMainBuyClick(activity, it) }
		binding.layoutActions.setOnClickListener { onWindowBuyClick(product, activity, it) }
		binding.buttonSecondary.setOnClickListener { onInfoButtonClick(activity, it) }
		binding.buttonInformInStock.setOnClickListener { onAddToCartClick(activity, it) }
		j.a(binding.layoutActions)
	}

	private fun showInfoAction(action: InfoAction) {
		val content = createInfoContentView(
			title = action.title,
			text = action.text,
			imageId = R.drawable.ic_info_red
		)

		currentDialog?.dismiss()
		// Not cancelable, so the dialog closes only through its OK button, which does nothing
		// else.
		currentDialog = MaterialDialog(this).apply {
			setCancelable(false)
			customView(view = content)
			positiveButton(text = getString(R.string.common_okay)) { }
		}.apply {
			show()
		}
	}

	private fun handleRedirect(activity: ProductActivity, redirect: Event<Redirect>) {
		redirect.invoke { r ->
			val intent = activity.createRedirectIntent(r)
			if (intent != null) {
				// The redirect result comes back under request code 2324.
				activity.startActivityForResult(intent, 2324)
			} else {
				// When no intent can be built for the redirect, a default error is shown against
				// the toolbar instead.
				activity.showDefaultError(activity.binding.toolbar)
			}
		}
	}
}
