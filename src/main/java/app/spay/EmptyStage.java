/*
 * Stateless Stage subclass used through its single shared instance.
 */
package app.spay;

public final class EmptyStage extends Stage {
    public static final EmptyStage instance = new EmptyStage();
}
