package app.mvvm;

import H8.g_2;
import H8.j_2;
import H8.k_2;
import H8.l_2;
import H8.o_2;
import H8.s_2;
import H8.t_2;

/**
 * Stream transformers, one per stream type. Each subscribes upstream on e9.a_2.c() and delivers
 * results on J8.a_2.a().
 */
public abstract class RxSchedulersKt {

    private static final H8.c_2 applyCompletable(H8.a_2 upstream) {
        return upstream.n(e9.a_2.c()).j(J8.a_2.a());
    }

    public static final H8.d_2 ioMainCompletable() {
        return RxSchedulersKt::applyCompletable;
    }

    private static final nb.a_2 applyMaybe(H8.e_2 upstream) {
        return upstream.x(e9.a_2.c()).n(J8.a_2.a());
    }

    public static final g_2 ioMainMaybe() {
        return RxSchedulersKt::applyMaybe;
    }

    private static final s_2 applyObservable(o_2 upstream) {
        return upstream.B(e9.a_2.c()).v(J8.a_2.a());
    }

    public static final t_2 ioMainObservable() {
        return RxSchedulersKt::applyObservable;
    }

    private static final k_2 applyFlowable(j_2 upstream) {
        return upstream.W(e9.a_2.c()).M(J8.a_2.a());
    }

    public static final l_2 ioMainFlowable() {
        return RxSchedulersKt::applyFlowable;
    }
}
