/*
 * Starts and stops editing of one ContentSlot by forwarding to that slot's own session tracker,
 * passing the slot along.
 */
package textinput;

public final class TextFieldSessionHandle {
   private final ContentSlot state;

   public TextFieldSessionHandle(ContentSlot state) {
      this.state = state;
   }

   public final void startEditing() {
      state.getSessionTracker().startEditing(state);
   }

   public final void stopEditing() {
      state.getSessionTracker().stopEditing(state);
   }
}
