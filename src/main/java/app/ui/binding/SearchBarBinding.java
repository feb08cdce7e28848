/*
 * Gives typed access to the LinearLayout root of R.layout.search_bar and five of its descendants:
 * two AppCompatImageButtons, a ConstraintLayout named container and two TextViews. The inflate
 * overloads inflate the layout, optionally add it to parent and pass the root to bind. bind also
 * works on a root inflated elsewhere. It finds the children in the order backButton, clearButton,
 * container, labelView, searchField and builds the binding only if all five exist. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the search_bar layout: a LinearLayout root and the views backButton, clearButton, container, labelView, searchField.
 */
public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AppCompatImageButton clearButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView labelView;

  /**
   * Looked up as a TextView, so any TextView subclass carrying this id satisfies bind.
   */
  @NonNull
  public final TextView searchField;

  private SearchBarBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton backButton, @NonNull AppCompatImageButton clearButton, @NonNull ConstraintLayout container, @NonNull TextView labelView, @NonNull TextView searchField) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.container = container;
    this.labelView = labelView;
    this.searchField = searchField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means parent only lends layout params to the root. With attachToParent true,
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id set to that view. If only searchField is absent, the first
    // four lookups succeed and the message names R.id.searchField.
    missingId: {
      id = R.id.backButton;
      // A view with this id that is not an AppCompatImageButton raises ClassCastException at this
      // assignment rather than being reported as missing.
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clearButton;
      AppCompatImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.searchField;
      TextView searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. The five children are passed in lookup
      // order to match the constructor.
      return new SearchBarBinding((LinearLayout) rootView, backButton, clearButton, container, labelView, searchField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
