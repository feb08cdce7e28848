/*
 * Singleton marker item with no fields, shared through INSTANCE.
 */
package app.spay;

public final class ResultState extends BaseAdapterItem {
    public static final ResultState INSTANCE = new ResultState();
}
