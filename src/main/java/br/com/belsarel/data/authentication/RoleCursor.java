/*
 * Writes Role entities to an ObjectBox store. The nested Factory creates the cursor and put stores
 * the one role string.
 */
package br.com.belsarel.data.authentication;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class RoleCursor extends Cursor<Role> {
  public static final Role_.RoleIdGetter ID_GETTER = Role_.__ID_GETTER;

  public static final int __ID_role = 2;

  public RoleCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
    super(tx, cursorHandle, Role_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(Role entity) {
    return entity.getBoxId();
  }

  @Override
  public long put(Role entity) {
    String role = entity.getRole();
    int __id = role != null ? __ID_role : 0;
    // A single call both starts and completes the write; a null role gets id 0 and is not stored.
    long __assignedId = collect313311(cursor, entity.getBoxId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
        __id, role, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0);
    // The assigned id is written back so the entity holds its stored id.
    entity.setBoxId(__assignedId);
    return __assignedId;
  }

  public static final class Factory implements CursorFactory<Role> {
    @Override
    public Cursor<Role> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new RoleCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
