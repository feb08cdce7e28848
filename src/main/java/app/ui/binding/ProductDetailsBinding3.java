/*
 * Maps a layout rooted in a CoordinatorLayout to one holder object with a final field per required
 * descendant view, three of which are nested binding objects rather than views. inflate creates
 * the view tree and hands its root to bind. bind looks up every id in a fixed sequence, stops at
 * the first one not found and throws a NullPointerException naming that resource. Only when every
 * lookup succeeds does it call the private constructor, which just stores the references. Callers
 * then reach views through the public fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.vseinstrumenti.ui.base.CounterView;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;
import ru.cynetro.vseinstrumenti.ui.utils.CustomSwitch;
import ru.cynetro.vseinstrumenti.ui.utils.ProgressCheckboxView;

/**
 * The only constructor is private, so instances come solely from bind or inflate, and each one
 * holds references fixed at creation.
 */
public final class ProductDetailsBinding3 implements ViewBinding {
  /**
   * This is the same object that was passed to bind. It stays private and is exposed only through
   * getRoot, typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field has the same type as the local its lookup is assigned to in bind. A view of
   * an incompatible class under that id therefore fails with ClassCastException inside bind, not
   * later when the field is used.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final FrameLayout bottomLayout1;

  @NonNull
  public final LinearLayout bottomLayout2;

  @NonNull
  public final LinearLayout bottomLayout3;

  @NonNull
  public final CounterView counterView;

  /**
   * Declared as plain View, so any view class under this id is accepted; only its presence is
   * required.
   */
  @NonNull
  public final View firstDescriptionDivider;

  @NonNull
  public final View firstDividerCollapsed;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextInputLayoutView layoutFieldPromocode;

  @NonNull
  public final TextInputLayoutView layoutFieldSerialNumber;

  /**
   * Holds the binding object built from the found view, not the view itself. Its root and children
   * are reached through that binding.
   */
  @NonNull
  public final NameplateItemBinding2 layoutNameplate;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout rootLayout1;

  @NonNull
  public final LinearLayout rootLayout2;

  @NonNull
  public final LinearLayout rootLayout3;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressCheckboxView serialNumberCheckbox;

  @NonNull
  public final AppCompatRadioButton serviceCheckboxFirst;

  @NonNull
  public final AppCompatRadioButton serviceCheckboxSecond;

  @NonNull
  public final RadioGroup serviceOptionsGroup;

  @NonNull
  public final View serviceOptionsLine;

  @NonNull
  public final CustomSwitch switchView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final AppCompatTextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final AppCompatTextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final AppCompatTextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final AppCompatTextView textView9;

  @NonNull
  public final AppCompatTextView textViewAvailability;

  @NonNull
  public final AppCompatTextView textViewCart;

  @NonNull
  public final AppCompatTextView textViewCart1;

  @NonNull
  public final AppCompatTextView textViewCart2;

  @NonNull
  public final TextView textViewDiscount;

  @NonNull
  public final AppCompatTextView textViewDiscount1;

  @NonNull
  public final AppCompatTextView textViewDiscount2;

  @NonNull
  public final TextView tooltipTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout topLayout1;

  /**
   * Like layoutNameplate, this is a nested binding, made by SortSectionBinding.bind from the view
   * found under its id.
   */
  @NonNull
  public final SortSectionBinding viewCollapsedHeader;

  /**
   * A nested binding made by ProgressBarBinding.bind, so the footer's views are reached through
   * that binding's own members.
   */
  @NonNull
  public final ProgressBarBinding viewFragmentFooter;

  /**
   * Unlike viewCollapsedHeader and viewFragmentFooter, this field and the next hold raw
   * ConstraintLayout views, not nested bindings.
   */
  @NonNull
  public final ConstraintLayout viewFragmentHeader;

  @NonNull
  public final ConstraintLayout viewFragmentHeader1;

