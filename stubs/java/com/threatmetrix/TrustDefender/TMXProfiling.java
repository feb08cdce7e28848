/*
 * Stand-in for the device risk profiler's SDK (an outside program that can't be had here), used by
 * ru/evtatia/sdk/tmx: no device data is collected or sent. A run answers on another thread, as the
 * real one does: TMX_OK with its session id once init was given an org id, a context and a server,
 * TMX_NotYet when asked before init, TMX_InvalidOrgID for a config without an org id.
 */
package com.threatmetrix.TrustDefender;

import java.util.UUID;

public final class TMXProfiling {
    private static final TMXProfiling INSTANCE = new TMXProfiling();

    private volatile TMXConfig config;

    private TMXProfiling() {
    }

    public static TMXProfiling getInstance() {
        return INSTANCE;
    }

    public void init(TMXConfig config) {
        this.config = config;
    }

    /** Profiles under a new session id. */
    public TMXProfilingHandle profile(TMXEndNotifier notifier) {
        return profile(UUID.randomUUID().toString(), notifier);
    }

    /** Profiles under the caller's session id. */
    public TMXProfilingHandle profile(String sessionId, TMXEndNotifier notifier) {
        TMXConfig current = config;
        TMXStatusCode status;
        if (current == null) {
            status = TMXStatusCode.TMX_NotYet;
        } else if (current.orgId == null || current.orgId.isEmpty()) {
            status = TMXStatusCode.TMX_InvalidOrgID;
        } else if (current.context == null || current.fpServer == null) {
            status = TMXStatusCode.TMX_Internal_Error;
        } else {
            status = TMXStatusCode.TMX_OK;
        }
        TMXProfilingHandle.Result result = new TMXProfilingHandle.Result(sessionId, status);
        Thread worker = new Thread(() -> notifier.complete(result), "TMXProfiling");
        worker.setDaemon(true);
        worker.start();
        return new TMXProfilingHandle(sessionId);
    }
}
