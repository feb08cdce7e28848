/*
 * Binds a ConstraintLayout screen of fifteen children, among them an app bar and toolbar with back
 * button and title, a text input widget, a list, a progress bar, a floating action button, a
 * divider and several container layouts. inflate builds the tree and delegates to bind, which
 * looks up each child by id in a fixed sequence and stops at the first absent one with a
 * NullPointerException naming its resource. Once all are found, the root is cast and every
 * reference is stored in final fields; getRoot returns that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

public final class ScreenWithToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final FrameLayout frame2;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextInputLayoutView inputLayout;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  private ScreenWithToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageButton backButton, @NonNull FrameLayout frame1,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout constraint,
      @NonNull FrameLayout frame2,
      @NonNull FloatingActionButton fab, @NonNull LinearLayout linear,
      @NonNull TextInputLayoutView inputLayout, @NonNull RelativeLayout relative,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView, @NonNull View divider,
      @NonNull TextView titleView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.frame1 = frame1;
    this.container = container;
    this.constraint = constraint;
    this.frame2 = frame2;
    this.fab = fab;
    this.linear = linear;
    this.inputLayout = inputLayout;
    this.relative = relative;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenWithToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets the parent supply layout params; when attachToParent is true the
    // parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(2131558582, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenWithToolbarBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.appBar;
      // Each lookup searches only the root's descendants and takes the first match in child order,
      // so a duplicated id binds whichever copy comes first.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.frame_1;
      FrameLayout frame1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = R.id.container;
      // container and constraint are two distinct ConstraintLayout children told apart only by id,
      // so mixing up the ids would bind the wrong one without any error.
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.frame_2;
      FrameLayout frame2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      // The view under this id must be a TextInputLayoutView or a subclass; any other type throws
      // ClassCastException rather than the missing-view exception.
      TextInputLayoutView inputLayout = (TextInputLayoutView) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131363809;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is kept as a plain View with no cast, so any widget type under this id is
      // accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131364990;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is checked last, so when it and any earlier child are both missing, the
      // earlier child's id is reported.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Constructor order differs from lookup order, for example constraint is passed before
      // frame2 though it is found after fab and inputLayout; several same-typed parameters sit
      // side by side, so a swap here compiles yet mislabels fields.
      return new ScreenWithToolbarBinding((ConstraintLayout) rootView, appBar, backButton, frame1,
          container, constraint, frame2, fab, linear, inputLayout, relative, progress,
          recyclerView, divider, titleView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
