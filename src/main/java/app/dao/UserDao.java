/*
 * Declares access to the stored user: observe, insert, delete all.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import ru.cynetro.vseinstrumenti.data.db.entities.UserEntity;

public interface UserDao {

  LiveData<UserEntity> getUser();

  void insert(UserEntity... user);

  void deleteAll();

}
