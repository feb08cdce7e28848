package app.spay;

/** A command of the SDK; each command is a shared instance. */
public interface Command {
}
