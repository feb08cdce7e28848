package ru.cynetro.vseinstrumenti.ui.shops

import androidx.lifecycle.p_2
import androidx.lifecycle.w_2
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

/**
 * View model for the shops screen; its state field is private.
 */
class ShopsViewModel : BaseViewModel(), p_2 {
    private val state = w_2<Any>()
}
