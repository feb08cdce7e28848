package app.spay;

/**
 * Single shared stage, distinguished from EmptyStage only by its type.
 */
public final class DefaultStage extends Stage {
    public static final DefaultStage instance = new DefaultStage();
}
