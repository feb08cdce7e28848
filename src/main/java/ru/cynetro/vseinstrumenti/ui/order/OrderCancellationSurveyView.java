/*
 * Defines the operations the cancellation-survey screen offers: showing the order and informer
 * state, toggling visibility, button, loading, and setting error and timer text.
 */
package ru.cynetro.vseinstrumenti.ui.order;

import notice.GetOrderByCodeInformerState;

import ru.cynetro.vseinstrumenti.data.model.Order;

public interface OrderCancellationSurveyView {
    void showOrder(Order order);

    void showState(GetOrderByCodeInformerState state);

    void setVisible(boolean visible);

    void setButtonEnabled(boolean enabled);

    void setLoading(boolean loading);

    void showError(String error);

    void setTimerText(String text);
}
