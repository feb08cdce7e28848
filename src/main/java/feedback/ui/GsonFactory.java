/*
 * Dagger factory that builds a new Gson on each get(), with custom deserializers for
 * TargetingValue, Joda DateTime, BaseResult and LoadImage registered on one GsonBuilder before
 * create(). registerTypeAdapter binds each adapter to exactly that declared type, so a field
 * declared as a subclass of one of these is parsed without it.
 */
package feedback.ui;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import feedback.shared.sdk.api.network.entities.BaseResult;
import feedback.shared.sdk.api.network.entities.LoadImage;
import feedback.shared.sdk.api.network.entities.TargetingValue;

import org.joda.time.DateTime;

import xyz.dramenia.ui.FieldResultDeserializer;
import xyz.dramenia.ui.DateTimeDeserializer;
import xyz.dramenia.ui.ImageLoadDeserializer;
import xyz.dramenia.ui.TargetingValueDeserializer;

public final class GsonFactory implements dagger.internal.Factory {
    public final FeedbackModule module;

    public GsonFactory(FeedbackModule module) {
        super();
        this.module = module;
    }

    @Override
    public final Object get() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(new GsonBuilder().registerTypeAdapter(TargetingValue.class, new TargetingValueDeserializer())
                .registerTypeAdapter(DateTime.class, new DateTimeDeserializer())
                .registerTypeAdapter(BaseResult.class, new FieldResultDeserializer())
                .registerTypeAdapter(LoadImage.class, new ImageLoadDeserializer()).create());
    }
}
