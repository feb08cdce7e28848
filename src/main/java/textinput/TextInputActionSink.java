/*
 * Declares one method that takes a no-argument block.
 */
package textinput;

public interface TextInputActionSink {
   void runBlock(kotlin.jvm.functions.Function0 block);
}
