package app.di;

import kotlinx.coroutines.M_2;
import kotlinx.coroutines.N0_2;
import kotlinx.coroutines.N_2;
import kotlinx.coroutines.Y_2;

public final class CoroutineScopes {
    public static final CoroutineScopes INSTANCE = new CoroutineScopes();

    private CoroutineScopes() {
    }

    public final M_2 createIoScope() {
        // Each call builds a new scope object, and nothing is cached.
        return N_2.a(N0_2.b(null, 1, null).plus(Y_2.c().m0()));
    }
}
