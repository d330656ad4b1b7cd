/*
 * Writes Notification entities, including their link to a NotificationModel. put first stores the
 * related model if it still needs storing. It then sends the eight string properties in two calls
 * of four slots each, and finishes with a call that carries the relation id and the two booleans,
 * so the three calls must stay in that order. The final box id goes back into the entity together
 * with the store reference. getId and the nested factory serve the Cursor base and the store.
 */
package br.com.belsarel.data.notification_center;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class NotificationCursor extends Cursor {
    public static final Notification_.NotificationIdGetter idGetter = Notification_.__ID_GETTER;
    /**
     * One property id per stored field. put passes 0 in place of an id to leave that field unset.
     */
    public static final int idId = 2;
    public static final int bellId = 3;
    public static final int titleId = 4;
    public static final int descriptionId = 5;
    public static final int imageId = 6;
    public static final int dateId = 7;
    public static final int ctaMessageId = 8;
    public static final int ctaLinkId = 9;
    public static final int categoryId = 10;
    public static final int readId = 11;
    public static final int modelId = 12;

    public NotificationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Notification_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Object entity) {
        return ((Notification) entity).getBoxId();
    }

    @Override
    public final long put(Object entity) {
        Notification notification = (Notification) entity;
        // Kept in a local so the null check, the pending-put check and the target put all act on
        // one holder.
        ToOne notificationModel = notification.getNotificationModel();
        // a related model that has not been stored yet is put first
        if (!(notificationModel == null || !notificationModel.internalRequiresPutTarget())) {
            // A cursor on the model's box in the same transaction, so the target and this
            // notification are written together.
            Cursor targetCursor = getRelationTargetCursor(NotificationModel.class);
            // The target cursor is closed on both paths. The catch rethrows the original error
            // after closing, so a failing target put still aborts this put.
            try {
                notificationModel.internalPutTarget(targetCursor);
                targetCursor.close();
            } catch (Throwable throwable) {
                targetCursor.close();
                throw throwable;
            }
        }
        String id = notification.getId();
        int idPropertyId = id != null ? idId : 0;
        String title = notification.getTitle();
        int titlePropertyId = title != null ? titleId : 0;
        String description = notification.getDescription();
        int descriptionPropertyId = description != null ? descriptionId : 0;
        // The image slot's property id is chosen inline in the call below, by the same null rule
        // as the other strings.
        String image = notification.getImage();
        // This is the first of three native calls (PUT_FLAG_FIRST). Only the final call carries the box
        // id, so this one passes 0.
        Cursor.collect400000(this.cursor, 0L, PUT_FLAG_FIRST, idPropertyId, id, titlePropertyId, title, descriptionPropertyId, description, image != null ? imageId : 0, image);
        // The second call passes flags 0, meaning neither first nor complete, so it only adds
        // date, ctaMessage, ctaLink and category to the record opened above.
        String date = notification.getDate();
        int datePropertyId = date != null ? dateId : 0;
        String ctaMessage = notification.getCtaMessage();
        int ctaMessagePropertyId = ctaMessage != null ? ctaMessageId : 0;
        String ctaLink = notification.getCtaLink();
        int ctaLinkPropertyId = ctaLink != null ? ctaLinkId : 0;
        String category = notification.getCategory();
        int categoryPropertyId = category != null ? categoryId : 0;
        Cursor.collect400000(this.cursor, 0L, 0, datePropertyId, date, ctaMessagePropertyId, ctaMessage, ctaLinkPropertyId, ctaLink, categoryPropertyId, category);
        // The final call (PUT_FLAG_COMPLETE) stores the model relation as its target id and both booleans as
        // 1 or 0. It runs after the target put above, so a newly created model already has an id
        // here.
        long boxId = collect313311(this.cursor, notification.getBoxId(), PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, modelId, notification.getNotificationModel().getTargetId(), bellId, notification.getBell() ? 1 : 0, readId, notification.getRead() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        notification.setBoxId(boxId);
        // Gives the entity the store reference so its model relation can be resolved later.
        notification.__boxStore = this.boxStoreForEntities;
        return boxId;
    }

    /**
     * Lets the store create a NotificationCursor for each transaction.
     */
    public static final class NotificationCursorFactory implements CursorFactory<Notification> {
        @Override
        public final Cursor<Notification> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new NotificationCursor(transaction, cursorHandle, boxStore);
        }
    }
}
