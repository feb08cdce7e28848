/*
 * Reports a usage location for a lookup. The first form turns its scope owner and name into
 * strings and delegates to the named form. Each form returns at once when the tracker is the
 * disabled singleton, and otherwise reads the location.
 */
package app.diagnostics;

import kotlin.reflect.jvm.internal.impl.descriptors.E_2;
import kotlin.reflect.jvm.internal.impl.descriptors.d_2;

import lookup.UsageLocation;
import lookup.UsageTracker;

import naming.SimpleName;

public abstract class LocationLogger {
    public static final void logLocationFor(UsageTracker tracker, UsageLocation location, E_2 scopeOwner, SimpleName name) {
        logLocationNamed(tracker, location, scopeOwner.e().b(), name.asText());
    }

    public static final void logLocationNamed(UsageTracker tracker, UsageLocation location, String scopeName, String name) {
        // This is an identity check against the singleton, so any other tracker instance, even one
        // that behaves like it, carries on to read the location.
        if (tracker == UsageTracker.Disabled.INSTANCE) {
            return;
        }
        location.getLocation();
    }

    public static final void logLocation(UsageTracker tracker, UsageLocation location, d_2 descriptor, SimpleName name) {
        if (tracker == UsageTracker.Disabled.INSTANCE) {
            return;
        }
        location.getLocation();
    }
}
