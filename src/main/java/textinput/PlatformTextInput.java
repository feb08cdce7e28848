/*
 * Receives edit commands on an EditBuffer, with optional IME options and semantics that default to
 * null and to doing nothing. NoOpPlatformTextInput backs EMPTY, and its private constructor keeps
 * INSTANCE the only instance.
 */
package textinput;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public interface PlatformTextInput {
   /**
    * An implementation of [PlatformTextInput] that ignores every edit.
    */
   PlatformTextInput.NoOpPlatformTextInput EMPTY = PlatformTextInput.NoOpPlatformTextInput.INSTANCE;

   void onEditCommand(EditBuffer ops);

   default KeyboardOptions getImeOptions() {
      return null;
   }

   default void applySemantics(SemanticsPropertyReceiver semantics) {
   }

   final class NoOpPlatformTextInput implements PlatformTextInput {
      static final NoOpPlatformTextInput INSTANCE = new NoOpPlatformTextInput();

      private NoOpPlatformTextInput() {
      }

      @Override
      public void onEditCommand(EditBuffer ops) {}
   }
}
