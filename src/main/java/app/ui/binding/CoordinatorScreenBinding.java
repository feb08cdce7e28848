/*
 * Binds a CoordinatorLayout screen to typed references for its app bar, toolbar, Compose host,
 * frames, rows, input fields, labels, list and scroll views, plus four nested bindings built from
 * sub-views. inflate builds the tree from a layout resource and hands it to bind, and bind can
 * also be called on a tree the caller already has. bind looks up every child in ascending id order
 * and turns each miss into a NullPointerException that names the missing resource. It delegates
 * the four nested sub-trees to their own bind methods and only then calls the private constructor,
 * so every view that bind finds directly is non-null in a returned instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

/**
 * Implements ViewBinding so code written against that interface can get the root through getRoot;
 * the public final fields give direct typed access to everything else, with no getters.
 */
public final class CoordinatorScreenBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The view handed to bind, cast to CoordinatorLayout; getRoot exposes it under that type
     * rather than plain View, so callers need no cast.
     */
    private final CoordinatorLayout root;

    // Fields for ID: 2131362072
    public final AppBarLayout appBar;  // AppBarLayout

    // Fields for ID: 2131362371
    public final ComposeView composeView;  // ComposeView

    // Fields for ID: 2131362403
    public final FrameLayout mainFrame;  // FrameLayout

    // Fields for ID: 2131362429
    public final FrameLayout secondaryFrame;  // FrameLayout

    // Fields for ID: 2131362430
    public final LinearLayout headerLayout;  // LinearLayout

    // Fields for ID: 2131362838
    public final FrameLayout topFrame;  // FrameLayout

    // Fields for ID: 2131362839
    public final FrameLayout middleFrame;  // FrameLayout

    // Fields for ID: 2131362849
    public final FrameLayout bottomFrame;  // FrameLayout

    // Fields for ID: 2131362966
    public final ImageView imageView;  // ImageView

    // Fields for ID: 2131363114
    public final TextInputLayoutView inputFieldOne;  // TextInputLayoutView

    // Fields for ID: 2131363116
    public final TextInputLayoutView inputFieldTwo;  // TextInputLayoutView

    // Fields for ID: 2131363120
    public final TextInputLayoutView inputFieldThree;  // TextInputLayoutView

    // Fields for ID: 2131363124
    public final TextInputLayoutView inputFieldFour;  // TextInputLayoutView

    // Fields for ID: 2131363125
    public final TextInputLayoutView inputFieldFive;  // TextInputLayoutView

    // Fields for ID: 2131363184
    public final app.ui.binding.CartPanelBinding sectionBlock;  // CartPanelBinding

    // Fields for ID: 2131363192
    public final app.ui.binding.SettingsItemBinding bannerBlock;  // SettingsItemBinding

    // Fields for ID: 2131363204
    public final FrameLayout frameRight;  // FrameLayout

    // Fields for ID: 2131363382
    public final LinearLayout rowOne;  // LinearLayout

    // Fields for ID: 2131363383
    public final LinearLayout rowTwo;  // LinearLayout

    // Fields for ID: 2131363392
    public final LinearLayout rowThree;  // LinearLayout

    // Fields for ID: 2131363394
    public final LinearLayout rowFour;  // LinearLayout

    // Fields for ID: 2131363395
    public final LinearLayout rowFive;  // LinearLayout

    // Fields for ID: 2131363398
    public final LinearLayout rowSix;  // LinearLayout

    // Fields for ID: 2131363399
    public final LinearLayout rowSeven;  // LinearLayout

    // Fields for ID: 2131363413
    public final LinearLayout rowEight;  // LinearLayout

    // Fields for ID: 2131363423
    public final app.ui.binding.FilterBinding2 filterBlock;  // FilterBinding2

    // Fields for ID: 2131363819
    public final RecyclerView recyclerView;  // RecyclerView

    // Fields for ID: 2131363952
    public final NestedScrollView scrollView;  // NestedScrollView

    // Fields for ID: 2131364487
    public final AppCompatTextView label1;  // AppCompatTextView

    // Fields for ID: 2131364587
    public final AppCompatTextView label2;  // AppCompatTextView

    // Fields for ID: 2131364588
    public final AppCompatTextView label3;  // AppCompatTextView

    // Fields for ID: 2131364590
    public final AppCompatTextView label4;  // AppCompatTextView

    // Fields for ID: 2131364591
    public final AppCompatTextView label5;  // AppCompatTextView

    // Fields for ID: 2131364598
    public final AppCompatTextView label6;  // AppCompatTextView

    // Fields for ID: 2131364602
    public final AppCompatTextView label7;  // AppCompatTextView

    // Fields for ID: 2131364603
    public final AppCompatTextView label8;  // AppCompatTextView

    // Fields for ID: 2131364604
    public final AppCompatTextView label9;  // AppCompatTextView

    // Fields for ID: 2131364605
    public final AppCompatTextView label10;  // AppCompatTextView

    // Fields for ID: 2131364611
    public final AppCompatTextView label11;  // AppCompatTextView

    // Fields for ID: 2131364677
    public final AppCompatTextView label12;  // AppCompatTextView

    // Fields for ID: 2131364678
    public final AppCompatTextView label13;  // AppCompatTextView

    // Fields for ID: 2131364777
    public final AppCompatTextView label14;  // AppCompatTextView

    // Fields for ID: 2131364778
    public final AppCompatTextView label15;  // AppCompatTextView

    // Fields for ID: 2131364779
    public final AppCompatTextView label16;  // AppCompatTextView

    // Fields for ID: 2131364780
    public final AppCompatTextView label17;  // AppCompatTextView

    // Fields for ID: 2131364790
    public final AppCompatTextView label18;  // AppCompatTextView

    // Fields for ID: 2131364791
    public final AppCompatTextView label19;  // AppCompatTextView

    // Fields for ID: 2131364792
    public final AppCompatTextView label20;  // AppCompatTextView

    // Fields for ID: 2131364969
    public final AppCompatTextView label21;  // AppCompatTextView

    // Fields for ID: 2131365061
    public final Toolbar toolbar;  // Toolbar

    // Fields for ID: 2131365140
    public final app.ui.binding.SortSectionBinding footerBlock;  // SortSectionBinding

    // Fields for ID: 2131365183
    public final app.ui.binding.ProgressBarBinding progressBlock;  // ProgressBarBinding

    /**
     * Private so that bind is the only way to build an instance; it stores its 53 arguments
     * without checks and relies on bind having already rejected missing views. Arguments must
     * arrive in exactly this order, which matches the long call at the end of bind. Many
     * parameters share a type, such as eight LinearLayouts in a row and twenty-one
     * AppCompatTextViews, so swapping two of them still compiles but binds the wrong view to a
     * field.
     */
    private CoordinatorScreenBinding(
            CoordinatorLayout root,
            AppBarLayout appBar,
            ComposeView composeView,
            FrameLayout mainFrame,
            FrameLayout secondaryFrame,
            LinearLayout headerLayout,
            FrameLayout topFrame,
            FrameLayout middleFrame,
            FrameLayout bottomFrame,
            ImageView imageView,
            TextInputLayoutView inputFieldOne,
            TextInputLayoutView inputFieldTwo,
            TextInputLayoutView inputFieldThree,
            TextInputLayoutView inputFieldFour,
            TextInputLayoutView inputFieldFive,
            CartPanelBinding sectionBlock,
            SettingsItemBinding bannerBlock,
            FrameLayout frameRight,
            LinearLayout rowOne,
            LinearLayout rowTwo,
            LinearLayout rowThree,
            LinearLayout rowFour,
            LinearLayout rowFive,
            LinearLayout rowSix,
            LinearLayout rowSeven,
            LinearLayout rowEight,
            FilterBinding2 filterBlock,
            RecyclerView recyclerView,
            NestedScrollView scrollView,
            AppCompatTextView label1,
            AppCompatTextView label2,
            AppCompatTextView label3,
            AppCompatTextView label4,
            AppCompatTextView label5,
            AppCompatTextView label6,
            AppCompatTextView label7,
            AppCompatTextView label8,
            AppCompatTextView label9,
            AppCompatTextView label10,
            AppCompatTextView label11,
            AppCompatTextView label12,
            AppCompatTextView label13,
            AppCompatTextView label14,
            AppCompatTextView label15,
            AppCompatTextView label16,
            AppCompatTextView label17,
            AppCompatTextView label18,
            AppCompatTextView label19,
            AppCompatTextView label20,
            AppCompatTextView label21,
            Toolbar toolbar,
            SortSectionBinding footerBlock,
            ProgressBarBinding progressBlock
    ) {
        // Each argument lands in the field of the same name with nothing checked or copied, so a
        // null passed in would be stored as it is; routing construction only through bind is what
        // keeps the fields non-null.
        this.root = root;
        this.appBar = appBar;
        this.composeView = composeView;
        this.mainFrame = mainFrame;
        this.secondaryFrame = secondaryFrame;
        this.headerLayout = headerLayout;
        this.topFrame = topFrame;
        this.middleFrame = middleFrame;
        this.bottomFrame = bottomFrame;
        this.imageView = imageView;
        this.inputFieldOne = inputFieldOne;
        this.inputFieldTwo = inputFieldTwo;
        this.inputFieldThree = inputFieldThree;
        this.inputFieldFour = inputFieldFour;
        this.inputFieldFive = inputFieldFive;
        // The nested fields hold the objects returned by the nested classes' bind methods, not the
        // sub-views themselves, so callers reach a block's inner views through these objects.
        this.sectionBlock = sectionBlock;
        this.bannerBlock = bannerBlock;
        this.frameRight = frameRight;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.filterBlock = filterBlock;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.label12 = label12;
        this.label13 = label13;
        this.label14 = label14;
        this.label15 = label15;
        this.label16 = label16;
        this.label17 = label17;
        this.label18 = label18;
        this.label19 = label19;
        this.label20 = label20;
        this.label21 = label21;
        this.toolbar = toolbar;
        this.footerBlock = footerBlock;
        // After this assignment the object is complete; the class has no setters, and every field
        // is final.
        this.progressBlock = progressBlock;
    }

    /**
     * Satisfies the ViewBinding interface with the narrower CoordinatorLayout return type, which
     * Java allows for an overriding method.
     */
    @Override
    public CoordinatorLayout getRoot() {
        // Returns the same instance on every call, because the binding never replaces its root.
        return root;
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, the
     * addView call throws NullPointerException. Passing a non-null parent without attaching still
     * lets the inflater build the root's layout params from it.
     */
    public static CoordinatorScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The literal is a layout resource id. Inflating with attachToRoot false makes the
        // returned view the inflated CoordinatorLayout itself, which bind needs; with true, the
        // inflater would return the parent instead.
        View view = inflater.inflate(2131558584, parent, false);
        if (attachToParent) {
            // Attaching happens before bind runs, so if bind then throws for a missing child, the
            // inflated view is already in the parent.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Takes the root of an already inflated tree. Child lookups search only below this view, so
     * passing one of its children instead of the CoordinatorLayout makes the lookups fail or the
     * final cast throw ClassCastException. The work is all or nothing: the first failed lookup
     * throws, and no binding is returned.
     */
    public static CoordinatorScreenBinding bind(View view) {
        // Reused for every lookup so that the error message always names the id being searched
        // when the check failed.
        int id;

        // Every block follows one pattern: set id, look up the child, cast it, and throw if it is
        // null. The cast runs before the null check; a cast of null succeeds in Java, but a view
        // of the wrong class under this id throws ClassCastException here instead of the
        // NullPointerException below.
        id = 2131362072;
        AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (appBar == null) {
            // getResourceName turns the numeric id into its package:type/name form, so the message
            // points at the layout entry to check instead of a bare number.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // ComposeView is the Compose host from androidx.compose.ui.platform; bind only finds and
        // stores it, and setting its content is left to the caller.
        id = 2131362371;
        ComposeView composeView = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (composeView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131362403;
        FrameLayout mainFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (mainFrame == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131362429;
        FrameLayout secondaryFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (secondaryFrame == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131362430;
        LinearLayout headerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // topFrame, middleFrame and bottomFrame, like mainFrame and secondaryFrame above, are all
        // FrameLayouts, so a swapped id would still pass the cast and would show up only as
        // content placed in the wrong container.
        id = 2131362838;
        FrameLayout topFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (topFrame == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131362839;
        FrameLayout middleFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (middleFrame == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131362849;
        FrameLayout bottomFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (bottomFrame == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131362966;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The five input fields use the imported TextInputLayoutView type; the cast requires the
        // view in the layout to be that class or a subclass of it.
        id = 2131363114;
        TextInputLayoutView inputFieldOne = (TextInputLayoutView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (inputFieldOne == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131363116;
        TextInputLayoutView inputFieldTwo = (TextInputLayoutView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (inputFieldTwo == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131363120;
        TextInputLayoutView inputFieldThree = (TextInputLayoutView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (inputFieldThree == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131363124;
        TextInputLayoutView inputFieldFour = (TextInputLayoutView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (inputFieldFour == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131363125;
        TextInputLayoutView inputFieldFive = (TextInputLayoutView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (inputFieldFive == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // Nested blocks differ from plain views: the child is fetched as an untyped View and
        // checked for null here, then handed to the nested class's bind, which is in charge of
        // finding that block's own children.
        id = 2131363184;
        View sectionView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (sectionView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // Any exception thrown inside CartPanelBinding.bind propagates out of this method
        // unchanged, so a failure inside the block also aborts binding of the whole screen.
        CartPanelBinding sectionBlock = CartPanelBinding.bind(sectionView);

        // bannerBlock is typed by SettingsItemBinding, so the sub-view under this id must satisfy
        // that class's bind, or that call fails and this one fails with it.
        id = 2131363192;
        View bannerView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (bannerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        SettingsItemBinding bannerBlock = SettingsItemBinding.bind(bannerView);

        id = 2131363204;
        FrameLayout frameRight = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (frameRight == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // rowOne through rowEight are all LinearLayouts with nearby ids; their order here and in
        // the constructor call must stay aligned, because the compiler cannot tell them apart.
        id = 2131363382;
        LinearLayout rowOne = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (rowOne == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131363383;
        LinearLayout rowTwo = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (rowTwo == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131363392;
        LinearLayout rowThree = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (rowThree == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131363394;
        LinearLayout rowFour = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (rowFour == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131363395;
        LinearLayout rowFive = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (rowFive == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131363398;
        LinearLayout rowSix = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (rowSix == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131363399;
        LinearLayout rowSeven = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (rowSeven == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131363413;
        LinearLayout rowEight = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (rowEight == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // filterView is only a local step; the stored field is filterBlock, the binding built from
        // it.
        id = 2131363423;
        View filterView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (filterView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // Nested binds run in the middle of the lookup sequence, so a failure here leaves the
        // later ids, from the recycler view onward, unchecked; the error reports only the first
        // problem found.
        FilterBinding2 filterBlock = FilterBinding2.bind(filterView);

        // RecyclerView and NestedScrollView are the AndroidX classes, so the layout must use those
        // classes or subclasses for the casts to pass; a framework ScrollView under the next id
        // would fail its cast, since NestedScrollView is not a ScrollView.
        id = 2131363819;
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131363952;
        NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The twenty-one labels share one type and are looked up in ascending id order; the
        // numbers in their names follow that lookup order.
        id = 2131364487;
        AppCompatTextView label1 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (label1 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364587;
        AppCompatTextView label2 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (label2 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364588;
        AppCompatTextView label3 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (label3 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364590;
        AppCompatTextView label4 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (label4 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364591;
        AppCompatTextView label5 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (label5 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364598;
        AppCompatTextView label6 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (label6 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364602;
        AppCompatTextView label7 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (label7 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364603;
        AppCompatTextView label8 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (label8 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364604;
        AppCompatTextView label9 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (label9 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364605;
        AppCompatTextView label10 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (label10 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364611;
        AppCompatTextView label11 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (label11 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364677;
        AppCompatTextView label12 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (label12 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364678;
        AppCompatTextView label13 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (label13 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364777;
        AppCompatTextView label14 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (label14 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364778;
        AppCompatTextView label15 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (label15 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364779;
        AppCompatTextView label16 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (label16 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364780;
        AppCompatTextView label17 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (label17 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364790;
        AppCompatTextView label18 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (label18 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364791;
        AppCompatTextView label19 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (label19 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364792;
        AppCompatTextView label20 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (label20 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364969;
        AppCompatTextView label21 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (label21 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // This is the AppCompat Toolbar, not android.widget.Toolbar, so the cast fails if the
        // layout declares the framework class.
        id = 2131365061;
        Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131365140;
        View footerView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (footerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // footerBlock and the progressBlock below are bound through their own classes, just like
        // sectionBlock and bannerBlock above.
        SortSectionBinding footerBlock = SortSectionBinding.bind(footerView);

        // Last child lookup; once it and the nested bind below succeed, no checks remain before
        // construction.
        id = 2131365183;
        View progressView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (progressView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        ProgressBarBinding progressBlock = ProgressBarBinding.bind(progressView);

        // The root cast runs only after every child lookup has succeeded, so a wrong root type
        // shows up as ClassCastException only when all children were found. The argument list
        // follows the same ascending id order as the lookups and must mirror the constructor's
        // parameter order exactly.
        return new CoordinatorScreenBinding((CoordinatorLayout) view, appBar, composeView, mainFrame, secondaryFrame, headerLayout, topFrame, middleFrame, bottomFrame, imageView, inputFieldOne, inputFieldTwo, inputFieldThree, inputFieldFour, inputFieldFive, sectionBlock, bannerBlock, frameRight, rowOne, rowTwo, rowThree, rowFour, rowFive, rowSix, rowSeven, rowEight, filterBlock, recyclerView, scrollView, label1, label2, label3, label4, label5, label6, label7, label8, label9, label10, label11, label12, label13, label14, label15, label16, label17, label18, label19, label20, label21, toolbar, footerBlock, progressBlock);
    }
}
