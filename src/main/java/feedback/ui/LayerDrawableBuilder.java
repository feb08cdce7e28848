/*
 * Collects drawables with per-layer insets, and build() turns them into one LayerDrawable whose
 * layer order matches the order of addLayer calls. setInset and setInsetTop change only the most
 * recently added entry. With no layer added, CollectionsKt.last throws NoSuchElementException, so
 * addLayer must come first. Every layer gets an id equal to its index and gravity 0, and padding
 * is reset to zero.
 */
package feedback.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

/**
 * Inset setters write to the entry that CollectionsKt.last returns from layers rather than taking an index.
 */
public final class LayerDrawableBuilder {
  public final ArrayList layers = new ArrayList();

  /**
   * Writes one value to all four sides of the last layer, with the top written through
   * setInsetTop. For example, setInset(8) leaves left, top, right and bottom at 8.
   */
  public final LayerDrawableBuilder setInset(int start) {
    ((LayerEntry) CollectionsKt.last(this.layers)).insetLeft = start;
    final LayerDrawableBuilder builder =
        LayerDrawableBuilder.this.setInsetTop(start);
    ((LayerEntry) CollectionsKt.last(builder.layers)).insetRight = start;
    ((LayerEntry) CollectionsKt.last(builder.layers)).insetBottom = start;
    return LayerDrawableBuilder.this;
  }

  public final LayerDrawableBuilder addLayer(
      Drawable drawable) {
    layers.add(new LayerEntry(drawable));
    return this;
  }

  public final LayerDrawable build() {
    ArrayList entries = this.layers;
    // Pre-sizes the list to the entry count, since collectionSizeOrDefault returns a collection's
    // size.
    Collection drawables = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
    Iterator iterator = entries.iterator();

    while(iterator.hasNext()) {
      LayerEntry entry = (LayerEntry)iterator.next();
      drawables.add(entry.drawable);
    }

    // The array keeps list order, which becomes the layer indices 0..n-1 used by the loop below.
    Drawable[] drawableArray = (Drawable[])drawables.toArray(new Drawable[0]);
    LayerDrawable layerDrawable = new LayerDrawable(drawableArray);
    int i = 0;

    for(int size = this.layers.size(); i < size; ++i) {
      LayerEntry layer = (LayerEntry)this.layers.get(i);
      layerDrawable.setLayerInset(i, layer.insetLeft, layer.insetTop, layer.insetRight, layer.insetBottom);
      // Runs only if either relative inset differs from Integer.MIN_VALUE, the unset marker the
      // LayerEntry constructor assigns.
      if (layer.startInset != Integer.MIN_VALUE || layer.endInset != Integer.MIN_VALUE) {
        layerDrawable.setLayerInsetRelative(i, layer.startInset, layer.insetTop, layer.endInset, layer.insetBottom);
      }

      // The id equals the index, so layers can be found by their position.
      layerDrawable.setId(i, i);
      layerDrawable.setLayerGravity(i, 0);
      layerDrawable.setLayerInsetStart(i, layer.startInset);
      layerDrawable.setLayerInsetEnd(i, layer.endInset);
    }

    // Mode 0 is LayerDrawable.PADDING_MODE_NEST, and the explicit and relative padding are then
    // set to zero.
    layerDrawable.setPaddingMode(0);
    layerDrawable.setPadding(0, 0, 0, 0);
    layerDrawable.setPaddingRelative(0, 0, 0, 0);
    return layerDrawable;
  }

  public final LayerDrawableBuilder setInsetTop(int start) {
    ((LayerEntry) CollectionsKt.last(this.layers)).insetTop = start;
    return LayerDrawableBuilder.this;
  }

  /**
   * One pending layer. Its four absolute insets start at 0 and can change, while start and end
   * stay fixed at Integer.MIN_VALUE.
   */
  public static final class LayerEntry {
    public final Drawable drawable;
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;
    public final int startInset;
    public final int endInset;

    public LayerEntry(Drawable drawable) {
      this.drawable = drawable;
      this.startInset = Integer.MIN_VALUE;
      this.endInset = Integer.MIN_VALUE;
    }
  }
}
