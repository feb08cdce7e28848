/*
 * Exposes the root and ten required child views of one layout as final fields. inflate creates the
 * tree from the layout resource and calls bind. bind searches for each child id in a fixed order,
 * casts each result to its declared widget type, and calls the private constructor only when every
 * lookup has succeeded. A missing child ends bind with a NullPointerException that carries the
 * resource name of the first id not found, and later ids are not checked.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

/**
 * Binding for the fragment_chat layout: a LinearLayout root and the views actionButton, backButton, container, frame1, frame2, inputLayout, linear, progress, recyclerView, toolbar.
 */
public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton actionButton;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout frame1;

  @NonNull
  public final LinearLayout frame2;

  @NonNull
  public final TextInputLayoutView inputLayout;

  /**
   * Typed only as View, so whatever widget carries the linear id is accepted without a narrowing
   * cast.
   */
  @NonNull
  public final View linear;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the arguments unchanged; there is no validation here because bind has already rejected
   * nulls.
   */
  private FragmentChatBinding(@NonNull LinearLayout rootView, @NonNull FloatingActionButton actionButton, @NonNull MaterialButton backButton, @NonNull ConstraintLayout container, @NonNull LinearLayout frame1, @NonNull LinearLayout frame2, @NonNull TextInputLayoutView inputLayout, @NonNull View linear, @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.backButton = backButton;
    this.container = container;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.inputLayout = inputLayout;
    this.linear = linear;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it. inflate itself
   * is asked not to attach, so that it returns the layout root that bind needs rather than parent.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in this order, so when both actionButton and toolbar are absent the message
      // names actionButton.
      id = R.id.actionButton;
      // findChildViewById is generic, so this assignment casts its result. A view with this id
      // that is not a FloatingActionButton throws ClassCastException rather than taking the
      // missing-id path.
      FloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.frame1;
      LinearLayout frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = R.id.frame2;
      LinearLayout frame2 = ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayoutView inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.linear;
      View linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast ties the root to LinearLayout; any other root type throws ClassCastException even
      // when every child was found.
      return new FragmentChatBinding((LinearLayout) rootView, actionButton, backButton, container, frame1, frame2, inputLayout, linear, progress, recyclerView, toolbar);
    }
    // Builds the message from the id stored before the failed break, for example a name ending in
    // id/progress when progress is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
