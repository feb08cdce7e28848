/*
 * Dagger factory that pulls an EmailLayoutBinding from holderProvider on each get() and returns
 * its editText; Preconditions.checkNotNullFromProvides throws if that field is null.
 */
package feedback.ui;

import androidx.appcompat.widget.AppCompatEditText;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditTextFactory2 implements dagger.internal.Factory {

    public final ScreenModule module;
    public final Provider holderProvider;

    public EditTextFactory2(ScreenModule field, Provider editText) {
        super();
        this.module = field;
        this.holderProvider = editText;
    }

    @Override
    public final Object get() {
        EmailLayoutBinding holder = (EmailLayoutBinding) this.holderProvider.get();
        return Preconditions.checkNotNullFromProvides(holder.editText);
    }
}
