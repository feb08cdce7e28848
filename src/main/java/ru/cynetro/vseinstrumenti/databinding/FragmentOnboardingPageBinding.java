/*
 * Wraps an inflated onboarding page so callers reach its five icon and text rows and the first
 * row's container through typed final fields instead of repeated id lookups. Both inflate
 * overloads build the view tree and then pass it to bind, and bind can also be called directly on
 * an existing tree. bind resolves every child by id in a fixed order and builds an instance only
 * when all ten are present. The instance holds only these view references, and they never change
 * after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the fragment_onboarding_page layout: a LinearLayout root and the views fifthText, firstContainer, firstIcon, firstText, fourthIcon, fourthText, secondIcon, secondText, thirdIcon, thirdText.
 */
public final class FragmentOnboardingPageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so code that knows only the ViewBinding
   * interface can still attach the page's top view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView thirdText;

  /**
   * Private, so instances come only from bind, after each argument has been found in the tree.
   */
  private FragmentOnboardingPageBinding(@NonNull LinearLayout rootView, @NonNull TextView fifthText, @NonNull LinearLayout firstContainer, @NonNull ImageView firstIcon, @NonNull TextView firstText, @NonNull ImageView fourthIcon, @NonNull TextView fourthText, @NonNull ImageView secondIcon, @NonNull TextView secondText, @NonNull ImageView thirdIcon, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.fifthText = fifthText;
    this.firstContainer = firstContainer;
    this.firstIcon = firstIcon;
    this.firstText = firstText;
    this.fourthIcon = fourthIcon;
    this.fourthText = fourthText;
    this.secondIcon = secondIcon;
    this.secondText = secondText;
    this.thirdIcon = thirdIcon;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout parameters against a
    // container, so prefer the three-argument overload when one is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for its type, but attaching
    // is left to addView below; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_onboarding_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPageBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup just failed and the error message can name it.
    int id;
    // Each failed lookup breaks out of this block, and a full pass returns from inside it, so
    // reaching the code after the block always means some required view was missing.
    missingId: {
      id = R.id.fifthText;
      // findChildViewById searches the descendants of rootView, so the root itself is not matched
      // by an id.
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.firstContainer;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.fourthIcon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.fourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; a root of another type throws
      // ClassCastException here even when every child was found.
      return new FragmentOnboardingPageBinding((LinearLayout) rootView, fifthText, firstContainer, firstIcon, firstText, fourthIcon, fourthText, secondIcon, secondText, thirdIcon, thirdText);
    }
    // Example: if fifthText and firstContainer are found but firstIcon is not, id still equals
    // R.id.firstIcon, and the message ends with that entry in the package:id/name form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
