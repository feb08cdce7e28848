/*
 * Builds the app's skeleton-loading config. It starts from the default config from
 * SkeletonConfigDefaults, then overrides the corner radius, shimmer angle, mask colour and shimmer
 * duration, and returns the same object.
 */
package ru.cynetro.vseinstrumenti.extensions;

import android.content.Context;

import com.faltenreich.skeletonlayout.SkeletonConfig;

import ru.cynetro.vseinstrumenti.R;

public abstract class SkeletonExtensionsKt {

    public static final SkeletonConfig applySkeletonStyle(SkeletonConfig.Companion builder,
                                               Context context) {
        SkeletonConfig skeleton = SkeletonConfigDefaults.defaultSkeletonConfig(builder, context);

        // getDimension returns the dimension as a float in pixels for the current display.
        float radius = context.getResources().getDimension(R.dimen.corner_radius_small);
        skeleton.setMaskCornerRadius(radius);
        skeleton.setShimmerAngle(30);
        skeleton.setMaskColor(ContextExtensionsKt.getColorCompat(context, R.color.c_f0f4f9));
        // One shimmer pass lasts 1000 ms.
        skeleton.setShimmerDurationInMillis(1000L);

        return skeleton;
    }

}
