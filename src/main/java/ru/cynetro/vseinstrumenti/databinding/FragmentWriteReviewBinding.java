/*
 * Holds typed references to the fragment_write_review layout: a FrameLayout, a RecyclerView, a
 * TextView and a toolbar under a LinearLayout root. inflate produces the tree and passes it to
 * bind. bind looks the four IDs up in order and throws a NullPointerException naming the first
 * absent one; only complete lookups reach the private constructor.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the fragment_write_review layout: a LinearLayout root and the views contentFrame, itemList, layoutManager, toolbar.
 */
public final class FragmentWriteReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RecyclerView itemList;

  /**
   * Typed as TextView by the lookup below; a view of another class under this ID throws
   * ClassCastException at that assignment.
   */
  @NonNull
  public final TextView layoutManager;

  @NonNull
  public final Toolbar toolbar;

  private FragmentWriteReviewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentFrame, @NonNull RecyclerView itemList, @NonNull TextView layoutManager, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.itemList = itemList;
    this.layoutManager = layoutManager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWriteReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWriteReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root, not the parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.fragment_write_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWriteReviewBinding bind(@NonNull View rootView) {
    int id;
    // Order is contentFrame, itemList, layoutManager, toolbar; the first null result ends the
    // block with id set to that view's ID.
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.layoutManager;
      TextView layoutManager = ViewBindings.findChildViewById(rootView, id);
      if (layoutManager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentWriteReviewBinding((LinearLayout) rootView, contentFrame, itemList, layoutManager, toolbar);
    }
    // Runs only after a break, turning id into a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
