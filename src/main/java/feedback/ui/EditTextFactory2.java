package feedback.ui;

import androidx.appcompat.widget.AppCompatEditText;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditTextFactory2 implements dagger.internal.Factory {

    public final EditTextModule module;
    public final Provider holderProvider;

    public EditTextFactory2(EditTextModule field, Provider editText) {
        super();
        this.module = field;
        this.holderProvider = editText;
    }

    @Override
    public final Object get() {
        EditTextHolder holder = (EditTextHolder) this.holderProvider.get();
        // Hands out the holder's own editText rather than creating a view, so both share it.
        return (AppCompatEditText) Preconditions.checkNotNullFromProvides(holder.editText);
    }
}
