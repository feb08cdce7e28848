/*
 * Declares the entry point Hilt's component calls to inject SelectPaymentTypeFragment's members.
 */
package ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype;

public interface SelectPaymentTypeFragmentComponent {
   void inject(SelectPaymentTypeFragment fragment);
}
