/*
 * Dagger factory that builds a new UuidRequestSender on every get call, around the EventChannel
 * from its provider.
 */
package app.spay;

public final class UuidRequestSenderProvider implements dagger.internal.Factory {
    public final javax.inject.Provider eventChannel;

    public UuidRequestSenderProvider(javax.inject.Provider eventChannel) {
        this.eventChannel = eventChannel;
    }

    @Override
    public final Object get() {
        EventChannel channel = (EventChannel) eventChannel.get();
        // checkNotNullFromProvides passes the new object through unchanged.
        return dagger.internal.Preconditions.checkNotNullFromProvides(new UuidRequestSender(channel));
    }
}
