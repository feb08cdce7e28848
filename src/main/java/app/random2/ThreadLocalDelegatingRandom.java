/*
 * Supplies DelegatingRandom with whatever randomHolder.get() returns, fetched again on every call.
 */
package app.random2;

public final class ThreadLocalDelegatingRandom extends DelegatingRandom {

    private final RandomThreadLocal randomHolder = new RandomThreadLocal();

    @Override
    public java.util.Random currentRandom() {
        return randomHolder.get();
    }
}
