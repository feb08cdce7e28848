package ru.cynetro.vseinstrumenti.ui.checkout;

/**
 * Implemented by the generated component; Hilt_DeliveryConditionBottomDialog casts to it for
 * injection.
 */
public interface DeliveryConditionBottomDialogInjector {

    void injectDeliveryConditionBottomDialog(DeliveryConditionBottomDialog deliveryConditionBottomDialog);
}
