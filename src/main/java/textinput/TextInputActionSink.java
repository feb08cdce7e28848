package textinput;

public interface TextInputActionSink {
   /**
    * Runs the given block, and the implementation decides when.
    */
   void runBlock(v9.a_2 block);
}
