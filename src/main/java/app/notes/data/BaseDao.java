/*
 * Write operations shared by entity DAOs: single insert, bulk insert and update.
 */
package app.notes.data;

import androidx.annotation.NonNull;

import java.util.List;

public interface BaseDao<T> {
  long insert(T item);

  void insertAll(@NonNull List<? extends T> items);

  void update(T item);
}
