package ru.cynetro.vseinstrumenti.extensions;

import android.content.Context;

import com.faltenreich.skeletonlayout.a_2;

import ru.cynetro.vseinstrumenti.R;

public abstract class SkeletonExtensionsKt {

    public static final a_2 applySkeletonStyle(a_2.a_3 builder,
                                               Context context) {
        a_2 skeleton = builder.a(context);

        // getDimension returns pixels, already scaled for the display.
        float radius = context.getResources().getDimension(R.dimen.corner_radius_small);
        skeleton.m(radius);
        skeleton.n(30);
        skeleton.l(ContextExtensionsKt.getColorCompat(context, R.color.c_f0f4f9));
        skeleton.q(1000L);

        return skeleton;
    }

}
