/*
 * Holds typed references to the views of a product card whose root is a CardView. These cover
 * header and footer rows, a ComposeView, three buttons, a counter, images, nameplates, texts, a
 * pager with its indicator, a flipper and four included sub-layouts. Only bind creates an
 * instance: it expects an already inflated card, looks up each required child by ID, and wraps
 * included layouts in their own bindings as it goes. The first ID that cannot be found stops the
 * process with an exception naming that ID, so a returned binding has every field set. Besides
 * these final public fields the binding holds no other state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.CounterView;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Implements ViewBinding, so getRoot gives callers the card itself.
 */
public final class ProductCardBinding11 implements ViewBinding {
   @NonNull
   private final CardView rootView;

   @NonNull
   public final LinearLayout header;

   /**
    * Found under image_compose_view. Only the reference is held here; nothing in this class sets
    * the content of the ComposeView.
    */
   @NonNull
   public final ComposeView composeView;

   @NonNull
   public final LinearLayout footer;

   @NonNull
   public final Button primaryButton;

   @NonNull
   public final Button secondaryButton;

   @NonNull
   public final Button tertiaryButton;

   /**
    * CounterView is the app's own view type; bind only locates it and does not configure it.
    */
   @NonNull
   public final CounterView counter;

   @NonNull
   public final AppCompatImageView imageMain;

   @NonNull
   public final AppCompatImageView imageThumb;

   @NonNull
   public final ImageView imageBadge;

   /**
    * Binding for the included info_block layout, typed as NameplateItemBinding2.
    */
   @NonNull
   public final NameplateItemBinding2 infoBlock;

   @NonNull
   public final FrameLayout frameFirst;

   @NonNull
   public final FrameLayout frameSecond;

   @NonNull
   public final FrameLayout frameThird;

   /**
    * Binding for details_block, typed as ViewFlipperBinding. It is distinct from the viewFlipper
    * field, which is a plain ViewFlipper found under view_flipper.
    */
   @NonNull
   public final ViewFlipperBinding detailsBlock;

   /**
    * Binding for the included price_block layout, typed as ReviewRatingBinding.
    */
   @NonNull
   public final ReviewRatingBinding priceBlock;

   @NonNull
   public final NameplateView nameplateTop;

   @NonNull
   public final NameplateView nameplateBottom;

   /**
    * Found under the pagerIndicator ID. Nothing here connects it to viewPager, so callers must
    * link the two themselves.
    */
   @NonNull
   public final ScrollingPagerIndicator pagerIndicator;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView subtitleText;

   @NonNull
   public final TextView priceText;

   /**
    * Found under view_divider.
    */
   @NonNull
   public final View divider;

   /**
    * Binding for the included rating_block layout, typed as ImageFrameBinding.
    */
   @NonNull
   public final ImageFrameBinding ratingBlock;

   @NonNull
   public final ViewFlipper viewFlipper;

   @NonNull
   public final ViewPager2 viewPager;

   /**
    * Takes 27 arguments by position, and several share a type: three Buttons, three FrameLayouts
    * and three TextViews. Swapping two of them in bind would still compile and silently mix up
    * fields, so keep the argument order aligned with the field assignments.
    */
   private ProductCardBinding11(@NonNull CardView rootView, @NonNull LinearLayout header,
       @NonNull ComposeView composeView, @NonNull LinearLayout footer, @NonNull Button primaryButton,
       @NonNull Button secondaryButton, @NonNull Button tertiaryButton,
       @NonNull CounterView counter, @NonNull AppCompatImageView imageMain,
       @NonNull AppCompatImageView imageThumb, @NonNull ImageView imageBadge,
       @NonNull NameplateItemBinding2 infoBlock, @NonNull FrameLayout frameFirst,
       @NonNull FrameLayout frameSecond, @NonNull FrameLayout frameThird,
       @NonNull ViewFlipperBinding detailsBlock, @NonNull ReviewRatingBinding priceBlock,
       @NonNull NameplateView nameplateTop, @NonNull NameplateView nameplateBottom,
       @NonNull ScrollingPagerIndicator pagerIndicator, @NonNull TextView titleText,
       @NonNull TextView subtitleText, @NonNull TextView priceText, @NonNull View divider,
       @NonNull ImageFrameBinding ratingBlock, @NonNull ViewFlipper viewFlipper,
       @NonNull ViewPager2 viewPager) {
     this.rootView = rootView;
     this.header = header;
     this.composeView = composeView;
     this.footer = footer;
     this.primaryButton = primaryButton;
     this.secondaryButton = secondaryButton;
     this.tertiaryButton = tertiaryButton;
     this.counter = counter;
     this.imageMain = imageMain;
     this.imageThumb = imageThumb;
     this.imageBadge = imageBadge;
     this.infoBlock = infoBlock;
     this.frameFirst = frameFirst;
     this.frameSecond = frameSecond;
     this.frameThird = frameThird;
     this.detailsBlock = detailsBlock;
     this.priceBlock = priceBlock;
     this.nameplateTop = nameplateTop;
     this.nameplateBottom = nameplateBottom;
     this.pagerIndicator = pagerIndicator;
     this.titleText = titleText;
     this.subtitleText = subtitleText;
     this.priceText = priceText;
     this.divider = divider;
     this.ratingBlock = ratingBlock;
     this.viewFlipper = viewFlipper;
     this.viewPager = viewPager;
   }

   @Override
   @NonNull
   public CardView getRoot() {
     return rootView;
   }

