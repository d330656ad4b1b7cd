/*
 * Writes UserAuthentication entities to an ObjectBox store with a single native collect call per
 * put, and the nested Factory creates the cursors. Three nullable strings, expiresIn,
 * timeReceived, the nullable loginError and the deviceWhiteListed flag are packed into the call's
 * fixed slots. The cursor owns one NullToIntConverter that turns loginError into its stored form.
 */
package br.com.belsarel.data.authentication;

import br.com.belsarel.data.converters.NullToIntConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class UserAuthenticationCursor extends Cursor<UserAuthentication> {
  public static final UserAuthentication_.UserAuthenticationIdGetter ID_GETTER = UserAuthentication_.__ID_GETTER;

  public static final int __ID_accessToken = 2;

  public static final int __ID_offlineLoginToken = 3;

  public static final int __ID_loginError = 7;

  public static final int __ID_expiresIn = 4;

  public static final int __ID_scope = 5;

  public static final int __ID_timeReceived = 6;

  public static final int __ID_deviceWhiteListed = 8;

  /**
   * Used by put only when loginError is non-null.
   */
  public final NullToIntConverter nullToIntConverter = new NullToIntConverter();

  public UserAuthenticationCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
    super(tx, cursorHandle, UserAuthentication_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(UserAuthentication entity) {
    return entity.getBoxId();
  }

  @Override
  public long put(UserAuthentication entity) {
    String accessToken = entity.getAccessToken();
    int __id = accessToken != null ? __ID_accessToken : 0;
    String offlineLoginToken = entity.getOfflineLoginToken();
    int __id1 = offlineLoginToken != null ? __ID_offlineLoginToken : 0;
    String scope = entity.getScope();
    int __id2 = scope != null ? __ID_scope : 0;
    Integer loginError = entity.getLoginError();
    // A null loginError gets id 0. The call then skips the converter and passes 0 in its place, so
    // the converter never receives null.
    int __id3 = loginError != null ? __ID_loginError : 0;
    // Three strings fit one call, so it carries both the first and complete flags;
    // deviceWhiteListed is stored as 1 or 0.
    long __assignedId = collect313311(cursor, entity.getBoxId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
        __id, accessToken, __id1, offlineLoginToken, __id2, scope, 0, null, __ID_expiresIn, entity.getExpiresIn(), __ID_timeReceived, entity.getTimeReceived(), __id3, __id3 != 0 ? nullToIntConverter.convertToDatabaseValue(loginError) : 0, __ID_deviceWhiteListed, entity.getDeviceWhiteListed() ? 1 : 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    entity.setBoxId(__assignedId);
    return __assignedId;
  }

  public static final class Factory implements CursorFactory<UserAuthentication> {
    @Override
    public Cursor<UserAuthentication> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new UserAuthenticationCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
