package feedback.ui;

import c8.d_2;
import c8.j_2;

/**
 * Returns a new CurrentActivityHelper on each get(). The placeholder is only dereferenced.
 */
public final class ModelFactory implements d_2 {
  public final Placeholder placeholder;

  public ModelFactory(Placeholder placeholder) {
    this.placeholder = placeholder;
  }

  @Override
  public final Object get() {
    Placeholder placeholder = this.placeholder;
    placeholder.getClass();
    return (CurrentActivityHelper) j_2.e(new CurrentActivityHelper());
  }
}
