/*
 * Turns a ConfirmWrongCodeDescription into a display string: a TextContent yields its own text,
 * while an Amount is looked up as a string resource and formatted with its arguments.
 */
package app.spay;

import android.content.Context;

import java.util.Arrays;

import kotlin.NoWhenBranchMatchedException;

public abstract class UiTextResolver {

  public static final String resolve(ConfirmWrongCodeDescription description, Context context) {
    if (description instanceof TextContent) {
      return ((TextContent) description).getText().toString();
    }
    if (!(description instanceof Amount)) {
      // Any other subtype throws NoWhenBranchMatchedException.
      throw new NoWhenBranchMatchedException();
    }
    Amount amount = (Amount) description;
    // With no arguments the resource is returned unformatted; args of a TextContent "5" and the
    // number 3 instead lead to getString(resId, "5", 3).
    if (amount.args.isEmpty()) {
      return context.getString(amount.resId);
    }
    int size = amount.args.size();
    Object[] formatArgs = new Object[size];
    for (int i = 0; i < size; i++) {
      Object arg = amount.args.get(i);
      // Nested text arguments are resolved before formatting
      if (arg instanceof ConfirmWrongCodeDescription) {
        arg = UiTextResolver.resolve((ConfirmWrongCodeDescription) arg, context);
      }
      formatArgs[i] = arg;
    }
    return context.getString(amount.resId, Arrays.copyOf(formatArgs, size));
  }
}
