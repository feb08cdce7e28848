/*
 * Holds typed references to the views of a banner layout whose root is a ConstraintLayout, so
 * callers reach each child without repeated lookups. The static bind method is the only way to
 * build an instance. It looks up every required child by ID under an already inflated root, wraps
 * the two sections and two panels in their own binding types, and passes everything to the private
 * constructor. All fields are final and set once, so a binding reflects the view tree as it was
 * when bind ran.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.cynetro.vseinstrumenti.R;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Implements ViewBinding so code that knows only the interface can still reach the root through
 * getRoot.
 */
public final class BannerPagerBinding implements ViewBinding {
   /**
    * Kept private and typed as ConstraintLayout; getRoot hands it out with that narrowed type.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final View divider;

   @NonNull
   public final Guideline guideline;

   /**
    * Binding object for the included section_start layout rather than a plain View; its inner
    * views are reached through this object.
    */
   @NonNull
   public final ConstraintFrameBinding sectionStart;

   @NonNull
   public final ConstraintFrameBinding sectionEnd;

   @NonNull
   public final ConstraintLayout contentLayout;

   @NonNull
   public final LinearLayout footerLayout;

   /**
    * Both panels share the ProductCardBinding12 type, so each carries its own separate set of the
    * same inner fields.
    */
   @NonNull
   public final ProductCardBinding12 leftPanel;

   @NonNull
   public final ProductCardBinding12 rightPanel;

   @NonNull
   public final FrameLayout frameTop;

   @NonNull
   public final FrameLayout frameBottom;

   @NonNull
   public final ScrollingPagerIndicator indicatorLeft;

   @NonNull
   public final ScrollingPagerIndicator indicatorRight;

   @NonNull
   public final ViewPager2 pagerTop;

   @NonNull
   public final ViewPager2 pagerMiddle;

   @NonNull
   public final ViewPager2 pagerBottom;

   @NonNull
   public final ViewPager2 pagerExtra;

