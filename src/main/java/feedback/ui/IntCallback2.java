/*
 * Single-method callback that receives one int value.
 */
package feedback.ui;

public interface IntCallback2  {
    void onValue(int intVal);
}
