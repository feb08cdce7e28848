/*
 * Dialog click handler that ignores the given dialog and returns Unit.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new.adapters

import ru.cynetro.vseinstrumenti.data.model.Dialog

object NoOpDialogClick : Function1<Dialog, Unit> {
    override fun invoke(dialog: Dialog) = Unit
}
