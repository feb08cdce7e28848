/*
 * Intent helpers: one checks whether any activity can handle an intent, the other adds UTM
 * referral data to an intent's URI.
 */
package ru.cynetro.vseinstrumenti.extensions;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public abstract class IntentExtensionsKt {

    public static final boolean canResolve(Intent intent, PackageManager pm) {
        // resolveActivity returns null when no activity matches the intent.
        return intent.resolveActivity(pm) != null;
    }

    public static final void mergeData(Intent intent, Uri utmUri) {
        Uri intentData = intent.getData();
        Uri data = intentData != null ? UriExtKt.addUtmReferrerIfNeeded(intentData, utmUri.toString()) : null;
        // setData also clears any MIME type set on the intent. An intent without data keeps null
        // data, and utmUri is then never read.
        intent.setData(data);
    }

}
