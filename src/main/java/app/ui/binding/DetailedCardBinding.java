/*
 * Gives typed access to a LinearLayout-rooted card with thirty required children: images,
 * constraint containers, guidelines, two ComposeViews, two NameplateViews, a progress bar, a
 * switch, text fields, and two included layouts exposed through ProductItemBinding and
 * NameplateBinding3. There is no inflate here, so callers pass an already-inflated root to bind.
 * bind looks the children up one by one in a fixed order, wraps the two includes as soon as they
 * are found, and calls the private constructor only after every lookup succeeded; a missing child
 * aborts with a NullPointerException carrying that child's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;
import ru.cynetro.vseinstrumenti.ui.utils.CustomSwitch;

public final class DetailedCardBinding implements ViewBinding {
  /**
   * The root this binding was built from, returned by getRoot; bind casts the passed view to
   * LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a View: bind finds the included view by the headerBar id and passes it
   * to ProductItemBinding.bind, so callers reach that part of the card through this object instead
   * of a raw View.
   */
  @NonNull
  public final ProductItemBinding headerBar;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Guidelines are looked up and stored like any other child, so removing either one from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView firstImage;

  /**
   * Typed as ShapeableImageView, so the view under this id must be that class or a subclass; the
   * generic result of findChildViewById is assigned without a visible cast, and a mismatched type
   * fails with ClassCastException at that assignment.
   */
  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final ConstraintLayout thirdContainer;

  @NonNull
  public final LinearLayout firstRow;

  /**
   * Second nested binding, wrapped by NameplateBinding3.bind from the view with the priceRow id;
   * firstNameplate and secondNameplate below are NameplateView instances found directly, not
   * bindings.
   */
  @NonNull
  public final NameplateBinding3 priceRow;

  @NonNull
  public final ConstraintLayout actionContainer;

  /**
   * Both ComposeViews are required like the plain views; bind keeps only the references and sets
   * no content on them.
   */
  @NonNull
  public final ComposeView firstComposeView;

  @NonNull
  public final ComposeView secondComposeView;

  @NonNull
  public final LinearLayout leftColumn;

  @NonNull
  public final LinearLayout middleColumn;

  @NonNull
  public final LinearLayout rightColumn;

  @NonNull
  public final NameplateView firstNameplate;

  @NonNull
  public final NameplateView secondNameplate;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * bind only finds and stores this CustomSwitch and attaches no listener or state to it.
   */
  @NonNull
  public final CustomSwitch toggleSwitch;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final AppCompatTextView badgeText;

  /**
   * Private and only called from bind, which passes the nested bindings rather than the raw
   * included views for headerBar and priceRow. Arguments are positional and many share a type
   * (five TextViews, two ComposeViews, three LinearLayout columns), so a swap in this list or in
   * the call in bind would still compile; keep both in the same order when adding a child.
   */
  private DetailedCardBinding(@NonNull LinearLayout rootView, @NonNull ProductItemBinding headerBar,
      @NonNull FrameLayout contentFrame, @NonNull Guideline startGuideline,
      @NonNull Guideline endGuideline, @NonNull ImageView firstImage,
      @NonNull ShapeableImageView avatarImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull ConstraintLayout firstContainer,
      @NonNull ConstraintLayout secondContainer, @NonNull ConstraintLayout thirdContainer,
      @NonNull LinearLayout firstRow, @NonNull NameplateBinding3 priceRow,
      @NonNull ConstraintLayout actionContainer, @NonNull ComposeView firstComposeView,
      @NonNull ComposeView secondComposeView, @NonNull LinearLayout leftColumn,
      @NonNull LinearLayout middleColumn, @NonNull LinearLayout rightColumn,
      @NonNull NameplateView firstNameplate, @NonNull NameplateView secondNameplate,
      @NonNull ConstraintLayout bottomContainer, @NonNull ProgressBar progressBar,
      @NonNull CustomSwitch toggleSwitch, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView priceText,
      @NonNull TextView oldPriceText, @NonNull TextView discountText,
      @NonNull AppCompatTextView badgeText) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.contentFrame = contentFrame;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.firstImage = firstImage;
    this.avatarImage = avatarImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.firstRow = firstRow;
    this.priceRow = priceRow;
    this.actionContainer = actionContainer;
    this.firstComposeView = firstComposeView;
    this.secondComposeView = secondComposeView;
    this.leftColumn = leftColumn;
    this.middleColumn = middleColumn;
    this.rightColumn = rightColumn;
    this.firstNameplate = firstNameplate;
    this.secondNameplate = secondNameplate;
    this.bottomContainer = bottomContainer;
    this.progressBar = progressBar;
    this.toggleSwitch = toggleSwitch;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.discountText = discountText;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailedCardBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; on a break it still names the missing child, e.g. if
    // oldPriceText is absent, id equals R.id.oldPriceText and the message names that resource.
    int id;
    missingId: {
      id = R.id.headerBar;
      View headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }
      // Wrapped right after its null check, so ProductItemBinding.bind runs before any later child
      // is searched.
      ProductItemBinding binding_headerBar = ProductItemBinding.bind(headerBar);

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.firstContainer;
      ConstraintLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.secondContainer;
      ConstraintLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.thirdContainer;
      ConstraintLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = R.id.firstRow;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.priceRow;
      View priceRow = ViewBindings.findChildViewById(rootView, id);
      if (priceRow == null) {
        break missingId;
      }
      // Same include pattern as headerBar: the null check comes before NameplateBinding3.bind so
      // it never receives null.
      NameplateBinding3 binding_priceRow = NameplateBinding3.bind(priceRow);

      id = R.id.actionContainer;
      ConstraintLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.firstComposeView;
      ComposeView firstComposeView = ViewBindings.findChildViewById(rootView, id);
      if (firstComposeView == null) {
        break missingId;
      }

      id = R.id.secondComposeView;
      ComposeView secondComposeView = ViewBindings.findChildViewById(rootView, id);
      if (secondComposeView == null) {
        break missingId;
      }

      id = R.id.leftColumn;
      LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
      if (leftColumn == null) {
        break missingId;
      }

      id = R.id.middleColumn;
      LinearLayout middleColumn = ViewBindings.findChildViewById(rootView, id);
      if (middleColumn == null) {
        break missingId;
      }

      id = R.id.rightColumn;
      LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
      if (rightColumn == null) {
        break missingId;
      }

      id = R.id.firstNameplate;
      NameplateView firstNameplate = ViewBindings.findChildViewById(rootView, id);
      if (firstNameplate == null) {
        break missingId;
      }

      id = R.id.secondNameplate;
      NameplateView secondNameplate = ViewBindings.findChildViewById(rootView, id);
      if (secondNameplate == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Stored with whatever state the layout gives it; bind changes nothing on it.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      CustomSwitch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.oldPriceText;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.discountText;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      // The last lookup; it is typed AppCompatTextView while the five text fields above are plain
      // TextView.
      id = R.id.badgeText;
      AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded; the cast needs the root to be a
      // LinearLayout, and a different root type fails here, after all child lookups were done.
      return new DetailedCardBinding((LinearLayout) rootView, binding_headerBar, contentFrame,
          startGuideline, endGuideline, firstImage, avatarImage, secondImage, thirdImage,
          firstContainer, secondContainer, thirdContainer, firstRow, binding_priceRow,
          actionContainer, firstComposeView, secondComposeView, leftColumn, middleColumn,
          rightColumn, firstNameplate, secondNameplate, bottomContainer, progressBar, toggleSwitch,
          titleText, subtitleText, priceText, oldPriceText, discountText, badgeText);
    }
    // Only reached through a break; getResourceName turns the numeric id into its resource name
    // for the message, and it can itself throw if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
