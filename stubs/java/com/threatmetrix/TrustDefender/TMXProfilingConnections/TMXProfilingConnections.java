/*
 * Stand-in for the device risk profiler's SDK (an outside program that can't be had here), used by
 * ru/evtatia/sdk/tmx: how the profiler reaches its server (the default connections).
 */
package com.threatmetrix.TrustDefender.TMXProfilingConnections;

public class TMXProfilingConnections {
}
