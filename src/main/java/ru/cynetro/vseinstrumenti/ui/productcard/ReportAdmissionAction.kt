package ru.cynetro.vseinstrumenti.ui.productcard

/**
 * Действие основной кнопки — сообщить о поступлении
 */
internal class ReportAdmissionAction(private val viewModel: ProductCardViewModel) : () -> Unit {
    /**
     * A function type, so any no-argument callback slot can take this action.
     */
    override fun invoke() {
        viewModel.onReportAdmissionButtonClick()
    }
}
