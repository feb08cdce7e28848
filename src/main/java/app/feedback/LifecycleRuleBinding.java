/*
 * Runtime-visible annotation holding a single UxFbLifecycleRule value, readable by reflection.
 */
package app.feedback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import ru.ixrenia.pub.sdk.UxFbLifecycleRule;

@Retention(RetentionPolicy.RUNTIME)
public @interface LifecycleRuleBinding {
    UxFbLifecycleRule lifecycleRule();
}
