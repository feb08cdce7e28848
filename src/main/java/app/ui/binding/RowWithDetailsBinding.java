/*
 * Binds a FrameLayout-rooted row with an icon, a LinearLayout container, three AppCompat text
 * views and an included details section. inflate builds the row and passes its root to bind. bind
 * finds each child by id in order, turns the row_details view into a DetailsBinding through that
 * class's bind, and only then constructs the object. If any id is absent, it throws naming that
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class RowWithDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  /**
   * Found under the row_container id; the field name drops the row prefix.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Nested binding created from the row_details view, so callers reach its children through this
   * object.
   */
  @NonNull
  public final DetailsBinding details;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * Parameters follow the lookup order used in bind.
   */
  private RowWithDetailsBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView iconView,
      @NonNull LinearLayout container, @NonNull DetailsBinding details,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.container = container;
    this.details = details;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWithDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment forced off makes inflate return the new row itself, which is what
    // bind takes; attaching happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_with_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWithDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step leaves the failing id in id for the message below.
    missingId: {
      id = R.id.icon_view;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.row_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.row_details;
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      // Called before title_text is looked up, so the later text views are searched only after the
      // nested binding returns.
      DetailsBinding binding_details = DetailsBinding.bind(details);

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // All six lookups and the nested bind have succeeded by here; the root cast to FrameLayout
      // is the last step that can throw.
      return new RowWithDetailsBinding((FrameLayout) rootView, iconView, container,
          binding_details, titleText, subtitleText, valueText);
    }
    // For example, with icon_view and row_container found but row_details absent, id holds
    // row_details and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
