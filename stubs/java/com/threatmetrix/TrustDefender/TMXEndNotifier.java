/*
 * Stand-in for the device risk profiler's SDK (an outside program that can't be had here), used by
 * ru/evtatia/sdk/tmx: receives the result of a profiling run.
 */
package com.threatmetrix.TrustDefender;

public interface TMXEndNotifier {
    void complete(TMXProfilingHandle.Result result);
}
