package app.spay;

/**
 * Empty AbstractStub subclass that is used through a shared INSTANCE singleton.
 */
public final class DefaultLocaleOption extends AbstractStub {

    public static final DefaultLocaleOption INSTANCE = new DefaultLocaleOption();
}
