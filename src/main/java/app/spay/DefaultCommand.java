/*
 * Stateless Command implementation used through its single shared INSTANCE.
 */
package app.spay;

public final class DefaultCommand implements Command {
   public static final DefaultCommand INSTANCE = new DefaultCommand();
}
