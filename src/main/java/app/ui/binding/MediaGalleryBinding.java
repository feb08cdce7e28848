/*
 * Binds a screen whose root is a FrameLayout containing an AppBarLayout, a FrameLayout, a Toolbar
 * and a custom media pager, all required. There are two ways in: inflate, which delegates with no
 * parent, and inflateAttached, which inflates against a given parent and may add the result to it;
 * both end in bind. bind looks the four children up by ID in order and either returns a complete
 * binding or throws NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.vseinstrumenti.ui.product.media.MediaViewPager;

public final class MediaGalleryBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final MediaViewPager mediaPager;

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final Toolbar toolbar;

    private MediaGalleryBinding(@NonNull FrameLayout frameLayout, @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout frameLayout2, @NonNull Toolbar toolbar, @NonNull MediaViewPager mediaViewPager) {
        this.root = frameLayout;
        this.appBar = appBarLayout;
        this.contentFrame = frameLayout2;
        this.toolbar = toolbar;
        this.mediaPager = mediaViewPager;
    }

    @NonNull
    public static MediaGalleryBinding bind(@NonNull View view) {
        // Holds the ID of the current lookup so the final throw can name it; a missing Toolbar
        // leaves i at 2131365061.
        int i = 2131362075;
        AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362075);
        if (appBarLayout != null) {
            i = 2131363260;
            FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363260);
            if (frameLayout != null) {
                i = 2131365061;
                Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131365061);
                if (toolbar != null) {
                    i = 2131365197;
                    MediaViewPager mediaViewPager = (MediaViewPager) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131365197);
                    if (mediaViewPager != null) {
                        // The root is cast only after every child was found.
                        return new MediaGalleryBinding((FrameLayout) view, appBarLayout, frameLayout, toolbar, mediaViewPager);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static MediaGalleryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent the root's layout_ attributes get no parent to build layout params
        // from, and attachToParent is false, so the null parent is never dereferenced.
        return inflateAttached(layoutInflater, null, false);
    }

    @NonNull
    public static MediaGalleryBinding inflateAttached(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached, so viewGroup only supplies layout params. attachToParent true needs a non-null
        // viewGroup, or addView throws NullPointerException.
        View viewInflate = layoutInflater.inflate(2131558444, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // When attached, the view is already in viewGroup before bind validates it, so a failed
        // lookup throws with the view still added.
        return bind(viewInflate);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }
}
