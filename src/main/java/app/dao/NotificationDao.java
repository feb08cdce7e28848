/*
 * Declares blocking operations on stored notifications and an observable list looked up by id. The
 * nested DefaultImpls holds the body of insertDecremented for implementations to call.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import ru.cynetro.vseinstrumenti.data.db.entities.NotificationEntity;

public interface NotificationDao {

    LiveData<java.util.List<NotificationEntity>> observeById(String id);

    void deleteById(String notificationId);

    void deleteByTag(String notificationTag);

    void deleteByKey(String notificationKey);

    void updateCount(String userId, int count);

    void deleteAll();

    void insert(NotificationEntity... notifications);

    void insertDecremented(NotificationEntity notification, int countTotalNotificationDeliveries);

    abstract class DefaultImpls {

        /**
         * Sets the user's count to one below the given total, then inserts the notification; a
         * total of 5 stores 4. The two calls run in sequence with no transaction here.
         */
        public static void insertDecremented(NotificationDao $this, NotificationEntity notification, int countTotalNotificationDeliveries) {
            $this.updateCount(notification.getUserId(), countTotalNotificationDeliveries - 1);
            $this.insert(new NotificationEntity[]{notification});
        }

    }
}
