/*
 * Stage subclass with no fields, exposed as one shared INSTANCE object.
 */
package app.spay;

public final class InitialStage extends Stage {
    public static final InitialStage INSTANCE = new InitialStage();
}
