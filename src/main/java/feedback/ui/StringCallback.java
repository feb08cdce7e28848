/*
 * Single-method callback that receives one String message.
 */
package feedback.ui;

public interface StringCallback {
  void onMessage(String msg);
}
