package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends z9.a_2 {

    /**
     * Upper bound is exclusive; min must be below max or it throws.
     */
    @Override public int f(int min, int max) {
        return ThreadLocalRandom.current().nextInt(min, max);
    }

    @Override public Random h() {
        return ThreadLocalRandom.current();
    }
}
