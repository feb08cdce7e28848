package ru.cynetro.vseinstrumenti.ui.authorregflow.twofactor;

/**
 * Cast target in Hilt_TwoFactorAuthFragment.inject; the component serving this fragment must
 * implement it.
 */
public interface TwoFactorAuthFragmentComponent {
  void injectTwoFactorAuthFragment(TwoFactorAuthFragment fragment);
}