  private ProductDetailsBinding3(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton actionButton,
      @NonNull RelativeLayout bottomLayout, @NonNull FrameLayout bottomLayout1,
      @NonNull LinearLayout bottomLayout2, @NonNull LinearLayout bottomLayout3,
      @NonNull CounterView counterView, @NonNull View firstDescriptionDivider,
      @NonNull View firstDividerCollapsed, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatImageView imageView, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull TextInputLayoutView layoutFieldPromocode,
      @NonNull TextInputLayoutView layoutFieldSerialNumber,
      @NonNull NameplateItemBinding2 layoutNameplate, @NonNull LinearLayout llOptions,
      @NonNull ConstraintLayout mainContent, @NonNull FrameLayout overlayLayout,
      @NonNull FrameLayout progressBar, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout rootLayout1, @NonNull LinearLayout rootLayout2,
      @NonNull LinearLayout rootLayout3, @NonNull NestedScrollView scrollView,
      @NonNull ProgressCheckboxView serialNumberCheckbox,
      @NonNull AppCompatRadioButton serviceCheckboxFirst,
      @NonNull AppCompatRadioButton serviceCheckboxSecond,
      @NonNull RadioGroup serviceOptionsGroup, @NonNull View serviceOptionsLine,
      @NonNull CustomSwitch switchView, @NonNull AppCompatTextView textView,
      @NonNull TextView textView10, @NonNull AppCompatTextView textView11,
      @NonNull TextView textView12, @NonNull AppCompatTextView textView13,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull TextView textView2, @NonNull AppCompatTextView textView4,
      @NonNull AppCompatTextView textView5, @NonNull AppCompatTextView textView6,
      @NonNull AppCompatTextView textView7, @NonNull TextView textView8,
      @NonNull AppCompatTextView textView9, @NonNull AppCompatTextView textViewAvailability,
      @NonNull AppCompatTextView textViewCart, @NonNull AppCompatTextView textViewCart1,
      @NonNull AppCompatTextView textViewCart2,
      @NonNull TextView textViewDiscount, @NonNull AppCompatTextView textViewDiscount1,
      @NonNull AppCompatTextView textViewDiscount2, @NonNull TextView tooltipTextView,
      @NonNull Toolbar toolbar, @NonNull LinearLayout topLayout, @NonNull LinearLayout topLayout1,
      @NonNull SortSectionBinding viewCollapsedHeader,
      @NonNull ProgressBarBinding viewFragmentFooter,
      @NonNull ConstraintLayout viewFragmentHeader,
      @NonNull ConstraintLayout viewFragmentHeader1) {
    // These are plain assignments. Because every field is final, each reference stays fixed for
    // the lifetime of the holder.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.actionButton = actionButton;
    this.bottomLayout = bottomLayout;
    this.bottomLayout1 = bottomLayout1;
    this.bottomLayout2 = bottomLayout2;
    this.bottomLayout3 = bottomLayout3;
    this.counterView = counterView;
    this.firstDescriptionDivider = firstDescriptionDivider;
    this.firstDividerCollapsed = firstDividerCollapsed;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.layoutFieldPromocode = layoutFieldPromocode;
    this.layoutFieldSerialNumber = layoutFieldSerialNumber;
    this.layoutNameplate = layoutNameplate;
    this.llOptions = llOptions;
    this.mainContent = mainContent;
    this.overlayLayout = overlayLayout;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.rootLayout1 = rootLayout1;
    this.rootLayout2 = rootLayout2;
    this.rootLayout3 = rootLayout3;
    this.scrollView = scrollView;
    this.serialNumberCheckbox = serialNumberCheckbox;
    this.serviceCheckboxFirst = serviceCheckboxFirst;
    this.serviceCheckboxSecond = serviceCheckboxSecond;
    this.serviceOptionsGroup = serviceOptionsGroup;
    this.serviceOptionsLine = serviceOptionsLine;
    this.switchView = switchView;
    this.textView = textView;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textViewAvailability = textViewAvailability;
    this.textViewCart = textViewCart;
    this.textViewCart1 = textViewCart1;
    this.textViewCart2 = textViewCart2;
    this.textViewDiscount = textViewDiscount;
    this.textViewDiscount1 = textViewDiscount1;
    this.textViewDiscount2 = textViewDiscount2;
    this.tooltipTextView = tooltipTextView;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
    this.topLayout1 = topLayout1;
    this.viewCollapsedHeader = viewCollapsedHeader;
    this.viewFragmentFooter = viewFragmentFooter;
    this.viewFragmentHeader = viewFragmentHeader;
    this.viewFragmentHeader1 = viewFragmentHeader1;
  }

