/*
 * Binds a placeholder screen rooted in a ConstraintLayout with a content frame, five separator
 * views and seventeen SkeletonLayout items. bind is the only way to get an instance, from a view
 * tree the caller has already inflated. It looks up all twenty-three children in a fixed order:
 * frame, separators, then items 1 to 17. It stops at the first absent one with an exception naming
 * its id; otherwise it casts the root and builds the holder.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class SkeletonScreenBinding2 implements androidx.viewbinding.ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the supplied root to it after every child is
     * found.
     */
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    
    
    /**
     * The first view bind checks, so its absence is reported before any separator or item is
     * examined.
     */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout contentFrame;
    
    
    /**
     * The five separators are typed as plain View, so bind checks only that a view with each id
     * exists, whatever its class.
     */
    @androidx.annotation.NonNull
    public final android.view.View firstSeparator;
    
    
    @androidx.annotation.NonNull
    public final android.view.View secondSeparator;
    
    
    @androidx.annotation.NonNull
    public final android.view.View thirdSeparator;
    
    
    @androidx.annotation.NonNull
    public final android.view.View fourthSeparator;
    
    
    @androidx.annotation.NonNull
    public final android.view.View fifthSeparator;
    
    
    /**
     * Item fields are declared in the order 1, then 10 to 17, then 2 to 9, the same order as the
     * constructor parameters. All seventeen share one type.
     */
    @androidx.annotation.NonNull
    public final com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem1;
    
    
    @androidx.annotation.NonNull
    public final com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem10;
    
    
    @androidx.annotation.NonNull
    public final com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem11;
    
    
    @androidx.annotation.NonNull
    public final com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem12;
    
    
    @androidx.annotation.NonNull
    public final com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem13;
    
    
    @androidx.annotation.NonNull
    public final com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem14;
    
    
    @androidx.annotation.NonNull
    public final com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem15;
    
    
    @androidx.annotation.NonNull
    public final com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem16;
    
    
    @androidx.annotation.NonNull
    public final com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem17;
    
    
    @androidx.annotation.NonNull
    public final com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem2;
    
    
    @androidx.annotation.NonNull
    public final com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem3;
    
    
    @androidx.annotation.NonNull
    public final com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem4;
    
    
    @androidx.annotation.NonNull
    public final com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem5;
    
    
    @androidx.annotation.NonNull
    public final com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem6;
    
    
    @androidx.annotation.NonNull
    public final com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem7;
    
    
    @androidx.annotation.NonNull
    public final com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem8;
    
    
    @androidx.annotation.NonNull
    public final com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem9;
    
    /**
     * Parameters run 1, 10 to 17, then 2 to 9, and the argument list in bind follows the same
     * order. Because all seventeen items and all five separators share a type, a misaligned
     * argument would compile and swap views silently. For example, passing skeletonItem2 ninth
     * would store it in skeletonItem10.
     */
    private SkeletonScreenBinding2(@androidx.annotation.NonNull
    androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull
    android.widget.FrameLayout contentFrame, @androidx.annotation.NonNull
    android.view.View firstSeparator, @androidx.annotation.NonNull
    android.view.View secondSeparator, @androidx.annotation.NonNull
    android.view.View thirdSeparator, @androidx.annotation.NonNull
    android.view.View fourthSeparator, @androidx.annotation.NonNull
    android.view.View fifthSeparator, @androidx.annotation.NonNull
    com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem1, @androidx.annotation.NonNull
    com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem10,
    @androidx.annotation.NonNull
    com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem11,
    @androidx.annotation.NonNull
    com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem12,
    @androidx.annotation.NonNull
    com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem13,
    @androidx.annotation.NonNull
    com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem14,
    @androidx.annotation.NonNull
    com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem15,
    @androidx.annotation.NonNull
    com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem16,
    @androidx.annotation.NonNull
    com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem17,
    @androidx.annotation.NonNull
    com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem2,
    @androidx.annotation.NonNull
    com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem3,
    @androidx.annotation.NonNull
    com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem4,
    @androidx.annotation.NonNull
    com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem5,
    @androidx.annotation.NonNull
    com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem6,
    @androidx.annotation.NonNull
    com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem7,
    @androidx.annotation.NonNull
    com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem8,
    @androidx.annotation.NonNull
    com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem9) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.firstSeparator = firstSeparator;
        this.secondSeparator = secondSeparator;
        this.thirdSeparator = thirdSeparator;
        this.fourthSeparator = fourthSeparator;
        this.fifthSeparator = fifthSeparator;
        // Assignments go by name, so their numeric order need not match the parameter order. Only
        // the argument list in bind must match the parameters.
        this.skeletonItem1 = skeletonItem1;
        this.skeletonItem2 = skeletonItem2;
        this.skeletonItem3 = skeletonItem3;
        this.skeletonItem4 = skeletonItem4;
        this.skeletonItem5 = skeletonItem5;
        this.skeletonItem6 = skeletonItem6;
        this.skeletonItem7 = skeletonItem7;
        this.skeletonItem8 = skeletonItem8;
        this.skeletonItem9 = skeletonItem9;
        this.skeletonItem10 = skeletonItem10;
        this.skeletonItem11 = skeletonItem11;
        this.skeletonItem12 = skeletonItem12;
        this.skeletonItem13 = skeletonItem13;
        this.skeletonItem14 = skeletonItem14;
        this.skeletonItem15 = skeletonItem15;
        this.skeletonItem16 = skeletonItem16;
        this.skeletonItem17 = skeletonItem17;
    }
    
    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
    
    
    @androidx.annotation.NonNull
    public static app.ui.binding.SkeletonScreenBinding2 bind(@androidx.annotation.NonNull
    android.view.View rootView) {
        
        // A missing required view breaks out to the exception below.
        int id;
        // id is reassigned before each of the twenty-three lookups, so a break always leaves the
        // id of the view just found absent.
        missingId: {
            // Checked first, so if contentFrame and any later view are both absent, the error
            // names contentFrame.
            id = R.id.contentFrame;
            android.widget.FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }
            
            // The five separator lookups accept any view class, since they are stored as plain
            // View.
            id = R.id.firstSeparator;
            View firstSeparator = ViewBindings.findChildViewById(rootView, id);
            if (firstSeparator == null) {
                break missingId;
            }
            
            id = R.id.secondSeparator;
            View secondSeparator = ViewBindings.findChildViewById(rootView, id);
            if (secondSeparator == null) {
                break missingId;
            }
            
            id = R.id.thirdSeparator;
            View thirdSeparator = ViewBindings.findChildViewById(rootView, id);
            if (thirdSeparator == null) {
                break missingId;
            }
            
            id = R.id.fourthSeparator;
            View fourthSeparator = ViewBindings.findChildViewById(rootView, id);
            if (fourthSeparator == null) {
                break missingId;
            }
            
            id = R.id.fifthSeparator;
            View fifthSeparator = ViewBindings.findChildViewById(rootView, id);
            if (fifthSeparator == null) {
                break missingId;
            }
            
            // Items are looked up in numeric order 1 to 17, unlike the constructor order. When
            // several items are absent, the message names the lowest-numbered one; for example,
            // with items 4 and 9 absent it names skeletonItem4.
            id = R.id.skeletonItem1;
            com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem1 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonItem1 == null) {
                break missingId;
            }
            
            id = R.id.skeletonItem2;
            com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem2 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonItem2 == null) {
                break missingId;
            }
            
            id = R.id.skeletonItem3;
            com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem3 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonItem3 == null) {
                break missingId;
            }
            
            id = R.id.skeletonItem4;
            com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem4 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonItem4 == null) {
                break missingId;
            }
            
            id = R.id.skeletonItem5;
            com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem5 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonItem5 == null) {
                break missingId;
            }
            
            id = R.id.skeletonItem6;
            com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem6 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonItem6 == null) {
                break missingId;
            }
            
            id = R.id.skeletonItem7;
            com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem7 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonItem7 == null) {
                break missingId;
            }
            
            id = R.id.skeletonItem8;
            com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem8 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonItem8 == null) {
                break missingId;
            }
            
            id = R.id.skeletonItem9;
            com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem9 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonItem9 == null) {
                break missingId;
            }
            
            id = R.id.skeletonItem10;
            com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem10 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonItem10 == null) {
                break missingId;
            }
            
            id = R.id.skeletonItem11;
            com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem11 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonItem11 == null) {
                break missingId;
            }
            
            id = R.id.skeletonItem12;
            com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem12 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonItem12 == null) {
                break missingId;
            }
            
            id = R.id.skeletonItem13;
            com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem13 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonItem13 == null) {
                break missingId;
            }
            
            id = R.id.skeletonItem14;
            com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem14 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonItem14 == null) {
                break missingId;
            }
            
            id = R.id.skeletonItem15;
            com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem15 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonItem15 == null) {
                break missingId;
            }
            
            id = R.id.skeletonItem16;
            com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem16 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonItem16 == null) {
                break missingId;
            }
            
            id = R.id.skeletonItem17;
            com.faltenreich.skeletonlayout.SkeletonLayout skeletonItem17 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonItem17 == null) {
                break missingId;
            }
            
            // Reached only when every lookup succeeds. A root that is not a ConstraintLayout fails
            // at this cast with ClassCastException. The item arguments follow the constructor
            // order 1, 10 to 17, 2 to 9.
            return new app.ui.binding.SkeletonScreenBinding2((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    contentFrame, firstSeparator, secondSeparator, thirdSeparator, fourthSeparator, fifthSeparator,
                    skeletonItem1, skeletonItem10, skeletonItem11, skeletonItem12, skeletonItem13, skeletonItem14,
                    skeletonItem15, skeletonItem16, skeletonItem17, skeletonItem2, skeletonItem3, skeletonItem4,
                    skeletonItem5, skeletonItem6, skeletonItem7, skeletonItem8, skeletonItem9);
        }
        // Only a break reaches here. If all separators are present but skeletonItem1 is absent, id
        // holds skeletonItem1's id and that full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
