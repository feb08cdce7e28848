package di;

import ru.cynetro.vseinstrumenti.ui.notifications.NotificationsActivity;
import ru.cynetro.vseinstrumenti.ui.product.media.MediaViewActivity;

/**
 * Implemented by the generated activity component. MediaViewActivityBase and NotificationsActivity cast their
 * component to this type to inject the activity's fields.
 */
public interface ActivityComponent {
    void injectMediaViewActivity(MediaViewActivity instance);

    void injectNotificationsActivity(NotificationsActivity instance);
}
