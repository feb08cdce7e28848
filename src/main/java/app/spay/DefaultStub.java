/*
 * Stateless AbstractStub subclass used through its single shared instance.
 */
package app.spay;

public final class DefaultStub extends AbstractStub {
    public static final DefaultStub instance = new DefaultStub();
}
