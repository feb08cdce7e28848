package app.spay;

public final class ViewModelFactory2 implements c8.d_2 {

    public final ReviewBlockBinding factory;

    public ViewModelFactory2(ReviewBlockBinding viewBindingFactory) {
        this.factory = viewBindingFactory;
    }

    @Override
    public ButtonBarBinding get() {
        // Every call returns a new ButtonBarBinding and keeps no copy.
        return (ButtonBarBinding) c8.j_2.e(new ButtonBarBinding());
    }
}
