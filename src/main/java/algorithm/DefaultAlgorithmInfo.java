/*
 * Fixed algorithm info that reports an empty name and is enabled on every call.
 */
package algorithm;

public class DefaultAlgorithmInfo implements AlgorithmInfoSource {
    @Override
    public String getName() {
        return "";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
