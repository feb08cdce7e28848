/*
 * Dagger factory method that gets the Play app-update manager from the app module for the given
 * context and rejects a null result.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.android.play.core.appupdate.AppUpdateManager;

public abstract class StorageProvider implements Factory {
    public static AppUpdateManager provideStorage(AppModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideAppUpdateManager(context));
    }
}
