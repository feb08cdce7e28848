package feedback.ui;

import android.graphics.drawable.RippleDrawable;

import java.lang.reflect.Field;

/**
 * Reaches the fields of GradientDrawable's constant state and the ripple's mask radius, which
 * have no public setters.
 */
public final class ReflectionHelper {
    public static final Class<?> gradientStateClass = findClass("android.graphics.drawable.GradientDrawable$GradientState");

    private ReflectionHelper() {
    }

    private static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return Object.class;
        }
    }

    /** The named field of the class, made accessible; throws NoSuchFieldException when absent. */
    public static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** A radius below 0 keeps the ripple's own. */
    public static void setMaskRadius(RippleDrawable drawable, int radius) {
        if (radius < 0) {
            return;
        }
        drawable.setRadius(radius);
    }
}
