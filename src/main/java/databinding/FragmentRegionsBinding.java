/*
 * Builds a typed handle over a region-selection layout by finding a content container, a results
 * list, a search field and a toolbar under a LinearLayout root. Both inflate overloads pass the
 * inflated root to bind, which finds each child in turn, stores them in final fields, and throws
 * with the missing child's id when any one is absent. The search field is an app-specific view
 * type, so the lookup casts to that class directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.SearchField;

/**
 * Binding for the fragment_regions layout: a LinearLayout root and the views contentFrame, resultsList, searchField, toolbar.
 */
public final class FragmentRegionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final SearchField searchField;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after each lookup has succeeded, so none of the stored references is
   * null.
   */
  private FragmentRegionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentFrame, @NonNull RecyclerView resultsList, @NonNull SearchField searchField, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.resultsList = resultsList;
    this.searchField = searchField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params; attachToParent true needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.fragment_regions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegionsBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the child that failed; for example, if contentFrame and resultsList are
    // found but searchField is not, the message names searchField and toolbar is never searched.
    missingId: {
      id = R.id.contentFrame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.resultsList;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.searchField;
      // The lookup is an unchecked generic cast, so a view with this id that is not a SearchField
      // throws ClassCastException at this assignment.
      SearchField searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new FragmentRegionsBinding((LinearLayout) rootView, contentFrame, resultsList, searchField, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
