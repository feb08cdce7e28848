/*
 * Connects the view_informer layout, whose root is a LinearLayout, to a MaterialButton and two
 * TextViews. Both inflate overloads hand the inflated root to bind. bind finds the three views by
 * ID in field order and only then calls the private constructor, so every public field is
 * non-null. A missing view aborts binding with a NullPointerException naming its resource.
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

/**
 * Binding for the view_informer layout: a LinearLayout root and the views informerButton, informerText, regionText.
 */
public final class ViewInformerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton informerButton;

  @NonNull
  public final TextView informerText;

  @NonNull
  public final TextView regionText;

  private ViewInformerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton informerButton, @NonNull TextView informerText, @NonNull TextView regionText) {
    this.rootView = rootView;
    this.informerButton = informerButton;
    this.informerText = informerText;
    this.regionText = regionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInformerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInformerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent. addView
    // attaches it afterwards when attachToParent is true, and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_informer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInformerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first absent view. For example, if
    // informerButton and informerText are found but regionText is missing, the error reports
    // regionText.
    missingId: {
      id = R.id.informerButton;
      MaterialButton informerButton = ViewBindings.findChildViewById(rootView, id);
      if (informerButton == null) {
        break missingId;
      }

      id = R.id.informerText;
      TextView informerText = ViewBindings.findChildViewById(rootView, id);
      if (informerText == null) {
        break missingId;
      }

      id = R.id.regionText;
      TextView regionText = ViewBindings.findChildViewById(rootView, id);
      if (regionText == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; another root type throws ClassCastException.
      return new ViewInformerBinding((LinearLayout) rootView, informerButton, informerText, regionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
