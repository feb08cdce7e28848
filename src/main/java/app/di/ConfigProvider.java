/*
 * Dagger factory method that returns the app module's event channel and rejects a null result.
 */
package app.di;

import app.mvvm.EventChannel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ConfigProvider implements Factory {
    public static EventChannel provideConfig(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideEventChannel());
    }
}
