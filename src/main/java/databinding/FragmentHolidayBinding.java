/*
 * Binds the fragment_holiday layout, exposing twelve child views as typed fields. These include an
 * app bar with a collapsing toolbar, several LinearLayout containers, two text and two image
 * views, and a list. Both inflate overloads end in bind, which searches for each id in the order
 * the fields are declared and constructs the binding only when all twelve were found. The first
 * absent id ends the search with a NullPointerException naming it.
 */
package databinding;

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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the fragment_holiday layout: a LinearLayout root and the views appBar, collapsingToolbar, contentLayout, detailText, footerContainer, headerContainer, imageView, recyclerView, secondaryImageView, stateContainer, subtitleText, toolbar.
 */
public final class FragmentHolidayBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. The other fields are views found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field below is set once in the constructor from a successful lookup, so none is null for
   * the life of the binding.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView secondaryImageView;

  @NonNull
  public final LinearLayout stateContainer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  private FragmentHolidayBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LinearLayout contentLayout, @NonNull TextView detailText, @NonNull LinearLayout footerContainer, @NonNull LinearLayout headerContainer, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull ImageView secondaryImageView, @NonNull LinearLayout stateContainer, @NonNull TextView subtitleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.detailText = detailText;
    this.footerContainer = footerContainer;
    this.headerContainer = headerContainer;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.secondaryImageView = secondaryImageView;
    this.stateContainer = stateContainer;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHolidayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params derived from
    // that parent. Attachment is deferred to addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_holiday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHolidayBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block makes any failed lookup skip the constructor. Because id is assigned
    // before each search, it still holds the id that was not found when control reaches the throw.
    missingId: {
      id = R.id.appBar;
      // ViewBindings.findChildViewById searches the root's descendants, so a view nested inside
      // appBar or collapsingToolbar is still found from rootView.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.footerContainer;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // imageView and secondaryImageView are both ImageView, so their ids, not their types, keep
      // them apart; swapping the ids would bind each to the other's view without any error.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The lookups are independent, so changing their order only changes which id is reported
      // when more than one is missing.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.secondaryImageView;
      ImageView secondaryImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImageView == null) {
        break missingId;
      }

      id = R.id.stateContainer;
      LinearLayout stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new FragmentHolidayBinding((LinearLayout) rootView, appBar, collapsingToolbar, contentLayout, detailText, footerContainer, headerContainer, imageView, recyclerView, secondaryImageView, stateContainer, subtitleText, toolbar);
    }
    // Converts the numeric id left by the break into its resource name, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