  /**
   * Returns the root stored at construction: the same instance bind received, and, when created
   * through inflate, the freshly inflated view.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout resource, optionally attaches it to parent, and binds it. The returned
   * holder's getRoot is the newly created CoordinatorLayout.
   */
  @NonNull
  public static ProductDetailsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so parent, when present, only supplies layout
    // parameters. The inflater then returns the layout's own root rather than parent.
    View root = inflater.inflate(2131558624, parent, false);
    // Attaching happens before bind, so if bind then throws, the root is already a child of
    // parent. A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated root itself, whether or not it was attached, so the lookups search
    // only the new tree and never parent.
    return bind(root);
  }

  /**
   * Resolves every required descendant of rootView by id in the order below and then builds the
   * holder. Since the first failure ends the search, the order decides which view is reported when
   * several are absent.
   */
  @NonNull
  public static ProductDetailsBinding3 bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the id of the lookup
    // that failed.
    int id;
    // Every break missingId leaves this block and skips the return, landing on the resource-name
    // lookup and throw after it. Control never runs off the block's end, because its last
    // statement returns.
    missingId: {
      // id is reassigned just before each lookup, so at any break it holds the id that was just
      // searched for.
      id = 2131362072;
      // findChildViewById returns null when no view below rootView carries the id, which sends
      // control to the throw. A view that is present but of an unrelated class instead throws
      // ClassCastException when assigned to this typed local.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The same three steps repeat for every required view below: set id, look up, break on null.
      // Only the declared type and the id change from one lookup to the next.
      id = 2131362172;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362391;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131362409;
      FrameLayout bottomLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout1 == null) {
        break missingId;
      }

      id = 2131362447;
      LinearLayout bottomLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout2 == null) {
        break missingId;
      }

      id = 2131362448;
      LinearLayout bottomLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout3 == null) {
        break missingId;
      }

      id = 2131362474;
      CounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = 2131362524;
      View firstDescriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDescriptionDivider == null) {
        break missingId;
      }

      id = 2131362525;
      View firstDividerCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (firstDividerCollapsed == null) {
        break missingId;
      }

      id = 2131362849;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131362967;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363040;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131363054;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131363077;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = 2131363131;
      TextInputLayoutView layoutFieldPromocode = ViewBindings.findChildViewById(rootView, id);
      if (layoutFieldPromocode == null) {
        break missingId;
      }

      id = 2131363136;
      TextInputLayoutView layoutFieldSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutFieldSerialNumber == null) {
        break missingId;
      }

      id = 2131363167;
      // Fetched as a plain View because it is not stored directly; it is handed to
      // NameplateItemBinding2.bind next.
      View layoutNameplate = ViewBindings.findChildViewById(rootView, id);
      if (layoutNameplate == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before the remaining lookups. If a
      // later lookup fails, this binding object is discarded along with everything else found so
      // far.
      NameplateItemBinding2 binding_layoutNameplate = NameplateItemBinding2.bind(layoutNameplate);

      id = 2131363190;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = 2131363303;
      ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = 2131363304;
      FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = 2131363319;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363405;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = 2131363416;
      LinearLayout rootLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout1 == null) {
        break missingId;
      }

      id = 2131363424;
      LinearLayout rootLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout2 == null) {
        break missingId;
      }

      id = 2131363425;
      LinearLayout rootLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout3 == null) {
        break missingId;
      }

      id = 2131363623;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363746;
      ProgressCheckboxView serialNumberCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberCheckbox == null) {
        break missingId;
      }

      // No lookup uses a view found by an earlier one. Reordering them changes only which missing
      // view is reported first and when the nested binds run.
      id = 2131363762;
      AppCompatRadioButton serviceCheckboxFirst = ViewBindings.findChildViewById(rootView, id);
      if (serviceCheckboxFirst == null) {
        break missingId;
      }

      id = 2131363763;
      AppCompatRadioButton serviceCheckboxSecond = ViewBindings.findChildViewById(rootView, id);
      if (serviceCheckboxSecond == null) {
        break missingId;
      }

      id = 2131363771;
      RadioGroup serviceOptionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (serviceOptionsGroup == null) {
        break missingId;
      }

      id = 2131363982;
      View serviceOptionsLine = ViewBindings.findChildViewById(rootView, id);
      if (serviceOptionsLine == null) {
        break missingId;
      }

      id = 2131364403;
      CustomSwitch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = 2131364537;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131364586;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131364611;
      AppCompatTextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131364676;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = 2131364695;
      AppCompatTextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = 2131364721;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = 2131364735;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = 2131364768;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = 2131364802;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131364860;
      AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131364862;
      AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131364863;
      AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131364864;
      AppCompatTextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131364908;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131364929;
      AppCompatTextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131364930;
      AppCompatTextView textViewAvailability = ViewBindings.findChildViewById(rootView, id);
      if (textViewAvailability == null) {
        break missingId;
      }

      id = 2131364931;
      AppCompatTextView textViewCart = ViewBindings.findChildViewById(rootView, id);
      if (textViewCart == null) {
        break missingId;
      }

      id = 2131364932;
      AppCompatTextView textViewCart1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCart1 == null) {
        break missingId;
      }

      id = 2131364933;
      AppCompatTextView textViewCart2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCart2 == null) {
        break missingId;
      }

      id = 2131364988;
      TextView textViewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscount == null) {
        break missingId;
      }

      id = 2131365008;
      AppCompatTextView textViewDiscount1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscount1 == null) {
        break missingId;
      }

      id = 2131365014;
      AppCompatTextView textViewDiscount2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscount2 == null) {
        break missingId;
      }

      id = 2131365027;
      TextView tooltipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTextView == null) {
        break missingId;
      }

      // Example: if only the Toolbar were absent, every earlier lookup would succeed, id would
      // hold this value at the break, and the exception message would end with the Toolbar id's
      // full resource name.
      id = 2131365061;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131365124;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131365126;
      LinearLayout topLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (topLayout1 == null) {
        break missingId;
      }

      id = 2131365140;
      View viewCollapsedHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewCollapsedHeader == null) {
        break missingId;
      }
      // Converted into its nested binding right away, as with layoutNameplate, so this happens
      // before the footer and header lookups that follow.
      SortSectionBinding binding_viewCollapsedHeader = SortSectionBinding.bind(viewCollapsedHeader);

      id = 2131365183;
      View viewFragmentFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFragmentFooter == null) {
        break missingId;
      }
      // Same pattern again: the footer must be present, and only its binding, not the raw view,
      // reaches the constructor.
      ProgressBarBinding binding_viewFragmentFooter = ProgressBarBinding.bind(viewFragmentFooter);

      id = 2131365206;
      ConstraintLayout viewFragmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewFragmentHeader == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every required view was found.
      id = 2131365214;
      ConstraintLayout viewFragmentHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (viewFragmentHeader1 == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout only here, so a root of another type fails with
      // ClassCastException only after every child has been found. The three nested bindings are
      // passed in place of their raw views.
      return new ProductDetailsBinding3((CoordinatorLayout) rootView, appBarLayout, actionButton,
          bottomLayout, bottomLayout1, bottomLayout2, bottomLayout3, counterView,
          firstDescriptionDivider, firstDividerCollapsed, frameLayout, imageView, imageView2,
          imageView3, imageView4, layoutFieldPromocode, layoutFieldSerialNumber,
          binding_layoutNameplate, llOptions, mainContent, overlayLayout, progressBar, rootLayout,
          rootLayout1, rootLayout2, rootLayout3, scrollView, serialNumberCheckbox,
          serviceCheckboxFirst, serviceCheckboxSecond, serviceOptionsGroup, serviceOptionsLine,
          switchView, textView, textView10, textView11, textView12, textView13, textView14,
          textView15, textView16, textView2, textView4, textView5, textView6, textView7, textView8,
          textView9, textViewAvailability, textViewCart, textViewCart1, textViewCart2,
          textViewDiscount, textViewDiscount1, textViewDiscount2, tooltipTextView, toolbar,
          topLayout, topLayout1, binding_viewCollapsedHeader, binding_viewFragmentFooter,
          viewFragmentHeader, viewFragmentHeader1);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message identifies which view in the layout was missing.
    String missingId1 = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so a failed bind yields no holder at all. The caller
    // sees a NullPointerException rather than a partially filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }
}
