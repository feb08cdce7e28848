/*
 * Connects the toolbar layout, whose root is a LinearLayout, to two MaterialButtons, a SearchField
 * and a TextView. Both inflate overloads create the tree and delegate to bind. bind locates the
 * four views by ID in a fixed order and constructs the binding only after all are found, so no
 * public field is ever null. A missing view produces a NullPointerException that names its
 * resource ID.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.SearchField;

/**
 * Binding for the toolbar layout: a LinearLayout root and the views buttonCall, buttonChat, searchField, textViewRegion.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonCall;

  @NonNull
  public final MaterialButton buttonChat;

  @NonNull
  public final SearchField searchField;

  @NonNull
  public final TextView textViewRegion;

  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonCall, @NonNull MaterialButton buttonChat, @NonNull SearchField searchField, @NonNull TextView textViewRegion) {
    this.rootView = rootView;
    this.buttonCall = buttonCall;
    this.buttonChat = buttonChat;
    this.searchField = searchField;
    this.textViewRegion = textViewRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new LinearLayout instead of the parent, which
    // bind requires. When attachToParent is true, addView attaches the layout and parent must be
    // non-null.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it identifies the first absent view. For
    // example, if buttonCall and buttonChat are present but searchField is missing, the error
    // reports searchField and textViewRegion is never checked.
    missingId: {
      id = R.id.buttonCall;
      MaterialButton buttonCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.buttonChat;
      MaterialButton buttonChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonChat == null) {
        break missingId;
      }

      id = R.id.searchField;
      // The result is assigned as a SearchField, so a view of another class carrying this ID fails
      // with ClassCastException at this assignment.
      SearchField searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.textViewRegion;
      TextView textViewRegion = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegion == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new ToolbarBinding((LinearLayout) rootView, buttonCall, buttonChat, searchField, textViewRegion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
