/*
 * ScreenCommand subclass with no state of its own, exposed as one shared INSTANCE.
 */
package app.spay;

public final class SingletonScreenCommand extends ScreenCommand {

    public static final SingletonScreenCommand INSTANCE = new SingletonScreenCommand();
}
