/*
 * Flow collector that copies each emitted Boolean into the agreement checkbox and returns Unit
 * without suspending; a null emission fails when unboxed.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class CheckBoxStateCollector implements FlowCollector {
  public final AgreementViewBinding binding;

  public CheckBoxStateCollector(AgreementViewBinding binding) {
    this.binding = binding;
  }

  @Override
  public final Object emit(Object obj, Continuation template) {
    this.binding.agreementCheckBox.setChecked(((Boolean) obj).booleanValue());
    return kotlin.Unit.INSTANCE;
  }
}
