/*
 * Wraps the tags layout: a LinearLayout root with an emptyText TextView and a tagsLayout
 * LinearLayout. Both inflate overloads end in bind, which finds emptyText and then tagsLayout by
 * id. It builds the instance only when both are found, and otherwise throws a NullPointerException
 * that names the first id it could not find.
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

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the tags layout: a LinearLayout root and the views emptyText, tagsLayout.
 */
public final class TagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout tagsLayout;

  private TagsBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText, @NonNull LinearLayout tagsLayout) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.tagsLayout = tagsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // emptyText is looked up first, so when both views are missing the message names emptyText.
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      // The lookup's result is cast to the variable's type, so a view with this id that is not a
      // LinearLayout throws ClassCastException here rather than being reported as missing.
      LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      return new TagsBinding((LinearLayout) rootView, emptyText, tagsLayout);
    }
    // This code is reached only by leaving the labelled block, and id then holds the failed
    // lookup's id, whose full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
