/*
 * Static helpers around Kotlin's Random: building XorWowRandom from an int or long seed, building
 * and throwing the empty-range error, floor of log2, drawing an int from an inclusive IntSpan, and
 * taking the top bits of an int for nextBits.
 */
package app.random2;

import ranges.IntSpan;

import kotlin.random.Random;
import kotlin.random.XorWowRandom;

public abstract class RandomHelpersKt {

    public static final Random xorWowFromInt(int seed) {
        // seed >> 31 sign-extends, so the second word is 0 for a non-negative seed and -1 for a
        // negative one.
        return new XorWowRandom(seed, seed >> 31);
    }

    public static final Random xorWowFromLong(long seed) {
        // The first word is the low 32 bits of the seed and the second is the high 32 bits.
        return new XorWowRandom((int) seed, (int) (seed >> 32));
    }

    public static final String emptyRangeMessage(Object fromInclusive, Object toExclusive) {
        return "Random range is empty: [" + fromInclusive + ", " + toExclusive + ").";
    }


    public static final void checkRangeNotEmpty(int fromInclusive, int toExclusive) {
        if (toExclusive <= fromInclusive) {
            throw new IllegalArgumentException(emptyRangeMessage(fromInclusive, toExclusive).toString());
        }
    }

    public static final int floorLog2(int x) {
        // Example: x = 8 has 28 leading zeros, giving 3; x = 0 gives -1.
        return 31 - Integer.numberOfLeadingZeros(x);
    }

    public static final int nextIntInRange(Random $this$nextInt, IntSpan range) {
        if (!range.isEmpty()) {
            // last + 1 cannot overflow here. When last is Integer.MAX_VALUE, the range is shifted
            // down by one and the result shifted back up. If the span is the whole int range, a
            // plain nextInt() covers it.
            if (range.getLast() < Integer.MAX_VALUE) {
                return $this$nextInt.nextInt(range.getFirst(), range.getLast() + 1);
            }
            if (range.getFirst() > Integer.MIN_VALUE) {
                return $this$nextInt.nextInt(range.getFirst() - 1, range.getLast()) + 1;
            }
            return $this$nextInt.nextInt();
        }
        throw new IllegalArgumentException("Cannot get random in empty range: " + range);
    }

    public static final int takeHighBits(int $this$takeHighBits, int bitCount) {
        // Example: bitCount 3 shifts right by 29, keeping the top 3 bits. The mask is -1 for a
        // positive bitCount and 0 for bitCount 0, so 0 bits yields 0 and not the whole int.
        return $this$takeHighBits >>> (32 - bitCount) & (-bitCount) >> 31;
    }
}
