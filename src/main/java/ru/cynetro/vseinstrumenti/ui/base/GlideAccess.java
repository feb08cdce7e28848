/*
 * Returns Glide request managers for a context, fragment or view. Each result is cast to
 * GlideRequestManager, so Glide must hand back that subtype, otherwise the call fails with
 * ClassCastException.
 */
package ru.cynetro.vseinstrumenti.ui.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

public abstract class GlideAccess {

    public static GlideRequestManager with(Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

    public static GlideRequestManager with(Fragment fragment) {
        return (GlideRequestManager) Glide.with(fragment);
    }

    public static GlideRequestManager with(View view) {
        return (GlideRequestManager) Glide.with(view);
    }
}
