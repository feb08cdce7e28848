/*
 * Declares a composable hook that renders a content lambda using the caller's Composer.
 */
package textinput;

public interface ComposableContentSlot {
   void renderContent(kotlin.jvm.functions.Function2 content, androidx.compose.runtime.Composer composer, int changed);
}
