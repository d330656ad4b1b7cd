/*
 * Writes UserAuthority entities, with their authority and role relations, to an ObjectBox store,
 * and the nested Factory creates the cursors. The eight strings need three collect calls in a
 * fixed order. The first marks the start. The second adds email, phone number and full name with
 * no flags. The last carries the object id, the remaining string, the creation date and two
 * booleans, and completes the write. Once the id comes back, the entity is bound to the store and
 * its two to-many relations are applied.
 */
package br.com.belsarel.data.authentication;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class UserAuthorityCursor extends Cursor<UserAuthority> {
  public static final UserAuthority_.UserAuthorityIdGetter ID_GETTER = UserAuthority_.__ID_GETTER;

  public static final int __ID_id = 2;

  public static final int __ID_username = 3;

  public static final int __ID_password = 4;

  public static final int __ID_personId = 5;

  public static final int __ID_useTermsAcceptanceDate = 7;

  public static final int __ID_createdDate = 8;

  public static final int __ID_passwordExpired = 10;

  public static final int __ID_useTermsAccepted = 6;

  public static final int __ID_email = 11;

  public static final int __ID_phoneNumber = 12;

  public static final int __ID_fullName = 13;

  public UserAuthorityCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
    super(tx, cursorHandle, UserAuthority_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(UserAuthority entity) {
    return entity.getBoxId();
  }

  @Override
  public long put(UserAuthority entity) {
    String id = entity.getId();
    int __id = id != null ? __ID_id : 0;
    String username = entity.getUsername();
    int __id1 = username != null ? __ID_username : 0;
    String password = entity.getPassword();
    int __id2 = password != null ? __ID_password : 0;
    String personId = entity.getPersonId();
    int __id3 = personId != null ? __ID_personId : 0;
    // Collects the first four strings only; the last call completes the put.
    collect400000(cursor, 0, PUT_FLAG_FIRST, __id, id, __id1, username, __id2, password, __id3, personId);
    String useTermsAcceptanceDate = entity.getUseTermsAcceptanceDate();
    int __id4 = useTermsAcceptanceDate != null ? __ID_useTermsAcceptanceDate : 0;
    Date createdDate = entity.getCreatedDate();
    int __id5 = createdDate != null ? __ID_createdDate : 0;
    String email = entity.getEmail();
    String phoneNumber = entity.getPhoneNumber();
    String fullName = entity.getFullName();
    // Flags of 0 mark this as a middle call. Any of the three strings that is null gets id 0 and
    // is skipped, and the fourth slot is unused.
    collect400000(cursor, 0, 0, email != null ? __ID_email : 0, email, phoneNumber != null ? __ID_phoneNumber : 0, phoneNumber,
        fullName != null ? __ID_fullName : 0, fullName, 0, null);
    // createdDate is stored as epoch milliseconds from Date.getTime. The guard gives a null date
    // id 0 and value 0 instead of dereferencing it, and the two booleans become 1 or 0.
    long __assignedId = collect313311(cursor, entity.getBoxId(), PUT_FLAG_COMPLETE,
        __id4, useTermsAcceptanceDate, 0, null, 0, null, 0, null, __id5, __id5 != 0 ? createdDate.getTime() : 0, __ID_passwordExpired, entity.getPasswordExpired() ? 1 : 0, __ID_useTermsAccepted, entity.getUseTermsAccepted() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    entity.setBoxId(__assignedId);
    // The store reference is attached before the relations are applied. The relations come after
    // setBoxId, so authorities and roles are linked to the entity's stored id.
    entity.__boxStore = boxStoreForEntities;
    checkApplyToManyToDb(entity.authorities, Authority.class);
    checkApplyToManyToDb(entity.roles, Role.class);
    return __assignedId;
  }

  public static final class Factory implements CursorFactory<UserAuthority> {
    @Override
    public Cursor<UserAuthority> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new UserAuthorityCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
