/*
 * Hilt_SmsCodeFragment casts its component to this and injects through it.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.smscode;

public interface SmsCodeFragmentComponent {
  void injectSmsCodeFragment(SmsCodeFragment fragment);
}
