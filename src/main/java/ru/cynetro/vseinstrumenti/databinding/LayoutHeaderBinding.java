/*
 * Gives typed access to the image, product list, article and name texts and two buttons of the
 * layout_header view tree. inflate builds the tree and passes it to bind, or callers pass an
 * existing tree straight to bind. bind searches below the root for all six children in a fixed
 * order and stops at the first absent one. Nothing here configures the views: the product list
 * gets no adapter or layout manager, and the buttons get no listeners.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the layout_header layout: a LinearLayout root and the views ivImage, rvBottomProducts, tvArticle, tvButton, tvName, bGo.
 */
public final class LayoutHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RecyclerView rvBottomProducts;

  @NonNull
  public final TextView tvArticle;

  /**
   * Although the name suggests a text view, the field is a MaterialButton, and the lookup in bind
   * expects that type.
   */
  @NonNull
  public final MaterialButton tvButton;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final MaterialButton bGo;

  /**
   * Private, so instances come only from bind, after all six lookups have succeeded.
   */
  private LayoutHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull RecyclerView rvBottomProducts, @NonNull TextView tvArticle, @NonNull MaterialButton tvButton, @NonNull TextView tvName, @NonNull MaterialButton bGo) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rvBottomProducts = rvBottomProducts;
    this.tvArticle = tvArticle;
    this.tvButton = tvButton;
    this.tvName = tvName;
    this.bGo = bGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot create layout params for the root, so its layout_
    // attributes take effect only once a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root get the parent's layout params
    // while bind still receives the root itself. attachToParent true requires a non-null parent,
    // or addView throws.
    View root = inflater.inflate(R.layout.layout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivImage, rvBottomProducts, tvArticle, tvButton, tvName, bGo, and id
    // always holds the one being tried. If ivImage and rvBottomProducts are found but tvArticle is
    // not, the exception names tvArticle and the remaining three are skipped.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rvBottomProducts;
      RecyclerView rvBottomProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomProducts == null) {
        break missingId;
      }

      id = R.id.tvArticle;
      TextView tvArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticle == null) {
        break missingId;
      }

      id = R.id.tvButton;
      MaterialButton tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.bGo;
      MaterialButton bGo = ViewBindings.findChildViewById(rootView, id);
      if (bGo == null) {
        break missingId;
      }

      // Reached only when all six were found; the cast requires the root to be a LinearLayout or
      // it throws ClassCastException.
      return new LayoutHeaderBinding((LinearLayout) rootView, ivImage, rvBottomProducts, tvArticle, tvButton, tvName, bGo);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
