/*
 * Binds the fragment_new_rubricator_detailed layout: a scrollable content area with a category
 * list, an included products block, a search field, title and subtitle text, a back button and a
 * toolbar. Both inflate overloads build the tree and delegate to bind. bind finds each of the ten
 * required children by id, wraps the products block through LayoutProductsBlockBinding, and passes
 * everything to the private constructor. The first lookup that returns null stops binding with a
 * NullPointerException naming that id.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.SearchField;

/**
 * Binding for the fragment_new_rubricator_detailed layout: a LinearLayout root and the views buttonBack, layoutContent, layoutProductsBlock, recyclerViewCategories, scrollView, searchField, swipeRefreshLayout, textViewSubtitle, textViewTitle, toolbar.
 */
public final class FragmentNewRubricatorDetailedBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first, so if it is absent it is the id reported, even when other views are also
   * missing.
   */
  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * A binding over the included products block, built only after the container with id
   * layoutProductsBlock is found.
   */
  @NonNull
  public final LayoutProductsBlockBinding layoutProductsBlock;

  @NonNull
  public final RecyclerView recyclerViewCategories;

  /**
   * NestedScrollView, as the type inferred at lookup. Another view class under scrollView fails
   * with ClassCastException.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SearchField searchField;

  /**
   * Unlike the other bindings, whose refresh field is swipeRefresh, this one uses the id
   * swipeRefreshLayout. Code that switches between them must use this name.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private. Only bind supplies these eleven resolved references.
   */
  private FragmentNewRubricatorDetailedBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonBack, @NonNull LinearLayout layoutContent, @NonNull LayoutProductsBlockBinding layoutProductsBlock, @NonNull RecyclerView recyclerViewCategories, @NonNull NestedScrollView scrollView, @NonNull SearchField searchField, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textViewSubtitle, @NonNull TextView textViewTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.layoutContent = layoutContent;
    this.layoutProductsBlock = layoutProductsBlock;
    this.recyclerViewCategories = recyclerViewCategories;
    this.scrollView = scrollView;
    this.searchField = searchField;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRubricatorDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRubricatorDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment, when requested, is the explicit
    // addView that follows.
    View root = inflater.inflate(R.layout.fragment_new_rubricator_detailed, parent, false);
    // When this is true, parent must be non-null, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewRubricatorDetailedBinding bind(@NonNull View rootView) {
    // Stores the current lookup's id for the error path after the labeled block.
    int id;
    missingId: {
      // Lookups go buttonBack, layoutContent, layoutProductsBlock, recyclerViewCategories,
      // scrollView, searchField, swipeRefreshLayout, textViewSubtitle, textViewTitle, toolbar.
      id = R.id.buttonBack;
      MaterialButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutProductsBlock;
      View layoutProductsBlockView = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductsBlockView == null) {
        break missingId;
      }
      // Failures inside LayoutProductsBlockBinding.bind propagate from that call and bypass the
      // message built below.
      LayoutProductsBlockBinding layoutProductsBlock = LayoutProductsBlockBinding.bind(layoutProductsBlockView);

      id = R.id.recyclerViewCategories;
      RecyclerView recyclerViewCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategories == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchField;
      // A project view type, inferred from the assignment like the platform widgets above.
      SearchField searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when none of the ten checks broke out.
      return new FragmentNewRubricatorDetailedBinding((LinearLayout) rootView, buttonBack, layoutContent, layoutProductsBlock, recyclerViewCategories, scrollView, searchField, swipeRefreshLayout, textViewSubtitle, textViewTitle, toolbar);
    }
    // Example: if textViewTitle is absent, id equals R.id.textViewTitle here and getResourceName
    // yields package:id/textViewTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching missing views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
