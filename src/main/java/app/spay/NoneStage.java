/*
 * Another field-free Stage, exposed as one shared INSTANCE object.
 */
package app.spay;

public final class NoneStage extends Stage {
    public static final NoneStage INSTANCE = new NoneStage();
}
