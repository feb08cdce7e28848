/*
 * Callback interface handing its implementer a boolean through onValueChanged.
 */
package ru.cynetro.vseinstrumenti.ui.base;

public interface BooleanValueListener {

  void onValueChanged(boolean value);

}
