/*
 * Ties the activity_my_addresses layout to typed fields: a container of state views, three
 * placeholder includes wrapped in their own bindings, a swipe-to-refresh container, a toolbar and
 * a list. inflate produces the tree and passes it to bind. bind looks up each child by id in a
 * fixed order, stops at the first one missing and throws with its name. The binding is built only
 * when all seven are present.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the activity_my_addresses layout: a LinearLayout root and the views containerStates, idEmptyPlaceholder, idErrorPlaceholder, idLoadingPlaceholder, idSRMyAddressesContainer, idToolbar, recyclerView.
 */
public final class ActivityMyAddressesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * containerStates is a child LinearLayout of its own, separate from the private root returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout containerStates;

  /**
   * The three placeholders are held as binding objects of the same package, so their inner views
   * are reached through these fields.
   */
  @NonNull
  public final IdEmptyPlaceholderBinding idEmptyPlaceholder;

  @NonNull
  public final IdErrorPlaceholderBinding idErrorPlaceholder;

  @NonNull
  public final IdLoadingPlaceholderBinding idLoadingPlaceholder;

  @NonNull
  public final SwipeRefreshLayout idSRMyAddressesContainer;

  @NonNull
  public final Toolbar idToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityMyAddressesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerStates, @NonNull IdEmptyPlaceholderBinding idEmptyPlaceholder, @NonNull IdErrorPlaceholderBinding idErrorPlaceholder, @NonNull IdLoadingPlaceholderBinding idLoadingPlaceholder, @NonNull SwipeRefreshLayout idSRMyAddressesContainer, @NonNull Toolbar idToolbar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.containerStates = containerStates;
    this.idEmptyPlaceholder = idEmptyPlaceholder;
    this.idErrorPlaceholder = idErrorPlaceholder;
    this.idLoadingPlaceholder = idLoadingPlaceholder;
    this.idSRMyAddressesContainer = idSRMyAddressesContainer;
    this.idToolbar = idToolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters but never attaches the view; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAddressesBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the constructor and goes straight to the throw, with
    // id still naming the failed lookup.
    missingId: {
      id = R.id.containerStates;
      LinearLayout containerStates = ViewBindings.findChildViewById(rootView, id);
      if (containerStates == null) {
        break missingId;
      }

      id = R.id.idEmptyPlaceholder;
      View idEmptyPlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (idEmptyPlaceholderView == null) {
        break missingId;
      }
      // Only a view that was found is passed to IdEmptyPlaceholderBinding.bind; the same
      // find-then-wrap step follows for the error and loading placeholders.
      IdEmptyPlaceholderBinding idEmptyPlaceholder = IdEmptyPlaceholderBinding.bind(idEmptyPlaceholderView);

      id = R.id.idErrorPlaceholder;
      View idErrorPlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (idErrorPlaceholderView == null) {
        break missingId;
      }
      IdErrorPlaceholderBinding idErrorPlaceholder = IdErrorPlaceholderBinding.bind(idErrorPlaceholderView);

      id = R.id.idLoadingPlaceholder;
      View idLoadingPlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (idLoadingPlaceholderView == null) {
        break missingId;
      }
      IdLoadingPlaceholderBinding idLoadingPlaceholder = IdLoadingPlaceholderBinding.bind(idLoadingPlaceholderView);

      id = R.id.idSRMyAddressesContainer;
      // Each lookup returns null when no view below the root has that id, and that null leads to
      // the throw.
      SwipeRefreshLayout idSRMyAddressesContainer = ViewBindings.findChildViewById(rootView, id);
      if (idSRMyAddressesContainer == null) {
        break missingId;
      }

      id = R.id.idToolbar;
      Toolbar idToolbar = ViewBindings.findChildViewById(rootView, id);
      if (idToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // At this point all seven lookups have succeeded, and the root is cast to LinearLayout,
      // which the layout must use as its root.
      return new ActivityMyAddressesBinding((LinearLayout) rootView, containerStates, idEmptyPlaceholder, idErrorPlaceholder, idLoadingPlaceholder, idSRMyAddressesContainer, idToolbar, recyclerView);
    }
    // For example, if only idToolbar is missing, the four lookups before it pass, id is
    // R.id.idToolbar, and the exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
