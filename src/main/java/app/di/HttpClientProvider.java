/*
 * Dagger factory method that builds the OkHttp client through the app module from eight
 * dependencies: preference storage, context, error mapper, endpoint provider, remote config, Gson,
 * event channel and a coroutine scope. A null result throws.
 */
package app.di;

import android.content.Context;

import app.mvvm.ErrorMapper;
import app.mvvm.EventChannel;

import com.google.gson.Gson;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.remote.EndpointProvider;

public abstract class HttpClientProvider implements Factory {
    /**
     * The API service factory takes this client, so it has to resolve before the service is built,
     * and all eight arguments must be ready first.
     */
    public static OkHttpClient provideHttpClient(AppModule appModule, PreferenceStorage preferenceStorage, Context context, ErrorMapper errorMapper, EndpointProvider endpointProvider, RemoteConfigManager remoteConfigManager, Gson gson, EventChannel eventChannel, CoroutineScope scope) {
        return Preconditions.checkNotNullFromProvides(appModule.provideOkHttpClient(preferenceStorage, context, errorMapper, endpointProvider, remoteConfigManager, gson, eventChannel, scope));
    }
}
