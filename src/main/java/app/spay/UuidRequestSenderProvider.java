package app.spay;

/**
 * Each get call builds a new sender on the channel the injected provider returns.
 */
public final class UuidRequestSenderProvider implements c8.d_2 {
    public final g9.a_2 eventChannel;

    public UuidRequestSenderProvider(g9.a_2 eventChannel) {
        this.eventChannel = eventChannel;
    }

    @Override
    public final Object get() {
        EventChannel channel = (EventChannel) eventChannel.get();
        return (UuidRequestSender) c8.j_2.e(new UuidRequestSender(channel));
    }
}
