/*
 * Maps NotificationCategory objects onto ObjectBox records. put reads the four string properties
 * and pairs each with its property id. It sends them to the native store in one call, then writes
 * the resulting box id back into the entity. getId gives that same box id to the Cursor base
 * class, and the nested factory builds a cursor bound to a transaction and a native cursor handle.
 */
package br.com.belsarel.data.notification_center;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class NotificationCategoryCursor extends Cursor {
    /**
     * Id getter taken from the entity info and exposed next to the property ids below.
     */
    public static final NotificationCategory_.NotificationCategoryIdGetter idGetter = NotificationCategory_.__ID_GETTER;
    /**
     * Property ids used as slot keys in put. A slot whose id is 0 is skipped, so these values must
     * match the entity model.
     */
    public static final int idId = 2;
    public static final int categoryTypeId = 3;
    public static final int categoryTypeNameId = 4;
    public static final int categoryIconURLId = 5;

    public NotificationCategoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NotificationCategory_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Object entity) {
        return ((NotificationCategory) entity).getBoxId();
    }

    @Override
    public final long put(Object entity) {
        NotificationCategory notificationCategory = (NotificationCategory) entity;
        // property ids are only passed for non-null values
        String id = notificationCategory.getId();
        // Example: an id of "a1" gives 2, so the string is stored. A null id gives 0, so no value
        // is written for that property.
        int idPropertyId = id != null ? idId : 0;
        String categoryType = notificationCategory.getCategoryType();
        int categoryTypePropertyId = categoryType != null ? categoryTypeId : 0;
        String categoryTypeName = notificationCategory.getCategoryTypeName();
        int categoryTypeNamePropertyId = categoryTypeName != null ? categoryTypeNameId : 0;
        String categoryIconURL = notificationCategory.getCategoryIconURL();
        int categoryIconURLPropertyId = categoryIconURL != null ? categoryIconURLId : 0;
        // All four strings fit in one call, so it is flagged both first and complete. A box id
        // of 0 makes the store assign a new id, which is copied back into the entity.
        long boxId = Cursor.collect400000(this.cursor, notificationCategory.getBoxId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, idPropertyId, id, categoryTypePropertyId, categoryType, categoryTypeNamePropertyId, categoryTypeName, categoryIconURLPropertyId, categoryIconURL);
        // Copied back so that a second put of the same object updates this record instead of
        // inserting a new one.
        notificationCategory.setBoxId(boxId);
        return boxId;
    }

    /**
     * Handed to the store so it can create a cursor of this type inside each transaction.
     */
    public static final class NotificationCategoryCursorFactory implements CursorFactory<NotificationCategory> {
        @Override
        public final Cursor<NotificationCategory> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new NotificationCategoryCursor(transaction, cursorHandle, boxStore);
        }
    }
}
