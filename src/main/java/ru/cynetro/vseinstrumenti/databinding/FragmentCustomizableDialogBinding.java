/*
 * Maps a layout with eleven required children to typed final fields: three MaterialButtons, an
 * EditText, an ImageView, two LinearLayouts, a ProgressBar, a RecyclerView and two TextViews.
 * inflate creates the tree and calls bind, which finds the children in a fixed order and
 * constructs the holder only if none is missing. Otherwise bind throws NullPointerException with
 * the resource name of the first missing id, and the views already found are discarded.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the fragment_customizable_dialog layout: a LinearLayout root and the views buttonNegative, buttonPositive, buttonThird, editText, imageViewIcon, layoutButtons, layoutContent, progressBar, recyclerViewList, textViewMessage, textViewTitle.
 */
public final class FragmentCustomizableDialogBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot. The layout's root must be a LinearLayout for bind
   * to construct the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonNegative;

  @NonNull
  public final MaterialButton buttonPositive;

  @NonNull
  public final MaterialButton buttonThird;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewList;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  private FragmentCustomizableDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonNegative, @NonNull MaterialButton buttonPositive, @NonNull MaterialButton buttonThird, @NonNull EditText editText, @NonNull ImageView imageViewIcon, @NonNull LinearLayout layoutButtons, @NonNull LinearLayout layoutContent, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewList, @NonNull TextView textViewMessage, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.buttonThird = buttonThird;
    this.editText = editText;
    this.imageViewIcon = imageViewIcon;
    this.layoutButtons = layoutButtons;
    this.layoutContent = layoutContent;
    this.progressBar = progressBar;
    this.recyclerViewList = recyclerViewList;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and no attaching.
   */
  @NonNull
  public static FragmentCustomizableDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since otherwise addView is called on it.
   * LayoutInflater is always told not to attach, so it returns the layout root that bind needs.
   */
  @NonNull
  public static FragmentCustomizableDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_customizable_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizableDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set. For example, a
    // layout lacking both editText and textViewTitle reports editText.
    missingId: {
      id = R.id.buttonNegative;
      MaterialButton buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.buttonPositive;
      MaterialButton buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.buttonThird;
      MaterialButton buttonThird = ViewBindings.findChildViewById(rootView, id);
      if (buttonThird == null) {
        break missingId;
      }

      id = R.id.editText;
      // The lookup is generic, so a view at this id that is not an EditText throws
      // ClassCastException on assignment rather than the missing-id error.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewList;
      // Only the RecyclerView object is bound; nothing here sets an adapter or layout manager.
      RecyclerView recyclerViewList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewList == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Runs only when all eleven lookups have succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentCustomizableDialogBinding((LinearLayout) rootView, buttonNegative, buttonPositive, buttonThird, editText, imageViewIcon, layoutButtons, layoutContent, progressBar, recyclerViewList, textViewMessage, textViewTitle);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown, so that exception
    // can replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
