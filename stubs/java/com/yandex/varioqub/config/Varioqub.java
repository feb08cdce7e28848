/*
 * Stand-in for Yandex Varioqub (com.yandex.varioqub:config, served by no registry), a remote
 * config service that can't be had here. There is no server and so no experiment values: a fetch
 * after init reports success with an empty config, activation calls back at once, and every read
 * gives the caller's default. Only the members the app calls are here.
 */
package com.yandex.varioqub.config;

import android.content.Context;

import com.yandex.varioqub.appmetricaadapter.AppMetricaAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class Varioqub {
    private static VarioqubSettings settings;

    private static final VarioqubApi API = (key, defaultValue) -> defaultValue;

    private Varioqub() {
    }

    public static void init(VarioqubSettings varioqubSettings, AppMetricaAdapter adapter, Context context) {
        settings = varioqubSettings;
    }

    public static VarioqubApi getInstance() {
        return API;
    }

    public static void fetchConfig(OnFetchCompleteListener listener) {
        if (settings == null) {
            listener.onError("Varioqub is not initialised", FetchError.INTERNAL_ERROR);
            return;
        }
        listener.onSuccess();
    }

    public static void activateConfig(Function0<Unit> onActivated) {
        if (onActivated != null) onActivated.invoke();
    }
}
