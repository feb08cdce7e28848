/*
 * Gives typed access to the content container, four texts, two icons and a progress bar of the
 * layout_wholesale_discount view tree. Unlike the other bindings shown, it has only the
 * three-argument inflate, so callers must always pass a parent choice and an attach flag. inflate
 * builds the tree and passes it to bind. bind looks up all eight children in alphabetical id order
 * and throws on the first one it cannot find. Switching between the progress bar and the content
 * is left to callers through the public fields.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the layout_wholesale_discount layout (the More tab's wholesale-discount block): a
 * FrameLayout root and the views content, footerText, hintText, leftIcon, messageText, progressBar,
 * rightIcon, titleText.
 */
public final class LayoutWholesaleDiscountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances exist only after bind has found all eight children.
   */
  private LayoutWholesaleDiscountBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content, @NonNull TextView footerText, @NonNull TextView hintText, @NonNull ImageView leftIcon, @NonNull TextView messageText, @NonNull ProgressBar progressBar, @NonNull ImageView rightIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.content = content;
    this.footerText = footerText;
    this.hintText = hintText;
    this.leftIcon = leftIcon;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWholesaleDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to derive layout params, and attaching is done separately so bind
    // gets the inflated root. Passing null for parent is allowed only with attachToParent false;
    // with true, addView throws.
    View root = inflater.inflate(R.layout.layout_wholesale_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWholesaleDiscountBinding bind(@NonNull View rootView) {
    // The id in progress names the first missing view in the exception.
    int id;
    // The views are searched among the descendants of rootView in the order content, footerText,
    // hintText, leftIcon, messageText, progressBar, rightIcon, titleText. For example, if content
    // and footerText are found but hintText is not, the exception names hintText and the last five
    // lookups never run.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }
      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // Reached only when all eight were found. The root must be a FrameLayout here, unlike the
      // LinearLayout content child, or the cast throws ClassCastException.
      return new LayoutWholesaleDiscountBinding((FrameLayout) rootView, content, footerText, hintText, leftIcon, messageText, progressBar, rightIcon, titleText);
    }
    // getResourceName renders the failing id in package:id/entry form. If the id belongs to no
    // resource in this package, Resources throws its own NotFoundException before the message is
    // built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
