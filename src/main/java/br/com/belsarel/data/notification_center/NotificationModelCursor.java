/*
 * Writes NotificationModel entities. One native call stores the model's id string and its bell
 * flag. The box id and the store reference are then copied back, and only after that are pending
 * changes to its notifications list applied, because those links need the model's own id. getId
 * and the factory serve the Cursor base and the store, as in the other cursors.
 */
package br.com.belsarel.data.notification_center;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class NotificationModelCursor extends Cursor {
    public static final NotificationModel_.NotificationModelIdGetter idGetter = NotificationModel_.__ID_GETTER;
    /**
     * Property ids for the two stored fields. Passing 0 in their place leaves a field unset.
     */
    public static final int notificationModelIdId = 2;
    public static final int bellId = 3;

    public NotificationModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NotificationModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Object entity) {
        return ((NotificationModel) entity).getBoxId();
    }

    @Override
    public final long put(Object entity) {
        NotificationModel notificationModel = (NotificationModel) entity;
        // A null id sends 0 as its property id, so that string slot is skipped. bell is always
        // written, as 1 or 0.
        String notificationModelId = notificationModel.getNotificationModelId();
        // This is a single call flagged both first and complete. Unused string, byte and number
        // slots are passed as 0 or null.
        long boxId = collect313311(this.cursor, notificationModel.getBoxId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, notificationModelId != null ? notificationModelIdId : 0, notificationModelId, 0, null, 0, null, 0, null, bellId, notificationModel.getBell() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        notificationModel.setBoxId(boxId);
        notificationModel.__boxStore = this.boxStoreForEntities;
        // Runs after setBoxId so that a newly inserted model already has its id when its to-many
        // links to Notification are written.
        checkApplyToManyToDb(notificationModel.getNotifications(), Notification.class);
        return boxId;
    }

    /**
     * Lets the store create a NotificationModelCursor for each transaction.
     */
    public static final class NotificationModelCursorFactory implements CursorFactory<NotificationModel> {
        @Override
        public final Cursor<NotificationModel> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new NotificationModelCursor(transaction, cursorHandle, boxStore);
        }
    }
}
