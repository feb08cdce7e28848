/*
 * One-shot wrapper around a value. The first handleIfNotHandled call runs its action with the
 * content, and later calls do nothing.
 */
package app.spay;

public final class ConsumableEvent {
    public final Object content;
    public boolean hasBeenHandled;

    public ConsumableEvent(Object value) {
        this.content = value;
    }

    public final void handleIfNotHandled(kotlin.jvm.functions.Function1 action) {
        if (!this.hasBeenHandled) {
            // The flag is set before the action runs. If the action throws, the event still counts
            // as handled, and a nested call from inside the action is skipped.
            this.hasBeenHandled = true;
            action.invoke(this.content);
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Event(content=");
        sb.append(this.content);
        sb.append(", hasBeenHandled=");
        sb.append(this.hasBeenHandled);
        sb.append(")");
        return sb.toString();
    }
}
