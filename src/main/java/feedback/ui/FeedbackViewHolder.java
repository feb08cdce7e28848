package feedback.ui;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Of the six views the constructor receives, only two are kept. rootView becomes the root, and the
 * TextView argument rippleView is stored as titleView.
 */
public final class FeedbackViewHolder implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final TextView titleView;

  public FeedbackViewHolder(ConstraintLayout rootView, FloatingActionButton contentView,
      AppCompatImageView modalBgView, TextView rippleView, RecyclerView screenList, ConstraintLayout titleView) {
    this.rootLayout = rootView;
    // The ConstraintLayout parameter named titleView is not stored. The titleView field holds the
    // TextView passed as rippleView.
    this.titleView = rippleView;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
