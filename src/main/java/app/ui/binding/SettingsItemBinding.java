/*
 * Binds an inflated settings row rooted in a LinearLayout and exposes its content layout, icon,
 * five row containers, two switches and twelve text views. There is no inflate helper, so callers
 * inflate the layout and pass its root to bind. bind checks twenty-one IDs one after another, and
 * each lookup fills a local that becomes a constructor argument. The first ID whose lookup returns
 * null is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.utils.CustomSwitch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Layout binding whose required child views are looked up by ID.
 */
public final class SettingsItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the root view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Bound from R.id.icon_image, so the field name does not match the ID.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final CustomSwitch switch1;

  @NonNull
  public final CustomSwitch switch2;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView hintText;

  /**
   * Declared as TextView, so the view under R.id.caption_text only has to be a TextView, unlike
   * the AppCompatTextView fields around it.
   */
  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final AppCompatTextView primaryLabel;

  @NonNull
  public final AppCompatTextView secondaryLabel;

  @NonNull
  public final AppCompatTextView tertiaryLabel;

  @NonNull
  public final AppCompatTextView extraLabel;

  @NonNull
  public final AppCompatTextView footnoteText;

  @NonNull
  public final AppCompatTextView badgeText;

  /**
   * Takes the views in the same order bind looks them up, root first; only bind calls it.
   */
  private SettingsItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageView,
      @NonNull LinearLayout row1, @NonNull LinearLayout row2, @NonNull LinearLayout row3,
      @NonNull LinearLayout row4, @NonNull LinearLayout row5, @NonNull CustomSwitch switch1,
      @NonNull CustomSwitch switch2,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView hintText,
      @NonNull TextView captionText, @NonNull TextView noteText,
      @NonNull AppCompatTextView primaryLabel, @NonNull AppCompatTextView secondaryLabel,
      @NonNull AppCompatTextView tertiaryLabel, @NonNull AppCompatTextView extraLabel,
      @NonNull AppCompatTextView footnoteText, @NonNull AppCompatTextView badgeText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.captionText = captionText;
    this.noteText = noteText;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.tertiaryLabel = tertiaryLabel;
    this.extraLabel = extraLabel;
    this.footnoteText = footnoteText;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SettingsItemBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.content_layout;
      // findChildViewById is generic, so its result is cast to the declared local type; a view of
      // the wrong type under this ID throws ClassCastException instead of giving null.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.row4;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.row5;
      LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      // The switches are looked up after all five rows, so a missing row is reported even when a
      // switch is also absent.
      id = R.id.switch1;
      CustomSwitch switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch2;
      CustomSwitch switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      // The text views follow in constructor-parameter order, from title_text through badge_text.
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

      id = R.id.hint_text;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.primary_label;
      AppCompatTextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryLabel == null) {
        break missingId;
      }

      id = R.id.secondary_label;
      AppCompatTextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      id = R.id.tertiary_label;
      AppCompatTextView tertiaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryLabel == null) {
        break missingId;
      }

      id = R.id.extra_label;
      AppCompatTextView extraLabel = ViewBindings.findChildViewById(rootView, id);
      if (extraLabel == null) {
        break missingId;
      }

      id = R.id.footnote_text;
      AppCompatTextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      id = R.id.badge_text;
      AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all twenty-one lookups succeed; a root of another
      // type then throws ClassCastException.
      return new SettingsItemBinding((LinearLayout) rootView, contentLayout, imageView, row1,
          row2, row3, row4, row5, switch1, switch2, titleText, subtitleText, valueText, hintText,
          captionText, noteText, primaryLabel, secondaryLabel, tertiaryLabel, extraLabel,
          footnoteText, badgeText);
    }
    // Reached only through break; if note_text is the first missing ID, the message ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
