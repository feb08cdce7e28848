package ru.cynetro.vseinstrumenti.ui.installment;

/**
 * Members-injection entry point that Hilt_InstallmentPlanBottomDialog casts its component to.
 */
public interface InstallmentPlanBottomDialogComponent {
  void inject(InstallmentPlanBottomDialog installmentPlanBottomDialog);
}
