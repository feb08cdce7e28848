/*
 * Inflates or wraps the fragment_add_media view tree and keeps typed references to eleven views
 * under its LinearLayout root: a MaterialButton, three LinearLayout containers, three TextViews,
 * two ImageViews, a Toolbar and a RecyclerView. Both inflate overloads end in bind, which looks up
 * each of them by id in a fixed order and builds the binding only when all eleven are found. The
 * first id that does not resolve stops the lookups and is named in a NullPointerException, so no
 * instance exists with a null field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the fragment_add_media layout: a LinearLayout root and the views actionButton, firstContainer, secondContainer, subtitleText, thirdContainer, toolbar.
 */
public final class FragmentAddMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout thirdContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * bind requires itemsList, detailText, firstImage, footerText and secondImage just like the six
   * fields above, and a layout lacking any of them makes bind throw.
   */
  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView secondImage;

  /**
   * Arguments are matched by position, and several share a type: three LinearLayouts, three
   * TextViews and two ImageViews. Reordering two of the same type in the call from bind would
   * compile and cross the fields without any error.
   */
  private FragmentAddMediaBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton, @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer, @NonNull TextView subtitleText, @NonNull LinearLayout thirdContainer, @NonNull Toolbar toolbar, @NonNull RecyclerView itemsList, @NonNull TextView detailText, @NonNull ImageView firstImage, @NonNull TextView footerText, @NonNull ImageView secondImage) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.subtitleText = subtitleText;
    this.thirdContainer = thirdContainer;
    this.toolbar = toolbar;
    this.itemsList = itemsList;
    this.detailText = detailText;
    this.firstImage = firstImage;
    this.footerText = footerText;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params to the inflated root. Attaching is done next and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddMediaBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the failing view. The order is
    // actionButton, firstContainer, secondContainer, subtitleText, thirdContainer, toolbar,
    // itemsList, detailText, firstImage, footerText, secondImage. Only the first absent one is
    // reported; for example, toolbar is named even when itemsList is missing too.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.firstContainer;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.secondContainer;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.thirdContainer;
      LinearLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.itemsList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // Reaching this point means all eleven lookups succeeded. A root that is not a LinearLayout
      // still fails here with ClassCastException.
      return new FragmentAddMediaBinding((LinearLayout) rootView, actionButton, firstContainer, secondContainer, subtitleText, thirdContainer, toolbar, itemsList, detailText, firstImage, footerText, secondImage);
    }
    // The entry name comes from the resource table, so the message ends in a form such as
    // id/footerText rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
