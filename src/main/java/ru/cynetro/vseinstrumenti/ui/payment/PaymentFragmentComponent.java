/*
 * Declares the entry point Hilt's component calls to inject PaymentFragment's members.
 */
package ru.cynetro.vseinstrumenti.ui.payment;

public interface PaymentFragmentComponent {
   void inject(PaymentFragment fragment);
}
