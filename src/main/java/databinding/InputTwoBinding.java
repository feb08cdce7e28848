/*
 * Wraps an inflated input_two tree with typed references to an edit field and a text view.
 * Instances exist only through bind, which finds both children by id beneath the root. It then
 * casts the root to LinearLayout and stores everything in final fields, and a missing child throws
 * a NullPointerException carrying its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the input_two layout: a LinearLayout root and the views editText, text.
 */
public final class InputTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView text;

  private InputTwoBinding(@NonNull LinearLayout rootView, @NonNull EditText editText, @NonNull TextView text) {
    this.rootView = rootView;
    this.editText = editText;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets it supply layout params yet keeps the
    // inflated root as the return value; the manual addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.input_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editText;
      // Assigning to EditText casts the found view, so a view of another type with this id throws
      // ClassCastException instead of the missing-view error.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new InputTwoBinding((LinearLayout) rootView, editText, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
