/*
 * Dagger factory method that gets the error mapper from the app module using Gson and throws if
 * the module returns null.
 */
package app.di;

import app.mvvm.ErrorMapper;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ApiProvider implements Factory {
    public static ErrorMapper provideApi(AppModule appModule, Gson gson) {
        return Preconditions.checkNotNullFromProvides(appModule.provideErrorMapper(gson));
    }
}
