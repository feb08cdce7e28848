/*
 * Blurs a bitmap with RenderScript's intrinsic blur into a new ARGB_8888 bitmap of the same size,
 * using the held Application as the RenderScript context.
 */
package feedback.ui;

import android.app.Application;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class BitmapBlurrer {
    public final Application application;

    public BitmapBlurrer(Application application) {
        this.application = application;
    }

    public final Bitmap blur(Bitmap target, int radius) {
        // Only radii 1 to 100 are blurred; any other value returns the input unchanged and leaves
        // it unrecycled.
        if (1 <= radius && radius < 101) {
            Bitmap dest = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
            RenderScript renderScript = RenderScript.create(this.application);
            ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            Allocation tmpIn = Allocation.createFromBitmap(renderScript, target);
            Allocation tmpOut = Allocation.createFromBitmap(renderScript, dest);
            // The radius is divided by four, so 1..100 maps to 0.25..25, which stays within the
            // intrinsic's limit of 25; for example, 40 becomes 10.0.
            intrinsicBlur.setRadius(((float) radius) / 4.0f);
            intrinsicBlur.setInput(tmpIn);
            intrinsicBlur.forEach(tmpOut);
            tmpOut.copyTo(dest);
            // The input bitmap is recycled, so after a blur the caller must use only the returned
            // bitmap.
            target.recycle();
            intrinsicBlur.destroy();
            renderScript.destroy();
            return dest;
        }
        return target;
    }
}
