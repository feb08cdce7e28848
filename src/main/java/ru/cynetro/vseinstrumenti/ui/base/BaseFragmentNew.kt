package ru.cynetro.vseinstrumenti.ui.base

import androidx.annotation.LayoutRes

/**
 * BaseFragment whose own fields the DI graph injects through Hilt_BaseFragmentNew, for screens
 * whose generated base relies on that.
 */
abstract class BaseFragmentNew @JvmOverloads constructor(@LayoutRes layout: Int = 0) : Hilt_BaseFragmentNew(layout)
