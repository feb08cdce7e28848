/*
 * Two static helpers: one finds the name of the running process, and the other styles a TextView
 * as a rounded, colored link button from FeedbackSettings. The process lookup tries three sources
 * in turn: the platform API on Android P and above, then reflection on ActivityThread, then the
 * running process list. It returns null when none of them answers.
 */
package feedback.ui;

import android.app.ActivityManager;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Process;
import android.util.Log;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.List;

import xyz.dramenia.ui.BlurUtils;
import xyz.dramenia.ui.DrawableAttributes;

public abstract class AppUtils {

    /**
     * Returns null instead of throwing when every source fails, so callers must handle a null
     * name.
     */
    public static final String getProcessName(Application app) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        // Older platforms: ask ActivityThread via reflection, then fall back to the running process list
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Method declaredMethod = activityThreadClass.getDeclaredMethod("currentProcessName", new Class[0]);
            // currentProcessName is a hidden static method, so it is made accessible and invoked
            // with a null receiver.
            declaredMethod.setAccessible(true);
            Object result = declaredMethod.invoke(null, new Object[0]);
            // A non-String or null result falls through to the process list lookup.
            String processName = result instanceof String ? (String) result : null;
            if (processName != null) {
                return processName;
            }
        } catch (Throwable e) {
            // Any failure, such as a missing class or method or an invocation error, is only
            // logged, and the next source is tried.
            Log.d("TAG", "Unable to check ActivityThread for processName", e);
        }
        int pid = Process.myPid();
        // The string "activity" is the value of Context.ACTIVITY_SERVICE.
        ActivityManager activityManager = (ActivityManager) app.getSystemService("activity");
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            // A null or empty list ends the search at once with null.
            if (runningAppProcesses == null || runningAppProcesses.isEmpty()) {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                // This process is matched by pid; if no entry matches, the method returns null.
                if (runningAppProcessInfo.pid == pid) {
                    return runningAppProcessInfo.processName;
                }
            }
        }
        return null;
    }

    /**
     * Builds a rectangle filled with the settings background color, with each corner rounded by 3
     * dp converted to pixels. It sets string resource i in the link color and installs the
     * rectangle as the background through a RippleMaskBuilder.
     */
    public static final void setStyledText(TextView textView, int i, FeedbackSettings feedbackSettings) {
        DrawableBuilder drawableBuilderSetRectangle = new DrawableBuilder().setRectangle();
        int backgroundColor = feedbackSettings.getBackgroundColor().argb();
        drawableBuilderSetRectangle.attributes.solidColor = backgroundColor;
        int radiusTopLeft = BlurUtils.INSTANCE.dpToPxInt(3);
        int radiusTopRight = BlurUtils.INSTANCE.dpToPxInt(3);
        int radiusBottomRight = BlurUtils.INSTANCE.dpToPxInt(3);
        int radiusBottomLeft = BlurUtils.INSTANCE.dpToPxInt(3);
        DrawableAttributes attributes = drawableBuilderSetRectangle.attributes;
        attributes.topLeftRadius = radiusTopLeft;
        attributes.topRightRadius = radiusTopRight;
        attributes.bottomRightRadius = radiusBottomRight;
        attributes.bottomLeftRadius = radiusBottomLeft;
        Drawable drawableBuild = drawableBuilderSetRectangle.build();
        // i is a string resource id, not text to display.
        textView.setText(i);
        textView.setTextColor(feedbackSettings.getLinkColor().argb());
        RippleMaskBuilder dimensionsKt = new RippleMaskBuilder();
        dimensionsKt.drawable = drawableBuild;
        textView.setBackground(dimensionsKt.build());
    }
}
