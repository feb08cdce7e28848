/*
 * withBlock wraps a two-argument block as a TextInputBlock and joins it to the given input through
 * combine, which pairs two inputs in a ChainedPlatformTextInput.
 */
package textinput;

public abstract class TextInputChaining {
   public static final PlatformTextInput withBlock(PlatformTextInput input, kotlin.jvm.functions.Function2 block) {
      return combine(input, new TextInputBlock(block));
   }

   public static final PlatformTextInput combine(PlatformTextInput first, PlatformTextInput other) {
      return new ChainedPlatformTextInput(first, other);
   }
}
