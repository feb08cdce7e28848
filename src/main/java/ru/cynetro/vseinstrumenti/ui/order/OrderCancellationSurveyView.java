package ru.cynetro.vseinstrumenti.ui.order;

import notice.GetOrderByCodeInformerState;

import ru.cynetro.vseinstrumenti.data.model.Order;

/**
 * The operations the cancellation survey screen offers to whatever drives it.
 */
public interface OrderCancellationSurveyView {
    void showOrder(Order p0);

    void showState(GetOrderByCodeInformerState p0);

    void setVisible(boolean p0);

    void setButtonEnabled(boolean p0);

    void setLoading(boolean p0);

    void showError(String p0);

    void setTimerText(String p0);
}
