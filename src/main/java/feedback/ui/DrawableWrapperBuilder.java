package feedback.ui;

/**
 * The drawable to inset (in BaseDrawableHolder) and the inset, in px on every side.
 */
public final class DrawableWrapperBuilder extends BaseDrawableHolder {
    public int inset;
}
