package feedback.ui;

import c8.j_2;

import java.util.ArrayList;
import java.util.List;

public final class EmptyListProvider implements c8.d_2 {
    public final ActivityModule module;

    public EmptyListProvider(ActivityModule module) {
        super();
        this.module = module;
    }

    @Override
    public final Object get() {
        // Each call starts from a new, empty ArrayList and hands it out as a List.
        return (List) j_2.e(new ArrayList<>());
    }
}
