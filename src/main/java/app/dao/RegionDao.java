/*
 * Declares access to stored regions: observe one, insert, delete all.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import ru.cynetro.vseinstrumenti.data.db.entities.RegionEntity;

public interface RegionDao {
    void deleteAll();

    LiveData<RegionEntity> getRegion();

    void insert(RegionEntity... user);
}
