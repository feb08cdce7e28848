package ru.cynetro.vseinstrumenti.ui.base

import androidx.annotation.IdRes
import ru.cynetro.vseinstrumenti.ui.cart.CartFragmentArgs

/**
 * The activity that holds the bottom navigation: fragments open the cart tab and switch tabs
 * through it.
 */
interface CartNavigator {
    fun navigateToCart(args: CartFragmentArgs)

    fun selectBottomNavItem(@IdRes id: Int)
}
