/*
 * Binds the search screen, whose root is a TouchableCoordinatorLayout holding frames, a results
 * RecyclerView, a SearchField, a toolbar and four included sub-layouts. bind resolves plain views
 * by id. For each include it finds the view by id and passes it to that layout's own bind, storing
 * the nested binding. The coordinator field is the root itself, not a lookup result. The root and
 * all eleven public fields are fixed at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.SearchField;
import ru.cynetro.vseinstrumenti.ui.utils.TouchableCoordinatorLayout;
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout;

public final class SearchScreenBinding2 implements ViewBinding {
    @NonNull
    private final TouchableCoordinatorLayout root;

    @NonNull
    public final TouchableFrameLayout containerFrame;

    @NonNull
    public final FrameLayout headerFrame;

    @NonNull
    public final FrameLayout emptyFrame;

    /**
     * A nested binding built from the view found by id includedHeader, not that view itself.
     */
    @NonNull
    public final HeaderBinding includedHeader;

    @NonNull
    public final RecyclerView resultsList;

    /**
     * Same instance as root: bind assigns the cast root view here instead of looking one up.
     */
    @NonNull
    public final TouchableCoordinatorLayout coordinator;

    @NonNull
    public final SearchField searchField;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FiltersBinding includedFilters;

    @NonNull
    public final ListHeaderBinding includedSort;

    @NonNull
    public final EmptyStateBinding includedEmpty;

    private SearchScreenBinding2(@NonNull TouchableCoordinatorLayout rootView,
            @NonNull TouchableFrameLayout containerFrame, @NonNull FrameLayout headerFrame,
            @NonNull FrameLayout emptyFrame, @NonNull HeaderBinding includedHeader,
            @NonNull RecyclerView resultsList,
            @NonNull TouchableCoordinatorLayout coordinator, @NonNull SearchField searchField,
            @NonNull Toolbar toolbar, @NonNull FiltersBinding includedFilters,
            @NonNull ListHeaderBinding includedSort, @NonNull EmptyStateBinding includedEmpty) {
        this.root = rootView;
        this.containerFrame = containerFrame;
        this.headerFrame = headerFrame;
        this.emptyFrame = emptyFrame;
        this.includedHeader = includedHeader;
        this.resultsList = resultsList;
        this.coordinator = coordinator;
        this.searchField = searchField;
        this.toolbar = toolbar;
        this.includedFilters = includedFilters;
        this.includedSort = includedSort;
        this.includedEmpty = includedEmpty;
    }

    @Override
    @NonNull
    public TouchableCoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchScreenBinding2 bind(@NonNull View rootView) {
        // A missing view breaks out with its id to the error below.
        int id;
        // Lookups run in field order, except that the root is cast into coordinator between
        // resultsList and searchField; if containerFrame through resultsList resolve but
        // searchField is absent, id holds R.id.searchField when the block is left.
        missingId: {
            id = R.id.containerFrame;
            TouchableFrameLayout containerFrame = ViewBindings.findChildViewById(rootView, id);
            if (containerFrame == null) {
                break missingId;
            }

            id = R.id.headerFrame;
            FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
            if (headerFrame == null) {
                break missingId;
            }

            id = R.id.emptyFrame;
            FrameLayout emptyFrame = ViewBindings.findChildViewById(rootView, id);
            if (emptyFrame == null) {
                break missingId;
            }

            id = R.id.includedHeader;
            View includedHeader = ViewBindings.findChildViewById(rootView, id);
            if (includedHeader == null) {
                break missingId;
            }
            // The nested bind runs right after its include view is found, so it executes before
            // the remaining ids of this layout are looked up.
            HeaderBinding binding4 = HeaderBinding.bind(includedHeader);

            id = R.id.resultsList;
            RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
            if (resultsList == null) {
                break missingId;
            }

            // The root is cast here before searchField is looked up, so a root of another type
            // fails with ClassCastException even if later views are absent.
            TouchableCoordinatorLayout coordinator = (TouchableCoordinatorLayout) rootView;

            id = R.id.searchField;
            SearchField searchField = ViewBindings.findChildViewById(rootView, id);
            if (searchField == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.includedFilters;
            View includedFilters = ViewBindings.findChildViewById(rootView, id);
            if (includedFilters == null) {
                break missingId;
            }
            FiltersBinding binding6 = FiltersBinding.bind(includedFilters);

            id = R.id.includedSort;
            View includedSort = ViewBindings.findChildViewById(rootView, id);
            if (includedSort == null) {
                break missingId;
            }
            // The view found by includedSort is bound as a ListHeaderBinding and stored in the
            // includedSort field.
            ListHeaderBinding binding7 = ListHeaderBinding.bind(includedSort);

            id = R.id.includedEmpty;
            View includedEmpty = ViewBindings.findChildViewById(rootView, id);
            if (includedEmpty == null) {
                break missingId;
            }
            EmptyStateBinding binding8 = EmptyStateBinding.bind(includedEmpty);

            // The locals binding4, binding6, binding7 and binding8 carry the nested bindings into
            // the constructor in the order of its parameters.
            return new SearchScreenBinding2((TouchableCoordinatorLayout) rootView, containerFrame, headerFrame, emptyFrame, binding4, resultsList, coordinator, searchField, toolbar, binding6, binding7, binding8);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
