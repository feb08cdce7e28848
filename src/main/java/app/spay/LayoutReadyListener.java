/*
 * Layout listener that starts the dots loader animation at the first global layout and then
 * unregisters itself.
 */
package app.spay;

import android.view.ViewTreeObserver;

import spay.sdk.view.SpayDotsLoaderView;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SpayDotsLoaderView loader;
    public final SpayDotsLoaderView anchor;

    public LayoutReadyListener(SpayDotsLoaderView indicator, SpayDotsLoaderView layout) {
        this.loader = indicator;
        this.anchor = layout;
    }

    @Override
    public final void onGlobalLayout() {
        SpayDotsLoaderView view = this.loader;
        int classInit = SpayDotsLoaderView.CLASS_INIT;
        view.startAnimation();
        // The removal goes through the anchor's observer, so the listener must be registered on
        // that observer. Otherwise it stays attached and starts the animation on every layout
        // pass.
        this.anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
