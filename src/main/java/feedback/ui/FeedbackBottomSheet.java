/*
 * Material bottom sheet dialog that opens fully expanded and clears the background of its sheet
 * frame. When the settings forbid dismissal, it passes touches outside the sheet through to the
 * activity behind it. show() caches the sheet frame, and dispatchTouchEvent later measures it.
 * Touch routing uses real bounds only after the dialog has been shown.
 */
package feedback.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.FrameLayout;

public final class FeedbackBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialog {
    public final Activity activity;
    public FrameLayout contentFrame;
    public final SettingsStore settings;
    /**
     * One Rect reused across touches, refilled from the sheet frame on each touch while the sheet
     * is not dismissable.
     */
    public final Rect touchBounds;

    public FeedbackBottomSheet(Activity activity, SettingsStore settingsStore) {
        super(activity, feedback.R.style.IxreNiaBottomSheet);
        this.activity = activity;
        this.settings = settingsStore;
        this.touchBounds = new Rect();
    }

    public static final void expandSheet(FeedbackBottomSheet dialog, DialogInterface dialogInterface) {
        // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully rather than at
        // its peek height.
        dialog.getBehavior().setState(3);
    }

    // Touches outside the sheet go to the activity unless the sheet may be dismissed
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        FrameLayout frameLayout;
        // A dismissable sheet keeps the default handling, in which an outside touch can close it.
        if (this.settings.isDismissable()) {
            return super.dispatchTouchEvent(ev);
        }
        // If the frame has not been found yet, touchBounds keeps its last value, which starts
        // empty, so every touch goes to the activity.
        if (!(this.contentFrame == null) && (frameLayout = this.contentFrame) != null) {
            frameLayout.getHitRect(this.touchBounds);
        }
        // Touches inside the frame's hit rect reach the dialog; any other touch is forwarded to
        // the activity, so the screen behind stays usable.
        if (this.touchBounds.contains((int) ev.getX(), (int) ev.getY())) {
            return super.dispatchTouchEvent(ev);
        }
        return this.activity.dispatchTouchEvent(ev);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sheet is expanded every time the dialog is shown, not only the first time.
        setOnShowListener(dialogInterface -> {
            expandSheet(this, dialogInterface);
        });
    }

    @Override
    public final void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(-1);
        }
        // Looked up after super.show(); until this runs, contentFrame is null and
        // dispatchTouchEvent cannot refresh the bounds.
        this.contentFrame = (FrameLayout) findViewById(com.google.android.material.R.id.design_bottom_sheet);
        FrameLayout frameLayout = this.contentFrame;
        if (frameLayout != null) {
            // Color 0 is fully transparent, which clears the sheet frame's default background.
            frameLayout.setBackgroundColor(0);
        }
    }
}
