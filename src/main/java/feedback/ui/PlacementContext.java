/*
 * Source of placement attributes, passed in when a campaign session is created.
 */
package feedback.ui;

import java.util.Map;

public interface PlacementContext {

    Map getAttributes();
}
