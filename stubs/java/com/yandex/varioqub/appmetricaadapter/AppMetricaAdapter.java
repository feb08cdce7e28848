/*
 * Stand-in for Varioqub's AppMetrica adapter (served by no registry): the link that would pass
 * the AppMetrica device id to Varioqub; here it only keeps the context.
 */
package com.yandex.varioqub.appmetricaadapter;

import android.content.Context;

public final class AppMetricaAdapter {
    private final Context context;

    public AppMetricaAdapter(Context context) {
        this.context = context;
    }
}
