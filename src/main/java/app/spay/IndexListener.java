/*
 * Callback that receives a changed integer index.
 */
package app.spay;

public interface IndexListener {
    void onIndexChanged(int i);
}
