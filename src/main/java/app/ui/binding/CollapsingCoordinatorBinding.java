/*
 * Binds a screen rooted at a CoordinatorLayout that combines an app bar with a collapsing toolbar,
 * header images and texts, header and footer containers, a content ConstraintLayout and a
 * RecyclerView. inflate creates the tree from the layout resource and passes it to bind. bind
 * finds the thirteen child views in a fixed sequence and stores them, with the root, in public
 * final fields. A missing child stops the sequence and raises an exception carrying that child's
 * resource name, so a caller gets either a fully filled binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import ru.cynetro.vseinstrumenti.R;

/** Contains collapsing toolbar, content and extra containers. */
public final class CollapsingCoordinatorBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same cast view both here and to coordinator, so the two
     * fields always refer to one view.
     */
    @NonNull private final CoordinatorLayout root;

    @NonNull public final AppBarLayout appBar;

    @NonNull public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Not found by ID: bind fills it with the root view itself, cast to CoordinatorLayout.
     */
    @NonNull public final CoordinatorLayout coordinator;
    
    /**
     * Found under R.id.headerImage, not under an ID that matches the field name.
     */
    @NonNull public final AppCompatImageView imageView;

    @NonNull public final AppCompatImageView secondaryImageView;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final LinearLayout headerContainer;

    @NonNull public final LinearLayout footerContainer;

    @NonNull public final ConstraintLayout contentLayout;
    
    /**
     * Found under R.id.headerTitleText; subtitleText likewise comes from R.id.headerSubtitleText.
     */
    @NonNull public final AppCompatTextView titleText;
    
    @NonNull public final AppCompatTextView subtitleText;
    
    @NonNull public final AppCompatTextView detailText;
    
    @NonNull public final AppCompatTextView statusText;

    @NonNull public final Toolbar toolbar;

    /**
     * The parameters are not in field declaration order, and bind passes its arguments by
     * position, so the first and ninth slots, root and coordinator, both receive the cast root
     * view.
     */
    private CollapsingCoordinatorBinding(
            @NonNull CoordinatorLayout root,
            @NonNull AppBarLayout appBar,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull AppCompatImageView imageView,
            @NonNull AppCompatImageView secondaryImageView,
            @NonNull LinearLayout headerContainer,
            @NonNull LinearLayout footerContainer,
            @NonNull ConstraintLayout contentLayout,
            @NonNull CoordinatorLayout coordinator,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView detailText,
            @NonNull AppCompatTextView statusText,
            @NonNull Toolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.imageView = imageView;
        this.secondaryImageView = secondaryImageView;
        this.headerContainer = headerContainer;
        this.footerContainer = footerContainer;
        this.contentLayout = contentLayout;
        this.coordinator = coordinator;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static CollapsingCoordinatorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so parent only supplies layout parameters; bind then checks the new
        // tree, so even a fresh inflation fails with the missing-view exception if the layout
        // lacks a required child.
        View root = inflater.inflate(R.layout.activity_collapsing_coordinator, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CollapsingCoordinatorBinding bind(@NonNull View view) {
        // Reassigned before every lookup, so at the throw it names the first child that came back
        // null.
        int id;
        missingId:
        {
            // The order of the lookups decides only which ID is reported: if both statusText and
            // toolbar are absent, the chain stops at statusText and the message names statusText.
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
            if (appBar != null) {
                id = R.id.collapsingToolbar;
                CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(view, id);
                if (collapsingToolbar != null) {
                    id = R.id.headerImage;
                    AppCompatImageView imageView = ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = R.id.secondaryImageView;
                        AppCompatImageView secondaryImageView = ViewBindings.findChildViewById(view, id);
                        if (secondaryImageView != null) {
                            id = R.id.headerContainer;
                            LinearLayout headerContainer = ViewBindings.findChildViewById(view, id);
                            if (headerContainer != null) {
                                id = R.id.footerContainer;
                                LinearLayout footerContainer = ViewBindings.findChildViewById(view, id);
                                if (footerContainer != null) {
                                    id = R.id.contentLayout;
                                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
                                    if (contentLayout != null) {
                                        // The cast happens only after the first seven lookups
                                        // succeed; if view is not a CoordinatorLayout, a
                                        // ClassCastException escapes at this point instead of the
                                        // missing-view exception, even when later children are
                                        // also absent.
                                        CoordinatorLayout coordinator = (CoordinatorLayout) view;
                                        id = R.id.recyclerView;
                                        // Searched under R.id.recyclerView; the lookups after the
                                        // cast continue the same null-check chain.
                                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                                        if (recyclerView != null) {
                                            id = R.id.headerTitleText;
                                            AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
                                            if (titleText != null) {
                                                id = R.id.headerSubtitleText;
                                                AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, id);
                                                if (subtitleText != null) {
                                                    id = R.id.detailText;
                                                    AppCompatTextView detailText = ViewBindings.findChildViewById(view, id);
                                                    if (detailText != null) {
                                                        id = R.id.statusText;
                                                        AppCompatTextView statusText = ViewBindings.findChildViewById(view, id);
                                                        if (statusText != null) {
                                                            id = R.id.toolbar;
                                                            Toolbar toolbar =
                                                            ViewBindings.findChildViewById(view, id);
                                                            if (toolbar != null) {
                                                                // coordinator is passed twice, once for the root
                                                                // parameter and once for the coordinator parameter.
                                                                return new CollapsingCoordinatorBinding(
                                                                        coordinator,
                                                                        appBar,
                                                                        collapsingToolbar,
                                                                        imageView,
                                                                        secondaryImageView,
                                                                        headerContainer,
                                                                        footerContainer,
                                                                        contentLayout,
                                                                        coordinator,
                                                                        recyclerView,
                                                                        titleText,
                                                                        subtitleText,
                                                                        detailText,
                                                                        statusText,
                                                                        toolbar);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Leaving the labelled block this way is the only path to the throw below; every
            // successful path returns inside the block.
            break missingId;
        }
        // Turns the numeric ID into its resource name so the message can be read; getResourceName
        // relies on id holding a real resource ID, which every branch sets before its lookup.
        String missingId2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
