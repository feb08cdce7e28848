package textinput;

public interface ComposableContentSlot {
   /**
    * Renders content using the supplied composer.
    */
   void renderContent(v9.p_2 content, androidx.compose.runtime.p_2 composer, int changed);
}
