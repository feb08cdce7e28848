/*
 * Dagger factory that returns a new ButtonBarBinding on every get. The ReviewBlockBinding it is
 * given is kept in a field.
 */
package app.spay;

public final class ViewModelFactory2 implements dagger.internal.Factory {

    public final ReviewBlockBinding factory;

    public ViewModelFactory2(ReviewBlockBinding viewBindingFactory) {
        this.factory = viewBindingFactory;
    }

    @Override
    public ButtonBarBinding get() {
        return (ButtonBarBinding) dagger.internal.Preconditions.checkNotNullFromProvides(new ButtonBarBinding());
    }
}