   /**
    * Checks 26 children below the root in a fixed order, building the four nested bindings as
    * their containers are found, then casts the root to CardView.
    */
   @NonNull
   public static ProductCardBinding11 bind(@NonNull View rootView) {
     // Set before every lookup, so when a break fires it still holds the ID of the view that was
     // not found.
     int id;
     // Labeled block used as the one failure exit; any break skips the return and reaches the
     // error code after the block.
     missingId: {
       id = R.id.header;
       LinearLayout header = ViewBindings.findChildViewById(rootView, id);
       if (header == null) {
         break missingId;
       }

       id = R.id.image_compose_view;
       ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
       if (composeView == null) {
         break missingId;
       }

       id = R.id.footer;
       LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
       if (footer == null) {
         break missingId;
       }

       id = R.id.primary_button;
       Button primaryButton = ViewBindings.findChildViewById(rootView, id);
       if (primaryButton == null) {
         break missingId;
       }

       id = R.id.secondary_button;
       Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
       if (secondaryButton == null) {
         break missingId;
       }

       id = R.id.tertiary_button;
       Button tertiaryButton = ViewBindings.findChildViewById(rootView, id);
       if (tertiaryButton == null) {
         break missingId;
       }

       id = R.id.counter;
       CounterView counter = ViewBindings.findChildViewById(rootView, id);
       if (counter == null) {
         break missingId;
       }

       id = R.id.image_main;
       AppCompatImageView imageMain = ViewBindings.findChildViewById(rootView, id);
       if (imageMain == null) {
         break missingId;
       }

       id = R.id.image_thumb;
       AppCompatImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
       if (imageThumb == null) {
         break missingId;
       }

       id = R.id.image_badge;
       ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
       if (imageBadge == null) {
         break missingId;
       }

       id = R.id.info_block;
       View infoBlock = ViewBindings.findChildViewById(rootView, id);
       if (infoBlock == null) {
         break missingId;
       }
       // NameplateItemBinding2.bind runs on the found container immediately. If it throws for one
       // of its own missing children, the lookups after info_block are never reached.
       NameplateItemBinding2 binding_infoBlock = NameplateItemBinding2.bind(infoBlock);

       id = R.id.frame_first;
       FrameLayout frameFirst = ViewBindings.findChildViewById(rootView, id);
       if (frameFirst == null) {
         break missingId;
       }

       id = R.id.frame_second;
       FrameLayout frameSecond = ViewBindings.findChildViewById(rootView, id);
       if (frameSecond == null) {
         break missingId;
       }

       id = R.id.frame_third;
       FrameLayout frameThird = ViewBindings.findChildViewById(rootView, id);
       if (frameThird == null) {
         break missingId;
       }

       id = R.id.details_block;
       View detailsBlock = ViewBindings.findChildViewById(rootView, id);
       if (detailsBlock == null) {
         break missingId;
       }
       ViewFlipperBinding binding_detailsBlock = ViewFlipperBinding.bind(detailsBlock);

       id = R.id.price_block;
       View priceBlock = ViewBindings.findChildViewById(rootView, id);
       if (priceBlock == null) {
         break missingId;
       }
       ReviewRatingBinding binding_priceBlock = ReviewRatingBinding.bind(priceBlock);

       id = R.id.nameplate_top;
       NameplateView nameplateTop = ViewBindings.findChildViewById(rootView, id);
       if (nameplateTop == null) {
         break missingId;
       }

       id = R.id.nameplate_bottom;
       NameplateView nameplateBottom = ViewBindings.findChildViewById(rootView, id);
       if (nameplateBottom == null) {
         break missingId;
       }

       id = R.id.pagerIndicator;
       ScrollingPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
       if (pagerIndicator == null) {
         break missingId;
       }

       id = R.id.title_text;
       TextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = R.id.subtitle_text;
       TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
       if (subtitleText == null) {
         break missingId;
       }

       id = R.id.price_text;
       TextView priceText = ViewBindings.findChildViewById(rootView, id);
       if (priceText == null) {
         break missingId;
       }

       id = R.id.view_divider;
       View divider = ViewBindings.findChildViewById(rootView, id);
       if (divider == null) {
         break missingId;
       }

       id = R.id.rating_block;
       View ratingBlock = ViewBindings.findChildViewById(rootView, id);
       if (ratingBlock == null) {
         break missingId;
       }
       ImageFrameBinding binding_ratingBlock = ImageFrameBinding.bind(ratingBlock);

       id = R.id.view_flipper;
       ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
       if (viewFlipper == null) {
         break missingId;
       }

       id = R.id.view_pager;
       ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
       if (viewPager == null) {
         break missingId;
       }

       // Reached only when every lookup succeeds; the cast throws ClassCastException if the root
       // is not a CardView.
       return new ProductCardBinding11((CardView) rootView, header, composeView, footer,
           primaryButton, secondaryButton, tertiaryButton, counter, imageMain, imageThumb,
           imageBadge, binding_infoBlock, frameFirst, frameSecond, frameThird, binding_detailsBlock,
           binding_priceBlock, nameplateTop, nameplateBottom, pagerIndicator, titleText,
           subtitleText, priceText, divider, binding_ratingBlock, viewFlipper, viewPager);
     }
     // Example: if both image_thumb and view_pager are absent, the image_thumb check breaks first
     // and leaves id at R.id.image_thumb; view_pager is never checked, so it is not named.
     String missingId = rootView.getResources().getResourceName(id);
     // The resource name from getResourceName is appended to a fixed prefix to form the message.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
