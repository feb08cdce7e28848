/*
 * Gives typed access to the seven required views of the fragment_search_organization layout. Both
 * inflate overloads build the view tree and pass its root to bind. bind finds each child by id and
 * calls the private constructor only after all seven are found, so no instance ever holds a
 * missing view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ru.cynetro.vseinstrumenti.ui.base.SearchField;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the fragment_search_organization layout: a LinearLayout root and the views bottomContainer, button, linearContainer, recyclerView, searchField, titleText, toolbar.
 */
public final class FragmentSearchOrganizationBinding implements ViewBinding {
  /**
   * Root handed to bind and returned by getRoot; every public view field below was found beneath
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchField searchField;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way in is bind, which has already checked each argument for null.
   */
  private FragmentSearchOrganizationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomContainer, @NonNull MaterialButton button, @NonNull LinearLayout linearContainer, @NonNull RecyclerView recyclerView, @NonNull SearchField searchField, @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.button = button;
    this.linearContainer = linearContainer;
    this.recyclerView = recyclerView;
    this.searchField = searchField;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build the root's layout params from, so the root's
   * layout_ attributes are dropped.
   */
  @NonNull
  public static FragmentSearchOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself, which bind
    // needs, while parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_search_organization, parent, false);
    // Needs a non-null parent; the root is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchOrganizationBinding bind(@NonNull View rootView) {
    // Kept outside the block so that after a break it still names the lookup that failed.
    int id;
    // Lookups run in field order and the first miss jumps past the return. For example, with
    // titleText absent, five lookups succeed, id is R.id.titleText and toolbar is never searched.
    missingId: {
      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.linearContainer;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchField;
      SearchField searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast still fails if the root is not a
      // LinearLayout.
      return new FragmentSearchOrganizationBinding((LinearLayout) rootView, bottomContainer, button, linearContainer, recyclerView, searchField, titleText, toolbar);
    }
    // Converts the numeric id to its package:type/entry name so the message reads as a resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
