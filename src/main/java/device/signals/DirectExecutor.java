package device.signals;

import java.util.concurrent.Executor;

/**
 * Executes tasks on the current thread, ignoring any {@link NullPointerException}
 * they throw.
 */
public final class DirectExecutor implements Executor {
  @Override
  public final void execute(Runnable command) {
    try{
      command.run();
    }catch (NullPointerException ignored){
    }
  }
}
