/*
 * Binds a product card rooted in a LinearLayout, exposing its text views, images, frames, compose
 * hosts and custom views. bind is the only way to get an instance; it looks up each child in a
 * fixed order and then builds the holder. Most children are required, and a missing one aborts
 * with an exception naming its id. Three are optional: the checkbox include and the two column
 * layouts. When any of these is absent its field is left null, so callers must null-check
 * checkboxBinding, leftColumn and rightColumn.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class ProductCardBinding4 implements androidx.viewbinding.ViewBinding {
    /**
     * Typed as LinearLayout; bind casts the supplied root to it only after every required child
     * has been found.
     */
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;
    
    
    @androidx.annotation.NonNull
    public final androidx.compose.ui.platform.ComposeView composeTop;
    
    
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frameTop;
    
    
    @androidx.annotation.NonNull
    public final ru.cynetro.vseinstrumenti.ui.base.CounterView counterView;
    
    
    /**
     * Plain View type, so any view carrying the divider id passes the lookup whatever its class.
     */
    @androidx.annotation.NonNull
    public final android.view.View divider;
    
    
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frameBottom;
    
    
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    
    
    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView;
    
    
    /**
     * Null when no view with id checkboxBinding exists under the root; otherwise built by
     * ItemCheckboxBinding.bind over that view.
     */
    @androidx.annotation.Nullable
    public final app.ui.binding.ItemCheckboxBinding checkboxBinding;
    
    
    /**
     * Null when the root has no leftColumn child; bind does not treat its absence as an error.
     */
    @androidx.annotation.Nullable
    public final android.widget.LinearLayout leftColumn;
    
    
    /**
     * Handled like leftColumn: null when the child is absent, never an error.
     */
    @androidx.annotation.Nullable
    public final android.widget.LinearLayout rightColumn;
    
    
    @androidx.annotation.NonNull
    public final ru.cynetro.vseinstrumenti.ui.base.NameplateView nameplateView;
    
    
    @androidx.annotation.NonNull
    public final androidx.compose.ui.platform.ComposeView composeBottom;
    
    
    @androidx.annotation.NonNull
    public final ru.cynetro.vseinstrumenti.ui.utils.ProgressCheckboxView progressCheckbox;
    
    
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    
    
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;
    
    
    @androidx.annotation.NonNull
    public final android.widget.TextView priceText;
    
    
    @androidx.annotation.NonNull
    public final android.widget.TextView oldPriceText;
    
    
    @androidx.annotation.NonNull
    public final android.widget.TextView badgeText;
    
    
    @androidx.annotation.NonNull
    public final android.widget.TextView ratingText;
    
    
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout overlayFrame;
    
    
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout extraFrame;
    
    /**
     * Parameter order must match the argument list in bind. Six TextViews and four FrameLayouts
     * share types, so swapping two of them would still compile and store the wrong views.
     */
    private ProductCardBinding4(@androidx.annotation.NonNull
    android.widget.LinearLayout rootView, @androidx.annotation.NonNull
    androidx.compose.ui.platform.ComposeView composeTop, @androidx.annotation.NonNull
    android.widget.FrameLayout frameTop, @androidx.annotation.NonNull
    ru.cynetro.vseinstrumenti.ui.base.CounterView counterView, @androidx.annotation.NonNull
    android.view.View divider, @androidx.annotation.NonNull
    android.widget.FrameLayout frameBottom, @androidx.annotation.NonNull
    androidx.appcompat.widget.AppCompatImageView iconImage, @androidx.annotation.NonNull
    android.widget.ImageView imageView, @androidx.annotation.Nullable
    app.ui.binding.ItemCheckboxBinding checkboxBinding, @androidx.annotation.Nullable
    android.widget.LinearLayout leftColumn, @androidx.annotation.Nullable
    android.widget.LinearLayout rightColumn, @androidx.annotation.NonNull
    ru.cynetro.vseinstrumenti.ui.base.NameplateView nameplateView, @androidx.annotation.NonNull
    androidx.compose.ui.platform.ComposeView composeBottom, @androidx.annotation.NonNull
    ru.cynetro.vseinstrumenti.ui.utils.ProgressCheckboxView progressCheckbox, @androidx.annotation.NonNull
    android.widget.TextView titleText, @androidx.annotation.NonNull
    android.widget.TextView subtitleText, @androidx.annotation.NonNull
    android.widget.TextView priceText, @androidx.annotation.NonNull
    android.widget.TextView oldPriceText, @androidx.annotation.NonNull
    android.widget.TextView badgeText, @androidx.annotation.NonNull
    android.widget.TextView ratingText, @androidx.annotation.NonNull
    android.widget.FrameLayout overlayFrame, @androidx.annotation.NonNull
    android.widget.FrameLayout extraFrame) {
        // Assignment goes by name, so the optional fields may be null here while every other field
        // is non-null.
        this.rootView = rootView;
        this.composeTop = composeTop;
        this.frameTop = frameTop;
        this.counterView = counterView;
        this.divider = divider;
        this.frameBottom = frameBottom;
        this.iconImage = iconImage;
        this.imageView = imageView;
        this.checkboxBinding = checkboxBinding;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.nameplateView = nameplateView;
        this.composeBottom = composeBottom;
        this.progressCheckbox = progressCheckbox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.badgeText = badgeText;
        this.ratingText = ratingText;
        this.overlayFrame = overlayFrame;
        this.extraFrame = extraFrame;
    }
    
    @androidx.annotation.NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
    
    
    @androidx.annotation.NonNull
    public static app.ui.binding.ProductCardBinding4 bind(@androidx.annotation.NonNull
    android.view.View rootView) {
        
        // A missing required view breaks out to the exception below; optional views may stay null.
        int id;
        missingId: {
            // id is set before each required lookup so that the failure message can name the view
            // that was absent.
            id = R.id.composeTop;
            androidx.compose.ui.platform.ComposeView composeTop = ViewBindings.findChildViewById(rootView, id);
            if (composeTop == null) {
                break missingId;
            }
            
            id = R.id.frameTop;
            android.widget.FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
            if (frameTop == null) {
                break missingId;
            }
            
            id = R.id.counterView;
            ru.cynetro.vseinstrumenti.ui.base.CounterView counterView = ViewBindings.findChildViewById(rootView, id);
            if (counterView == null) {
                break missingId;
            }
            
            id = R.id.divider;
            // Only presence is checked here, since the divider is kept as a plain View.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            
            id = R.id.frameBottom;
            android.widget.FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
            if (frameBottom == null) {
                break missingId;
            }
            
            id = R.id.iconImage;
            androidx.appcompat.widget.AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            
            id = R.id.imageView;
            android.widget.ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            
            // The optional lookup passes its id directly and leaves id untouched, so it can never
            // become the id reported on failure.
            View checkboxBinding = ViewBindings.findChildViewById(rootView, R.id.checkboxBinding);
            // The nested bind runs only for an existing view; absence yields a null sub-binding
            // instead of an exception.
            app.ui.binding.ItemCheckboxBinding bindingCheckboxBinding = checkboxBinding == null ? null : app.ui.binding.ItemCheckboxBinding.bind(checkboxBinding);
            
            // No null check follows either column lookup, so a missing leftColumn or rightColumn
            // is simply stored as null.
            android.widget.LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, R.id.leftColumn);
            
            android.widget.LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, R.id.rightColumn);
            
            // Required lookups resume here and reassign id. A missing nameplateView is reported by
            // its own id, not by imageView's, which id kept across the optional lookups.
            id = R.id.nameplateView;
            ru.cynetro.vseinstrumenti.ui.base.NameplateView nameplateView = ViewBindings.findChildViewById(rootView, id);
            if (nameplateView == null) {
                break missingId;
            }
            
            id = R.id.composeBottom;
            androidx.compose.ui.platform.ComposeView composeBottom = ViewBindings.findChildViewById(rootView, id);
            if (composeBottom == null) {
                break missingId;
            }
            
            id = R.id.progressCheckbox;
            ru.cynetro.vseinstrumenti.ui.utils.ProgressCheckboxView progressCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (progressCheckbox == null) {
                break missingId;
            }
            
            id = R.id.titleText;
            android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            
            id = R.id.subtitleText;
            android.widget.TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            
            id = R.id.priceText;
            android.widget.TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            
            id = R.id.oldPriceText;
            android.widget.TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
            if (oldPriceText == null) {
                break missingId;
            }
            
            id = R.id.badgeText;
            android.widget.TextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }
            
            id = R.id.ratingText;
            android.widget.TextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }
            
            id = R.id.overlayFrame;
            android.widget.FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
            if (overlayFrame == null) {
                break missingId;
            }
            
            id = R.id.extraFrame;
            android.widget.FrameLayout extraFrame = ViewBindings.findChildViewById(rootView, id);
            if (extraFrame == null) {
                break missingId;
            }
            
            // Reached only when all nineteen required lookups succeed. A root that is not a
            // LinearLayout fails at this cast with ClassCastException.
            return new app.ui.binding.ProductCardBinding4((android.widget.LinearLayout) rootView, composeTop,
                    frameTop, counterView, divider, frameBottom, iconImage, imageView, bindingCheckboxBinding,
                    leftColumn, rightColumn, nameplateView, composeBottom, progressCheckbox, titleText, subtitleText,
                    priceText, oldPriceText, badgeText, ratingText, overlayFrame, extraFrame);
        }
        // Example: if every view through ratingText is present but overlayFrame is absent, id
        // equals overlayFrame when the break fires. The message names it, and extraFrame is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
