/*
 * Binds the loading_overlay layout: a FrameLayout root holding a circular progress indicator, an
 * inner FrameLayout, several image views and two plain background views. inflate creates the tree
 * and always goes through bind. bind looks up the nine children in a fixed order and stops at the
 * first one missing, so a returned instance always has every field non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.cynetro.vseinstrumenti.R;

public final class LoadingOverlayBinding2 implements ViewBinding {
    /**
     * bgBlock and bgContainer are typed as plain View, so bind performs no cast for them and
     * accepts any view class under those ids.
     */
    public final View bgBlock;
    public final View bgContainer;
    public final AppCompatImageView clock;
    public final FrameLayout flMain;
    public final CircularProgressIndicator flProgress;
    public final ImageView horse;
    private final FrameLayout rootView;
    public final AppCompatImageView tick;
    public final AppCompatImageView tvImage;
    public final ImageView wera;

    private LoadingOverlayBinding2(FrameLayout rootView, CircularProgressIndicator flProgress, FrameLayout flMain, AppCompatImageView clock, ImageView horse, AppCompatImageView tick, AppCompatImageView tvImage, ImageView wera, View bgBlock, View bgContainer) {
        this.rootView = rootView;
        this.flProgress = flProgress;
        this.flMain = flMain;
        this.clock = clock;
        this.horse = horse;
        this.tick = tick;
        this.tvImage = tvImage;
        this.wera = wera;
        this.bgBlock = bgBlock;
        this.bgContainer = bgContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static LoadingOverlayBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent without attaching, which still gives it
        // parent-derived layout params. addView then attaches it only when asked. A null parent
        // with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.loading_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoadingOverlayBinding2 bind(View rootView) {
        // The lookup order is flProgress, flMain, clock, horse, tick, tvImage, wera, bg_block,
        // bg_container, and id is reassigned before each lookup. If the first seven are found but
        // bg_block is missing, id stays R.id.bg_block and the exception names it, leaving
        // bg_container unsearched.
        int id = R.id.flProgress;
        CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, R.id.flProgress);
        if (circularProgressIndicator != null) {
            id = R.id.flMain;
            FrameLayout flMain = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.flMain);
            if (flMain != null) {
                id = R.id.clock;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.clock);
                if (appCompatImageView != null) {
                    id = R.id.horse;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.horse);
                    if (imageView != null) {
                        id = R.id.tick;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.tick);
                        if (appCompatImageView2 != null) {
                            id = R.id.tvImage;
                            AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.tvImage);
                            if (appCompatImageView3 != null) {
                                id = R.id.wera;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.wera);
                                if (imageView2 != null) {
                                    id = R.id.bg_block;
                                    View bgBlock = ViewBindings.findChildViewById(rootView, R.id.bg_block);
                                    if (bgBlock != null) {
                                        id = R.id.bg_container;
                                        View bgContainer = ViewBindings.findChildViewById(rootView, R.id.bg_container);
                                        if (bgContainer != null) {
                                            // Arguments follow the constructor's parameter order,
                                            // which is the lookup order. The fields are declared
                                            // alphabetically, so reordering must follow the
                                            // constructor, not the field list.
                                            return new LoadingOverlayBinding2((FrameLayout) rootView, circularProgressIndicator, flMain, appCompatImageView, imageView, appCompatImageView2, appCompatImageView3, imageView2, bgBlock, bgContainer);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup. The message combines the fixed prefix with the
        // resource name of the view that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