   private BannerPagerBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
       @NonNull Guideline guideline, @NonNull ConstraintFrameBinding sectionStart,
       @NonNull ConstraintFrameBinding sectionEnd, @NonNull ConstraintLayout contentLayout,
       @NonNull LinearLayout footerLayout, @NonNull ProductCardBinding12 leftPanel,
       @NonNull ProductCardBinding12 rightPanel, @NonNull FrameLayout frameTop,
       @NonNull FrameLayout frameBottom, @NonNull ScrollingPagerIndicator indicatorLeft,
       @NonNull ScrollingPagerIndicator indicatorRight, @NonNull ViewPager2 pagerTop,
       @NonNull ViewPager2 pagerMiddle, @NonNull ViewPager2 pagerBottom,
       @NonNull ViewPager2 pagerExtra) {
     this.rootView = rootView;
     this.divider = divider;
     this.guideline = guideline;
     this.sectionStart = sectionStart;
     this.sectionEnd = sectionEnd;
     this.contentLayout = contentLayout;
     this.footerLayout = footerLayout;
     this.leftPanel = leftPanel;
     this.rightPanel = rightPanel;
     this.frameTop = frameTop;
     this.frameBottom = frameBottom;
     this.indicatorLeft = indicatorLeft;
     this.indicatorRight = indicatorRight;
     this.pagerTop = pagerTop;
     this.pagerMiddle = pagerMiddle;
     this.pagerBottom = pagerBottom;
     this.pagerExtra = pagerExtra;
   }

   /**
    * Returns the same root instance that was passed to bind, already cast to ConstraintLayout.
    */
   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   /**
    * Looks only at the views below rootView, so a root that itself carries one of these IDs does
    * not count as a match. Lookups run in a fixed order and stop at the first miss.
    */
   @NonNull
   public static BannerPagerBinding bind(@NonNull View rootView) {
     // Holds the ID currently being looked up. When a lookup fails, the break leaves this value in
     // place, so the error below names the exact view that was absent.
     int id;
     // Labeled block that serves as the single failure exit: every break skips the return and
     // falls through to the error code after the block.
     missingId: {
       id = R.id.divider;
       View divider = ViewBindings.findChildViewById(rootView, id);
       if (divider == null) {
         break missingId;
       }

       id = R.id.guideline;
       Guideline guideline = ViewBindings.findChildViewById(rootView, id);
       if (guideline == null) {
         break missingId;
       }

       id = R.id.section_start;
       View sectionStart = ViewBindings.findChildViewById(rootView, id);
       if (sectionStart == null) {
         break missingId;
       }
       // The nested binding is built as soon as its container is found. A view missing inside that
       // section therefore fails in ConstraintFrameBinding.bind before any later outer ID is
       // checked.
       ConstraintFrameBinding binding_sectionStart = ConstraintFrameBinding.bind(sectionStart);

       id = R.id.section_end;
       View sectionEnd = ViewBindings.findChildViewById(rootView, id);
       if (sectionEnd == null) {
         break missingId;
       }
       ConstraintFrameBinding binding_sectionEnd = ConstraintFrameBinding.bind(sectionEnd);

       id = R.id.content_layout;
       ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
       if (contentLayout == null) {
         break missingId;
       }

       id = R.id.footer_layout;
       LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
       if (footerLayout == null) {
         break missingId;
       }

       id = R.id.leftPanel;
       View leftPanel = ViewBindings.findChildViewById(rootView, id);
       if (leftPanel == null) {
         break missingId;
       }
       ProductCardBinding12 binding_leftPanel = ProductCardBinding12.bind(leftPanel);

       id = R.id.rightPanel;
       View rightPanel = ViewBindings.findChildViewById(rootView, id);
       if (rightPanel == null) {
         break missingId;
       }
       ProductCardBinding12 binding_rightPanel = ProductCardBinding12.bind(rightPanel);

       id = R.id.frame_top;
       FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
       if (frameTop == null) {
         break missingId;
       }

       id = R.id.frame_bottom;
       FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
       if (frameBottom == null) {
         break missingId;
       }

       id = R.id.indicatorLeft;
       ScrollingPagerIndicator indicatorLeft = ViewBindings.findChildViewById(rootView, id);
       if (indicatorLeft == null) {
         break missingId;
       }

       id = R.id.indicatorRight;
       ScrollingPagerIndicator indicatorRight = ViewBindings.findChildViewById(rootView, id);
       if (indicatorRight == null) {
         break missingId;
       }

       id = R.id.pager_top;
       ViewPager2 pagerTop = ViewBindings.findChildViewById(rootView, id);
       if (pagerTop == null) {
         break missingId;
       }

       id = R.id.pager_middle;
       ViewPager2 pagerMiddle = ViewBindings.findChildViewById(rootView, id);
       if (pagerMiddle == null) {
         break missingId;
       }

       id = R.id.pager_bottom;
       ViewPager2 pagerBottom = ViewBindings.findChildViewById(rootView, id);
       if (pagerBottom == null) {
         break missingId;
       }

       id = R.id.pager_extra;
       ViewPager2 pagerExtra = ViewBindings.findChildViewById(rootView, id);
       if (pagerExtra == null) {
         break missingId;
       }

       // This cast runs only after every child has been found. A root that is not a
       // ConstraintLayout throws ClassCastException here instead of the missing-view error.
       return new BannerPagerBinding((ConstraintLayout) rootView, divider, guideline,
           binding_sectionStart, binding_sectionEnd, contentLayout, footerLayout, binding_leftPanel,
           binding_rightPanel, frameTop, frameBottom, indicatorLeft, indicatorRight, pagerTop,
           pagerMiddle, pagerBottom, pagerExtra);
     }
     // getResourceName turns the numeric ID into its full package:type/name form for the message.
     // Example: if guideline and pager_extra are both absent, the check at guideline breaks first,
     // so only guideline is named.
     String missingId = rootView.getResources().getResourceName(id);
     // Reported as a NullPointerException whose message carries the resource name of the first
     // missing view.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
