/*
 * Binds a LinearLayout-rooted filter panel made of a ChipGroup, a HorizontalScrollView and three
 * included sections. Each section is wrapped by its own binding class, built from the view found
 * for it. bind takes a view the caller has already inflated and runs its lookups in a fixed order.
 * The first lookup that returns null ends binding with a NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

public final class FiltersBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    public final ChipGroup chipGroup;

    /**
     * Refers to the same LinearLayout as rootLayout.
     */
    public final LinearLayout scrollContent;

    public final FilterSectionBinding firstSection;

    public final SortSectionBinding secondSection;

    public final PriceSectionBinding thirdSection;

    public final HorizontalScrollView scrollView;

    private FiltersBinding(@NonNull LinearLayout rootLayout, @NonNull ChipGroup chipGroup,
                           @NonNull LinearLayout scrollContent,
                           @NonNull FilterSectionBinding firstSection,
                           @NonNull SortSectionBinding secondSection,
                           @NonNull PriceSectionBinding thirdSection,
                           @NonNull HorizontalScrollView scrollView) {
        this.rootLayout = rootLayout;
        this.chipGroup = chipGroup;
        this.scrollContent = scrollContent;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FiltersBinding bind(@NonNull View view) {
        int id;
        // id always holds the id searched last, so after the break it is the missing one. For
        // example, if the ChipGroup and the first section are found but the second section is
        // absent, id is left at 2131363328.
        missingId: {
            id = 2131362326;
            ChipGroup chipGroup = ViewBindings.findChildViewById(view, 2131362326);
            if (chipGroup != null) {
                // The cast runs only after the ChipGroup is found. A root that is not a
                // LinearLayout then fails with ClassCastException.
                LinearLayout scrollContent = (LinearLayout) view;
                id = 2131363302;
                View firstSectionView = ViewBindings.findChildViewById(view, 2131363302);
                if (firstSectionView != null) {
                    // The included view is found first and then bound through its section class,
                    // whose bind gets only the subtree rooted at that view.
                    FilterSectionBinding firstSection = FilterSectionBinding.bind(firstSectionView);
                    id = 2131363328;
                    View secondSectionView = ViewBindings.findChildViewById(view, 2131363328);
                    if (secondSectionView != null) {
                        SortSectionBinding secondSection = SortSectionBinding.bind(secondSectionView);
                        id = 2131363334;
                        View thirdSectionView = ViewBindings.findChildViewById(view, 2131363334);
                        if (thirdSectionView != null) {
                            PriceSectionBinding thirdSection = PriceSectionBinding.bind(thirdSectionView);
                            id = 2131363953;
                            // The scroll view is checked last, so it is searched only once all
                            // three sections have been bound.
                            HorizontalScrollView scrollView = ViewBindings.findChildViewById(view, 2131363953);
                            if (scrollView != null) {
                                return new FiltersBinding(scrollContent, chipGroup, scrollContent, firstSection,
                                        secondSection, thirdSection, scrollView);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
