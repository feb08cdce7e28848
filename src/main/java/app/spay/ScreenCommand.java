package app.spay;

/** A command to an SDK screen; each command is a shared instance. */
public abstract class ScreenCommand {
}
