package ru.cynetro.vseinstrumenti.ui.base;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the app's centered dialogs: holds the view binding that a subclass inflates in
 * onCreateView.
 */
public abstract class BaseDialogFragment extends DialogFragment {
  private ViewBinding viewBinding;

  public ViewBinding getViewBinding() {
    return viewBinding;
  }

  public void setViewBinding(ViewBinding viewBinding) {
    this.viewBinding = viewBinding;
  }
}
