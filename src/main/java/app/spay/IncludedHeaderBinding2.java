/*
 * Exposes the shared IncludedHeaderDefaults instance as an interface constant.
 */
package app.spay;

public interface IncludedHeaderBinding2 {

    IncludedHeaderDefaults instance = IncludedHeaderDefaults.INSTANCE;
}
