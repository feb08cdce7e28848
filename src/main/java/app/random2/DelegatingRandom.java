package app.random2;

import kotlin.random.Random;

/**
 * Kotlin {@link Random} that forwards every call to the {@link java.util.Random} returned by {@link #currentRandom()}.
 */
public abstract class DelegatingRandom extends Random {

    /**
     * Read on every call, so successive draws may come from different java.util.Random instances.
     */
    public abstract java.util.Random currentRandom();

    @Override
    public int nextBits(int bitCount) {
        // Keeps the top bitCount bits of one nextInt. Bit count 8 gives 0..255, and bit count 0
        // gives 0.
        return RandomHelpersKt.takeHighBits(currentRandom().nextInt(), bitCount);
    }

    @Override
    public boolean nextBoolean() {
        return currentRandom().nextBoolean();
    }


    @Override
    public int nextInt() {
        return currentRandom().nextInt();
    }

    @Override
    public int nextInt(int until) {
        return currentRandom().nextInt(until);
    }

    @Override
    public long nextLong() {
        return currentRandom().nextLong();
    }

}
