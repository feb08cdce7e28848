/*
 * Declares access to the stored main popup: observing one entry, deleting all entries and
 * inserting several at once.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import ru.cynetro.vseinstrumenti.data.db.entities.MainPopupEntity;

public interface MainPopupDao {

    LiveData<MainPopupEntity> observe();

    void deleteAll();

    void insert(MainPopupEntity... popups);
}
