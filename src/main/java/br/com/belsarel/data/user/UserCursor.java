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
    public static final int usernameId = 2;
    public static final int passwordId = 3;
    public static final int emailId = 4;
    public static final int nameId = 5;
    public static final int authenticationId = 6;
    public static final int authorityId = 7;

    public UserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, User_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Object entity) {
        idGetter.getClass();
        return ((User) entity).getBoxId();
    }

    @Override
    public final long put(Object entity) {
        User user = (User) entity;
        ToOne authentication = user.getAuthentication();
        // related entities that have not been stored yet are put first
        if (!(authentication == null || !authentication.internalRequiresPutTarget())) {
            Cursor targetCursor = getRelationTargetCursor(UserAuthentication.class);
            try {
                authentication.internalPutTarget(targetCursor);
                targetCursor.close();
            } catch (Throwable throwable) {
                targetCursor.close();
                throw throwable;
            }
        }
        ToOne authority = user.getAuthority();
        // Authority is handled the same way. The authentication cursor is already closed before
        // this one is opened.
        if (!(authority == null || !authority.internalRequiresPutTarget())) {
            Cursor targetCursor2 = getRelationTargetCursor(UserAuthority.class);
            try {
                authority.internalPutTarget(targetCursor2);
                targetCursor2.close();
            } catch (Throwable throwable2) {
                targetCursor2.close();
                throw throwable2;
            }
        }
        String id = user.getId();
        int idPropertyId = id != null ? usernameId : 0;
        String name = user.getName();
        int namePropertyId = name != null ? passwordId : 0;
        String email = user.getEmail();
        int emailPropertyId = email != null ? emailId : 0;
        String cellphone = user.getCellphone();
        // Flag 1 opens the record with the four strings. The box id is only passed on the final
        // call, so 0 goes here.
        Cursor.collect400000(this.cursor, 0L, 1, idPropertyId, id, namePropertyId, name, emailPropertyId, email, cellphone != null ? nameId : 0, cellphone);
        // The final call (flag 2) stores both relations by target id. Because the targets were put
        // first, new targets already have ids at this point.
        long boxId = collect313311(this.cursor, user.getBoxId(), 2, 0, (String) null, 0, (String) null, 0, (String) null, 0, (byte[]) null, authenticationId, user.getAuthentication().getTargetId(), authorityId, user.getAuthority().getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        user.setBoxId(boxId);
        // Relations on the stored user resolve their targets through this store.
        user.__boxStore = this.boxStoreForEntities;
        return boxId;
    }

    public static final class UserCursorFactory implements CursorFactory<User> {
        @Override
        public final Cursor<User> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new UserCursor(transaction, cursorHandle, boxStore);
        }
    }
}
