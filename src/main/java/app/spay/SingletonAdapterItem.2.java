package app.spay;

public final class SingletonAdapterItem extends BaseAdapterItem {

    /**
     * Single shared instance. Reuse it instead of constructing another.
     */
    public static final SingletonAdapterItem INSTANCE = new SingletonAdapterItem();
}
