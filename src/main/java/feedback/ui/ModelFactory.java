/*
 * Each get() creates a new CurrentActivityHelper. The Placeholder is only null-checked through
 * getClass().
 */
package feedback.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelFactory implements Factory {
  public final Placeholder placeholder;

  public ModelFactory(Placeholder placeholder) {
    this.placeholder = placeholder;
  }

  @Override
  public final Object get() {
    this.placeholder.getClass();
    return Preconditions.checkNotNullFromProvides(new CurrentActivityHelper());
  }
}
