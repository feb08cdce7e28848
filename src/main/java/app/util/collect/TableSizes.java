package app.util.collect;

public abstract class TableSizes {
    // smallest power of two that is not less than the given value
    public static int tableSizeFor(int expectedDegree) {
        return 1 << 32 - Integer.numberOfLeadingZeros(expectedDegree - 1);
    }
}
