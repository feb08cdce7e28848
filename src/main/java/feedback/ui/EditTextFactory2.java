package feedback.ui;

import androidx.appcompat.widget.AppCompatEditText;

import c8.j_2;

import g9.a_2;

public final class EditTextFactory2 implements c8.d_2 {

    public final EditTextModule module;
    public final a_2 holderProvider;

    public EditTextFactory2(EditTextModule field, a_2 editText) {
        super();
        this.module = field;
        this.holderProvider = editText;
    }

    @Override
    public final Object get() {
        EditTextHolder holder = (EditTextHolder) this.holderProvider.get();
        // Hands out the holder's own editText rather than creating a view, so both share it.
        return (AppCompatEditText) j_2.e(holder.editText);
    }
}
