/*
 * Binds the search screen's LinearLayout root to its toolbar, query field, clear button,
 * suggestions list and three state views. inflate creates the tree from R.layout.fragment_search
 * and hands it to bind. bind looks up seven ids in order and throws with the first missing one's
 * name. The progress, error and empty children are each wrapped in their own binding, created
 * right after their container is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for fragment_search: the search field, the list of history and suggestions, and its
 * state views.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageButton buttonClear;

  /**
   * A single list; this binding does not split it into separate lists by content.
   */
  @NonNull
  public final RecyclerView recyclerViewSuggestions;

  /**
   * Built by ProgressBarBinding.bind from the child with id viewProgress, so that child acts as
   * the nested layout's root.
   */
  @NonNull
  public final ProgressBarBinding viewProgress;

  @NonNull
  public final LayoutStateErrorBinding viewError;

  @NonNull
  public final LayoutStateEmptyBinding viewEmpty;

  private FragmentSearchBinding(
      @NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull EditText editTextSearch,
      @NonNull ImageButton buttonClear,
      @NonNull RecyclerView recyclerViewSuggestions,
      @NonNull ProgressBarBinding viewProgress,
      @NonNull LayoutStateErrorBinding viewError,
      @NonNull LayoutStateEmptyBinding viewEmpty) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.editTextSearch = editTextSearch;
    this.buttonClear = buttonClear;
    this.recyclerViewSuggestions = recyclerViewSuggestions;
    this.viewProgress = viewProgress;
    this.viewError = viewError;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching happens afterwards when
    // requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The id in progress names the first missing view in the exception.
    int id;
    // A null from any lookup breaks to the throw below. The return at the end runs only when all
    // seven views were found.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }
      id = R.id.buttonClear;
      ImageButton buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }
      id = R.id.recyclerViewSuggestions;
      RecyclerView recyclerViewSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSuggestions == null) {
        break missingId;
      }
      id = R.id.viewProgress;
      View viewProgressView = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressView == null) {
        break missingId;
      }
      // Created before viewError is looked up. If viewError is then missing, this nested binding
      // is discarded along with the exception.
      ProgressBarBinding viewProgress = ProgressBarBinding.bind(viewProgressView);
      id = R.id.viewError;
      View viewErrorView = ViewBindings.findChildViewById(rootView, id);
      if (viewErrorView == null) {
        break missingId;
      }
      LayoutStateErrorBinding viewError = LayoutStateErrorBinding.bind(viewErrorView);
      id = R.id.viewEmpty;
      View viewEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyView == null) {
        break missingId;
      }
      LayoutStateEmptyBinding viewEmpty = LayoutStateEmptyBinding.bind(viewEmptyView);
      // The cast assumes a LinearLayout root, matching getRoot's return type.
      return new FragmentSearchBinding(
          (LinearLayout) rootView,
          toolbar,
          editTextSearch,
          buttonClear,
          recyclerViewSuggestions,
          viewProgress,
          viewError,
          viewEmpty);
    }
    // Example: if viewProgress and viewError exist but viewEmpty does not, id is R.id.viewEmpty,
    // and the message ends in package:id/viewEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
