/*
 * Stand-in for the map SDK (com.yandex.android:maps.mobile, served by no registry): no tiles are
 * drawn; the camera, the map objects and the listeners work as the app calls them.
 */
package com.yandex.runtime.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

/** An icon for the map: an id that names it and the bitmap it draws. */
public abstract class ImageProvider {
    public ImageProvider() {
    }

    public abstract String getId();

    public abstract Bitmap getImage();

    /** The icon of a drawable resource, drawn at its own size. */
    public static ImageProvider fromResource(Context context, int resourceId) {
        Context application = context.getApplicationContext();
        return new ImageProvider() {
            @Override
            public String getId() {
                return "res_" + resourceId;
            }

            @Override
            public Bitmap getImage() {
                Drawable drawable = ContextCompat.getDrawable(application, resourceId);
                int width = drawable == null ? 1 : Math.max(drawable.getIntrinsicWidth(), 1);
                int height = drawable == null ? 1 : Math.max(drawable.getIntrinsicHeight(), 1);
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                if (drawable != null) {
                    drawable.setBounds(0, 0, width, height);
                    drawable.draw(new Canvas(bitmap));
                }
                return bitmap;
            }
        };
    }
}
