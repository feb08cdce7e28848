/*
 * A view binding for ux_screenshot_overlay that stores its nine views as given and returns root
 * from getRoot. CaptureCallback fades container out after a capture and hands the bitmap to its
 * dialog only once the fade ends, so the overlay's content is laid out inside container.
 */
package xyz.dramenia.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * ux_screenshot_overlay: the scrim card with its message and pointers above the cancel and capture
 * buttons.
 */
public final class ScreenshotOverlayBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialCardView card;
    public final LinearLayout buttonsLayout;
    public final FloatingActionButton cancelButton;
    public final TextView message;
    /**
     * The view CaptureCallback fades from opaque to transparent over 300 ms after a capture.
     */
    public final ConstraintLayout container;
    public final AppCompatImageView pointer;
    public final AppCompatImageView secondPointer;
    public final FloatingActionButton captureButton;

    public ScreenshotOverlayBinding(ConstraintLayout root, MaterialCardView card, LinearLayout buttonsLayout,
            FloatingActionButton cancelButton, TextView message, ConstraintLayout container, AppCompatImageView pointer,
            AppCompatImageView secondPointer, FloatingActionButton captureButton) {
        this.root = root;
        this.card = card;
        this.buttonsLayout = buttonsLayout;
        this.cancelButton = cancelButton;
        this.message = message;
        this.container = container;
        this.pointer = pointer;
        this.secondPointer = secondPointer;
        this.captureButton = captureButton;
    }

    @Override
    public View getRoot() {
        // The same root passed to the constructor: the view to attach wherever the overlay is
        // shown.
        return root;
    }
}
