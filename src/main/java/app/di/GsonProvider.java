/*
 * Dagger factory method that returns the app module's Gson instance, with a null check on the
 * result.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GsonProvider implements Factory {
    public static Gson provideGson(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideGson());
    }
}
