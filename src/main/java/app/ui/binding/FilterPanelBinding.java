/*
 * Binds a large panel layout rooted in a LinearLayout. Its parts are eight FrameLayout tabs, six
 * LinearLayout rows, three ConstraintLayouts, four icons, seven text views, two ViewFlippers, a
 * CustomSwitch, and sixteen nested blocks wrapped in their own binding classes. bind performs
 * forty-eight lookups in field order, each walking the root's children anew. It hands the results
 * to the private constructor only when all succeed, and the first absent id ends the run with a
 * NullPointerException that names it. The object holds only final references and keeps no other
 * state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.utils.CustomSwitch;

/**
 * Instances come only from bind, since the constructor is private; the fields never change
 * afterwards, so a replaced view tree needs a new bind call to be reached.
 */
public final class FilterPanelBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of eight tab containers; each is bound as a plain FrameLayout, so any content inside it
   * is reached through the FrameLayout, not through a field of this class.
   */
  @NonNull
  public final FrameLayout tabAll;

  @NonNull
  public final FrameLayout tabNew;

  @NonNull
  public final FrameLayout tabPopular;

  @NonNull
  public final FrameLayout tabCheap;

  @NonNull
  public final FrameLayout tabRating;

  @NonNull
  public final FrameLayout tabSale;

  @NonNull
  public final FrameLayout tabPromo;

  @NonNull
  public final FrameLayout tabDelivery;

  /**
   * filterRow1 through filterRow6 are looked up in numeric order, so when several are missing the
   * error names the lowest-numbered one.
   */
  @NonNull
  public final LinearLayout filterRow1;

  @NonNull
  public final LinearLayout filterRow2;

  @NonNull
  public final LinearLayout filterRow3;

  @NonNull
  public final LinearLayout filterRow4;

  @NonNull
  public final LinearLayout filterRow5;

  @NonNull
  public final LinearLayout filterRow6;

  /**
   * Looked up from the root like every other field, not through any parent block, so moving a view
   * between containers in the layout needs no change here as long as its id still has its first
   * match under the root where this class expects it.
   */
  @NonNull
  public final ConstraintLayout sortBlock;

  @NonNull
  public final ConstraintLayout filterBlock;

  /**
   * Four AppCompatImageView fields; a plain ImageView under one of these ids fails the cast at the
   * generic assignment in bind with ClassCastException, not the missing-view path.
   */
  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatImageView iconThird;

  @NonNull
  public final AppCompatImageView iconFourth;

  /**
   * Nested binding, not a view: CounterFlipperBinding.bind receives the view found under
   * R.id.radioBlockA, and the same class wraps the B, C and D blocks, so each of those views must
   * hold whatever that class looks up.
   */
  @NonNull
  public final CounterFlipperBinding radioBlockA;

  @NonNull
  public final CounterFlipperBinding radioBlockB;

  @NonNull
  public final CounterFlipperBinding radioBlockC;

  @NonNull
  public final CounterFlipperBinding radioBlockD;

  /**
   * checkBlockA and checkBlockB are both wrapped by FrameContainerBinding, built from the views
   * under their ids.
   */
  @NonNull
  public final FrameContainerBinding checkBlockA;

  @NonNull
  public final FrameContainerBinding checkBlockB;

  /**
   * The four toggle fields share NameplatePairBinding, each built during bind in the order A to D.
   */
  @NonNull
  public final NameplatePairBinding toggleA;

  @NonNull
  public final NameplatePairBinding toggleB;

  @NonNull
  public final NameplatePairBinding toggleC;

  @NonNull
  public final NameplatePairBinding toggleD;

  /**
   * The slider fields are ViewFlipperBinding wrappers, separate from flipperMain and
   * flipperSecondary below, which are bound as raw ViewFlipper views.
   */
  @NonNull
  public final ViewFlipperBinding sliderA;

  @NonNull
  public final ViewFlipperBinding sliderB;

  @NonNull
  public final ViewFlipperBinding sliderC;

  @NonNull
  public final ViewFlipperBinding sliderD;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * priceBlockA and priceBlockB are wrapped by ShapeableAvatarBinding, built from the views under
   * their ids.
   */
  @NonNull
  public final ShapeableAvatarBinding priceBlockA;

  @NonNull
  public final ShapeableAvatarBinding priceBlockB;

  @NonNull
  public final LinearLayout summaryLayout;

  /**
   * Typed as CustomSwitch, so a view of any other class under R.id.notifySwitch fails the
   * assignment cast during bind.
   */
  @NonNull
  public final CustomSwitch notifySwitch;

  /**
   * labelA through labelF are AppCompatTextView while hintView is a plain TextView; an
   * AppCompatTextView also fits a TextView field, but a plain TextView under a label id throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView labelA;

  @NonNull
  public final AppCompatTextView labelB;

  @NonNull
  public final AppCompatTextView labelC;

  @NonNull
  public final AppCompatTextView labelD;

  @NonNull
  public final AppCompatTextView labelE;

  @NonNull
  public final AppCompatTextView labelF;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final ViewFlipper flipperMain;

  @NonNull
  public final ViewFlipper flipperSecondary;

  /**
   * Takes forty-nine parameters in the order bind passes them; many share a type, so an argument
   * swapped in bind still compiles and silently binds the wrong view, and a new view must go into
   * the field list, here and the call in bind at the same position.
   */
  private FilterPanelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout tabAll,
      @NonNull FrameLayout tabNew, @NonNull FrameLayout tabPopular, @NonNull FrameLayout tabCheap,
      @NonNull FrameLayout tabRating, @NonNull FrameLayout tabSale, @NonNull FrameLayout tabPromo,
      @NonNull FrameLayout tabDelivery, @NonNull LinearLayout filterRow1,
      @NonNull LinearLayout filterRow2, @NonNull LinearLayout filterRow3,
      @NonNull LinearLayout filterRow4, @NonNull LinearLayout filterRow5,
      @NonNull LinearLayout filterRow6, @NonNull ConstraintLayout sortBlock,
      @NonNull ConstraintLayout filterBlock, @NonNull AppCompatImageView iconFirst,
      @NonNull AppCompatImageView iconSecond, @NonNull AppCompatImageView iconThird,
      @NonNull AppCompatImageView iconFourth, @NonNull CounterFlipperBinding radioBlockA,
      @NonNull CounterFlipperBinding radioBlockB, @NonNull CounterFlipperBinding radioBlockC,
      @NonNull CounterFlipperBinding radioBlockD, @NonNull FrameContainerBinding checkBlockA,
      @NonNull FrameContainerBinding checkBlockB, @NonNull NameplatePairBinding toggleA,
      @NonNull NameplatePairBinding toggleB, @NonNull NameplatePairBinding toggleC,
      @NonNull NameplatePairBinding toggleD, @NonNull ViewFlipperBinding sliderA,
      @NonNull ViewFlipperBinding sliderB, @NonNull ViewFlipperBinding sliderC,
      @NonNull ViewFlipperBinding sliderD, @NonNull ConstraintLayout footerLayout,
      @NonNull ShapeableAvatarBinding priceBlockA, @NonNull ShapeableAvatarBinding priceBlockB,
      @NonNull LinearLayout summaryLayout, @NonNull CustomSwitch notifySwitch,
      @NonNull AppCompatTextView labelA, @NonNull AppCompatTextView labelB,
      @NonNull AppCompatTextView labelC, @NonNull AppCompatTextView labelD,
      @NonNull AppCompatTextView labelE, @NonNull AppCompatTextView labelF,
      @NonNull TextView hintView, @NonNull ViewFlipper flipperMain,
      @NonNull ViewFlipper flipperSecondary) {
    this.rootView = rootView;
    this.tabAll = tabAll;
    this.tabNew = tabNew;
    this.tabPopular = tabPopular;
    this.tabCheap = tabCheap;
    this.tabRating = tabRating;
    this.tabSale = tabSale;
    this.tabPromo = tabPromo;
    this.tabDelivery = tabDelivery;
    this.filterRow1 = filterRow1;
    this.filterRow2 = filterRow2;
    this.filterRow3 = filterRow3;
    this.filterRow4 = filterRow4;
    this.filterRow5 = filterRow5;
    this.filterRow6 = filterRow6;
    this.sortBlock = sortBlock;
    this.filterBlock = filterBlock;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.radioBlockA = radioBlockA;
    this.radioBlockB = radioBlockB;
    this.radioBlockC = radioBlockC;
    this.radioBlockD = radioBlockD;
    this.checkBlockA = checkBlockA;
    this.checkBlockB = checkBlockB;
    this.toggleA = toggleA;
    this.toggleB = toggleB;
    this.toggleC = toggleC;
    this.toggleD = toggleD;
    this.sliderA = sliderA;
    this.sliderB = sliderB;
    this.sliderC = sliderC;
    this.sliderD = sliderD;
    this.footerLayout = footerLayout;
    this.priceBlockA = priceBlockA;
    this.priceBlockB = priceBlockB;
    this.summaryLayout = summaryLayout;
    this.notifySwitch = notifySwitch;
    this.labelA = labelA;
    this.labelB = labelB;
    this.labelC = labelC;
    this.labelD = labelD;
    this.labelE = labelE;
    this.labelF = labelF;
    this.hintView = hintView;
    this.flipperMain = flipperMain;
    this.flipperSecondary = flipperSecondary;
  }

  /**
   * Returns the view bind received, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the root of the panel layout; each of its forty-eight lookups walks the child tree
   * again, so keeping the returned object avoids repeating that work.
   */
  @NonNull
  public static FilterPanelBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // The break statements leave this labelled block; falling out of it means a lookup failed,
    // while success returns from inside it.
    missingId: {
      // The order of these lookups decides which id is reported when several are absent: the
      // earliest wins, e.g. with tabNew and labelC both missing, the message names tabNew.
      id = R.id.tabAll;
      FrameLayout tabAll = ViewBindings.findChildViewById(rootView, id);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.tabNew;
      FrameLayout tabNew = ViewBindings.findChildViewById(rootView, id);
      if (tabNew == null) {
        break missingId;
      }

      id = R.id.tabPopular;
      FrameLayout tabPopular = ViewBindings.findChildViewById(rootView, id);
      if (tabPopular == null) {
        break missingId;
      }

      id = R.id.tabCheap;
      FrameLayout tabCheap = ViewBindings.findChildViewById(rootView, id);
      if (tabCheap == null) {
        break missingId;
      }

      id = R.id.tabRating;
      FrameLayout tabRating = ViewBindings.findChildViewById(rootView, id);
      if (tabRating == null) {
        break missingId;
      }

      id = R.id.tabSale;
      FrameLayout tabSale = ViewBindings.findChildViewById(rootView, id);
      if (tabSale == null) {
        break missingId;
      }

      id = R.id.tabPromo;
      FrameLayout tabPromo = ViewBindings.findChildViewById(rootView, id);
      if (tabPromo == null) {
        break missingId;
      }

      id = R.id.tabDelivery;
      FrameLayout tabDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tabDelivery == null) {
        break missingId;
      }

      id = R.id.filterRow1;
      LinearLayout filterRow1 = ViewBindings.findChildViewById(rootView, id);
      if (filterRow1 == null) {
        break missingId;
      }

      id = R.id.filterRow2;
      LinearLayout filterRow2 = ViewBindings.findChildViewById(rootView, id);
      if (filterRow2 == null) {
        break missingId;
      }

      id = R.id.filterRow3;
      LinearLayout filterRow3 = ViewBindings.findChildViewById(rootView, id);
      if (filterRow3 == null) {
        break missingId;
      }

      id = R.id.filterRow4;
      LinearLayout filterRow4 = ViewBindings.findChildViewById(rootView, id);
      if (filterRow4 == null) {
        break missingId;
      }

      id = R.id.filterRow5;
      LinearLayout filterRow5 = ViewBindings.findChildViewById(rootView, id);
      if (filterRow5 == null) {
        break missingId;
      }

      id = R.id.filterRow6;
      LinearLayout filterRow6 = ViewBindings.findChildViewById(rootView, id);
      if (filterRow6 == null) {
        break missingId;
      }

      id = R.id.sortBlock;
      ConstraintLayout sortBlock = ViewBindings.findChildViewById(rootView, id);
      if (sortBlock == null) {
        break missingId;
      }

      id = R.id.filterBlock;
      ConstraintLayout filterBlock = ViewBindings.findChildViewById(rootView, id);
      if (filterBlock == null) {
        break missingId;
      }

      id = R.id.iconFirst;
      AppCompatImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.iconSecond;
      AppCompatImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.iconThird;
      AppCompatImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.iconFourth;
      AppCompatImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      id = R.id.radioBlockA;
      View radioBlockA = ViewBindings.findChildViewById(rootView, id);
      if (radioBlockA == null) {
        break missingId;
      }
      // Called before the next lookup, so a failure inside CounterFlipperBinding.bind surfaces
      // before radioBlockB and every later id are checked.
      CounterFlipperBinding binding_radioBlockA = CounterFlipperBinding.bind(radioBlockA);

      id = R.id.radioBlockB;
      View radioBlockB = ViewBindings.findChildViewById(rootView, id);
      if (radioBlockB == null) {
        break missingId;
      }
      CounterFlipperBinding binding_radioBlockB = CounterFlipperBinding.bind(radioBlockB);

      id = R.id.radioBlockC;
      View radioBlockC = ViewBindings.findChildViewById(rootView, id);
      if (radioBlockC == null) {
        break missingId;
      }
      CounterFlipperBinding binding_radioBlockC = CounterFlipperBinding.bind(radioBlockC);

      id = R.id.radioBlockD;
      View radioBlockD = ViewBindings.findChildViewById(rootView, id);
      if (radioBlockD == null) {
        break missingId;
      }
      CounterFlipperBinding binding_radioBlockD = CounterFlipperBinding.bind(radioBlockD);

      id = R.id.checkBlockA;
      View checkBlockA = ViewBindings.findChildViewById(rootView, id);
      if (checkBlockA == null) {
        break missingId;
      }
      FrameContainerBinding binding_checkBlockA = FrameContainerBinding.bind(checkBlockA);

      id = R.id.checkBlockB;
      View checkBlockB = ViewBindings.findChildViewById(rootView, id);
      if (checkBlockB == null) {
        break missingId;
      }
      FrameContainerBinding binding_checkBlockB = FrameContainerBinding.bind(checkBlockB);

      id = R.id.toggleA;
      View toggleA = ViewBindings.findChildViewById(rootView, id);
      if (toggleA == null) {
        break missingId;
      }
      NameplatePairBinding binding_toggleA = NameplatePairBinding.bind(toggleA);

      id = R.id.toggleB;
      View toggleB = ViewBindings.findChildViewById(rootView, id);
      if (toggleB == null) {
        break missingId;
      }
      NameplatePairBinding binding_toggleB = NameplatePairBinding.bind(toggleB);

      id = R.id.toggleC;
      View toggleC = ViewBindings.findChildViewById(rootView, id);
      if (toggleC == null) {
        break missingId;
      }
      NameplatePairBinding binding_toggleC = NameplatePairBinding.bind(toggleC);

      id = R.id.toggleD;
      View toggleD = ViewBindings.findChildViewById(rootView, id);
      if (toggleD == null) {
        break missingId;
      }
      NameplatePairBinding binding_toggleD = NameplatePairBinding.bind(toggleD);

      id = R.id.sliderA;
      View sliderA = ViewBindings.findChildViewById(rootView, id);
      if (sliderA == null) {
        break missingId;
      }
      ViewFlipperBinding binding_sliderA = ViewFlipperBinding.bind(sliderA);

      id = R.id.sliderB;
      View sliderB = ViewBindings.findChildViewById(rootView, id);
      if (sliderB == null) {
        break missingId;
      }
      ViewFlipperBinding binding_sliderB = ViewFlipperBinding.bind(sliderB);

      id = R.id.sliderC;
      View sliderC = ViewBindings.findChildViewById(rootView, id);
      if (sliderC == null) {
        break missingId;
      }
      ViewFlipperBinding binding_sliderC = ViewFlipperBinding.bind(sliderC);

      id = R.id.sliderD;
      View sliderD = ViewBindings.findChildViewById(rootView, id);
      if (sliderD == null) {
        break missingId;
      }
      ViewFlipperBinding binding_sliderD = ViewFlipperBinding.bind(sliderD);

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.priceBlockA;
      View priceBlockA = ViewBindings.findChildViewById(rootView, id);
      if (priceBlockA == null) {
        break missingId;
      }
      ShapeableAvatarBinding binding_priceBlockA = ShapeableAvatarBinding.bind(priceBlockA);

      id = R.id.priceBlockB;
      View priceBlockB = ViewBindings.findChildViewById(rootView, id);
      if (priceBlockB == null) {
        break missingId;
      }
      ShapeableAvatarBinding binding_priceBlockB = ShapeableAvatarBinding.bind(priceBlockB);

      id = R.id.summaryLayout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.notifySwitch;
      CustomSwitch notifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = R.id.labelA;
      AppCompatTextView labelA = ViewBindings.findChildViewById(rootView, id);
      if (labelA == null) {
        break missingId;
      }

      id = R.id.labelB;
      AppCompatTextView labelB = ViewBindings.findChildViewById(rootView, id);
      if (labelB == null) {
        break missingId;
      }

      id = R.id.labelC;
      AppCompatTextView labelC = ViewBindings.findChildViewById(rootView, id);
      if (labelC == null) {
        break missingId;
      }

      id = R.id.labelD;
      AppCompatTextView labelD = ViewBindings.findChildViewById(rootView, id);
      if (labelD == null) {
        break missingId;
      }

      id = R.id.labelE;
      AppCompatTextView labelE = ViewBindings.findChildViewById(rootView, id);
      if (labelE == null) {
        break missingId;
      }

      id = R.id.labelF;
      AppCompatTextView labelF = ViewBindings.findChildViewById(rootView, id);
      if (labelF == null) {
        break missingId;
      }

      id = R.id.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      // The two raw ViewFlipper lookups come last; a failure here happens after every nested
      // binding above has been built, and those objects are dropped along with the exception.
      id = R.id.flipperMain;
      ViewFlipper flipperMain = ViewBindings.findChildViewById(rootView, id);
      if (flipperMain == null) {
        break missingId;
      }

      id = R.id.flipperSecondary;
      ViewFlipper flipperSecondary = ViewBindings.findChildViewById(rootView, id);
      if (flipperSecondary == null) {
        break missingId;
      }

      // The cast runs only here, after all lookups pass; a root that is not a LinearLayout throws
      // ClassCastException even though every child was found.
      return new FilterPanelBinding((LinearLayout) rootView, tabAll, tabNew, tabPopular, tabCheap,
          tabRating, tabSale, tabPromo, tabDelivery, filterRow1, filterRow2, filterRow3, filterRow4,
          filterRow5, filterRow6, sortBlock, filterBlock, iconFirst, iconSecond, iconThird,
          iconFourth, binding_radioBlockA, binding_radioBlockB, binding_radioBlockC,
          binding_radioBlockD, binding_checkBlockA, binding_checkBlockB, binding_toggleA,
          binding_toggleB, binding_toggleC, binding_toggleD, binding_sliderA, binding_sliderB,
          binding_sliderC, binding_sliderD, footerLayout, binding_priceBlockA, binding_priceBlockB,
          summaryLayout, notifySwitch, labelA, labelB, labelC, labelD, labelE, labelF, hintView,
          flipperMain, flipperSecondary);
    }
    // id holds the last value assigned before the break, which is the failing lookup's id;
    // getResourceName expands it to the package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
