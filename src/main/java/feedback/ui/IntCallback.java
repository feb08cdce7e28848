/*
 * Single-method callback that receives an int index.
 */
package feedback.ui;

public interface IntCallback {
  void onIndexChanged(int index);
}
