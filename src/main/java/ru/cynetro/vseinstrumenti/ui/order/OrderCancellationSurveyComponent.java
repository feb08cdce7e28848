/*
 * Declares how the cancellation-survey dialog's members are injected from its component.
 */
package ru.cynetro.vseinstrumenti.ui.order;

public interface OrderCancellationSurveyComponent {
    void injectSurveyDialog(OrderCancellationSurveyBottomDialog instance);
}
