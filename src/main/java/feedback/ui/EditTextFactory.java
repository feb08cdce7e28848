package feedback.ui;

import androidx.appcompat.widget.AppCompatEditText;

import c8.d_2;
import c8.j_2;

import g9.a_2;

/**
 * Hands out the edit text already held by the ViewedProductsViewModel rather than creating a view.
 */
public final class EditTextFactory implements d_2 {
  public final ScreenModule dataBinding;

  public final a_2 cameraProvider;

  public EditTextFactory(ScreenModule dataBinding, a_2 cameraProvider) {
    this.dataBinding = dataBinding;
    this.cameraProvider = cameraProvider;
  }

  @Override
  public final Object get() {
    ScreenModule screenModule = this.dataBinding;
    ViewedProductsViewModel viewModel = (ViewedProductsViewModel) cameraProvider.get();
    // Dereferences the module, so a null module fails here.
    screenModule.getClass();
    return (AppCompatEditText) j_2.e(viewModel.editText);
  }
}
