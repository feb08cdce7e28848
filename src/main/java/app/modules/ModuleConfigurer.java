package app.modules;

import Ia.d_2;

public class ModuleConfigurer implements d_2.c_2, za.a_2 {

    /**
     * Instances come only from create(), which returns a new one each call.
     */
    private ModuleConfigurer() {
    }

    public static za.a_2 create() {
        return new ModuleConfigurer();
    }

    @Override public void a(d_2.b_2 builder) {
        builder.h(new Ba.a_2());
    }
}
