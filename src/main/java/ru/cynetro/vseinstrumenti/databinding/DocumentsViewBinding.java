/*
 * Gives typed access to the documents_view layout, holding its LinearLayout root, a RecyclerView
 * for the list and a title TextView. inflate builds the tree and passes the root to bind. bind
 * finds both children by id and returns the binding, or throws a NullPointerException naming the
 * first absent one.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the documents_view layout: a LinearLayout root and the views documentsList, documentsTitle.
 */
public final class DocumentsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind attaches no adapter to documentsList, so the caller must supply one before the list shows
   * any items.
   */
  @NonNull
  public final RecyclerView documentsList;

  @NonNull
  public final TextView documentsTitle;

  private DocumentsViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView documentsList, @NonNull TextView documentsTitle) {
    this.rootView = rootView;
    this.documentsList = documentsList;
    this.documentsTitle = documentsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView separately keeps the inflated root as
    // the argument to bind in both cases.
    View root = inflater.inflate(R.layout.documents_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.documentsList;
      RecyclerView documentsList = ViewBindings.findChildViewById(rootView, id);
      if (documentsList == null) {
        break missingId;
      }

      id = R.id.documentsTitle;
      TextView documentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentsTitle == null) {
        break missingId;
      }

      return new DocumentsViewBinding((LinearLayout) rootView, documentsList, documentsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message ends with the resource name of the first id
    // that had no view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
