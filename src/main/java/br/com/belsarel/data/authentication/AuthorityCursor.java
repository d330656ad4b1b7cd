/*
 * Writes Authority entities to an ObjectBox store. The nested Factory builds the cursor, put
 * stores the single authority string, and getId reads the entity's box id.
 */
package br.com.belsarel.data.authentication;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class AuthorityCursor extends Cursor<Authority> {
  public static final Authority_.AuthorityIdGetter ID_GETTER = Authority_.__ID_GETTER;

  public static final int __ID_authority = 2;

  public AuthorityCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
    super(tx, cursorHandle, Authority_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(Authority entity) {
    return entity.getBoxId();
  }

  @Override
  public long put(Authority entity) {
    String authority = entity.getAuthority();
    int __id = authority != null ? __ID_authority : 0;
    // One string fits a single call, so it is flagged both first and complete. A null authority is
    // passed with id 0 and left out, and every other slot is unused.
    long __assignedId = collect313311(cursor, entity.getBoxId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
        __id, authority, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0);
    entity.setBoxId(__assignedId);
    return __assignedId;
  }

  public static final class Factory implements CursorFactory<Authority> {
    @Override
    public Cursor<Authority> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new AuthorityCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
