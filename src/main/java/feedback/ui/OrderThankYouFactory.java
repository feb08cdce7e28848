/*
 * A provider that makes a new RubricatorViewModel on each get call from the provided context.
 * checkNotNullFromProvides throws on null, which a constructed object never is.
 */
package feedback.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Opens the request queue's database with the context its provider yields.
 */
public final class OrderThankYouFactory implements Factory {
    public final Provider contextProvider;

    public OrderThankYouFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNullFromProvides(new RubricatorViewModel((Context) contextProvider.get()));
    }
}
