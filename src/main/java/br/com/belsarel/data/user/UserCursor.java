/*
 * Writes User entities with two to-one links, one to a UserAuthentication and one to a
 * UserAuthority. put first stores each target that still needs it, each through its own
 * short-lived target cursor. It then sends the four strings in an opening call and the two target
 * ids in a completing call. The resulting box id and the store reference are copied back onto the
 * user, and getId and the factory serve the Cursor base and the store.
 */
package br.com.belsarel.data.user;

import br.com.belsarel.data.authentication.UserAuthentication;
import br.com.belsarel.data.authentication.UserAuthority;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class UserCursor extends Cursor {
    public static final User_.UserIdGetter idGetter = User_.__ID_GETTER;
    /**
     * Property ids: authenticationId and authorityId key the relation target ids, and the others
     * key the strings.
     */
    public static final int idId = 2;
    public static final int nameId = 3;
    public static final int emailId = 4;
    public static final int cellphoneId = 5;
    public static final int authenticationId = 6;
    public static final int authorityId = 7;

    public UserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, User_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Object entity) {
        return ((User) entity).getBoxId();
    }

    @Override
    public final long put(Object entity) {
        User user = (User) entity;
        // Each relation is checked on its own, so either target, both or neither may be put before
        // the user.
        ToOne authentication = user.getAuthentication();
        // related entities that have not been stored yet are put first
        if (!(authentication == null || !authentication.internalRequiresPutTarget())) {
            // A cursor on the target's box within this same transaction.
            Cursor targetCursor = getRelationTargetCursor(UserAuthentication.class);
            // Closed on success and again before rethrowing on failure, so a failed target put
            // releases its cursor and aborts the user's put.
            try {
                authentication.internalPutTarget(targetCursor);
                targetCursor.close();
            } catch (Throwable throwable) {
                targetCursor.close();
                throw throwable;
            }
        }
        // Same pattern as authentication, with its own cursor, and finished before any of the
        // user's own fields are written.
        ToOne authority = user.getAuthority();
        if (!(authority == null || !authority.internalRequiresPutTarget())) {
            Cursor targetCursor = getRelationTargetCursor(UserAuthority.class);
            try {
                authority.internalPutTarget(targetCursor);
                targetCursor.close();
            } catch (Throwable throwable) {
                targetCursor.close();
                throw throwable;
            }
        }
        String id = user.getId();
        // Example: a null name and a non-null email give namePropertyId 0 and emailPropertyId 4,
        // so of those two only email is written.
        int idPropertyId = id != null ? idId : 0;
        String name = user.getName();
        int namePropertyId = name != null ? nameId : 0;
        String email = user.getEmail();
        int emailPropertyId = email != null ? emailId : 0;
        // cellphone's property id is chosen inline in the call below.
        String cellphone = user.getCellphone();
        // PUT_FLAG_FIRST opens the record with the four strings. The box id is only passed on the final
        // call, so 0 goes here.
        Cursor.collect400000(this.cursor, 0L, PUT_FLAG_FIRST, idPropertyId, id, namePropertyId, name, emailPropertyId, email, cellphone != null ? cellphoneId : 0, cellphone);
        // The final call (PUT_FLAG_COMPLETE) stores both relations by target id. Because the targets were put
        // first, new targets already have ids at this point.
        long boxId = collect313311(this.cursor, user.getBoxId(), PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, authenticationId, user.getAuthentication().getTargetId(), authorityId, user.getAuthority().getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // Copied back so that later puts of this object update the same record.
        user.setBoxId(boxId);
        // Store reference that lets the user's relations be resolved after the put.
        user.__boxStore = this.boxStoreForEntities;
        return boxId;
    }

    /**
     * Lets the store create a UserCursor for each transaction.
     */
    public static final class UserCursorFactory implements CursorFactory<User> {
        @Override
        public final Cursor<User> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new UserCursor(transaction, cursorHandle, boxStore);
        }
    }
}
