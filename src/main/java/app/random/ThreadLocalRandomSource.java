/*
 * Kotlin platform random backed by ThreadLocalRandom, looked up on each call so every thread uses
 * its own generator.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends kotlin.random.AbstractPlatformRandom {

    @Override public int nextInt(int min, int max) {
        return ThreadLocalRandom.current().nextInt(min, max);
    }

    @Override public Random getImpl() {
        return ThreadLocalRandom.current();
    }
}
