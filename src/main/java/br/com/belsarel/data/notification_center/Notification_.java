/*
 * ObjectBox metadata for Notification: entity name and model id, cursor factory, id reader, twelve
 * Property constants in ordinal order and a to-one link to NotificationModel. Boxes and queries
 * get the entity's layout through the EntityInfo getters on the singleton. A query filters by
 * passing one of the constants, such as read.
 */
package br.com.belsarel.data.notification_center;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;

/** ObjectBox meta information of {@link Notification} (ids of the store model), in the generated form. */
public final class Notification_ implements EntityInfo<Notification> {

    public static final String __ENTITY_NAME = "Notification";
    public static final int __ENTITY_ID = 40;
    public static final Class<Notification> __ENTITY_CLASS = Notification.class;
    public static final CursorFactory<Notification> __CURSOR_FACTORY = new NotificationCursor.NotificationCursorFactory();
    public static final NotificationIdGetter __ID_GETTER = new NotificationIdGetter();
    /**
     * Must precede the properties that receive it. Static fields initialize in text order, so
     * placing it lower would hand them null.
     */
    public static final Notification_ __INSTANCE = new Notification_();

    /**
     * The only property flagged as the id, named boxId in the database. The other columns carry
     * only a Java type and a name, and date is stored as a String, not a number.
     */
    public static final Property<Notification> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<Notification> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public static final Property<Notification> bell = new Property<>(__INSTANCE, 2, 3, boolean.class, "bell");
    public static final Property<Notification> title = new Property<>(__INSTANCE, 3, 4, String.class, "title");
    public static final Property<Notification> description = new Property<>(__INSTANCE, 4, 5, String.class, "description");
    public static final Property<Notification> image = new Property<>(__INSTANCE, 5, 6, String.class, "image");
    public static final Property<Notification> date = new Property<>(__INSTANCE, 6, 7, String.class, "date");
    public static final Property<Notification> ctaMessage = new Property<>(__INSTANCE, 7, 8, String.class, "ctaMessage");
    public static final Property<Notification> ctaLink = new Property<>(__INSTANCE, 8, 9, String.class, "ctaLink");
    public static final Property<Notification> category = new Property<>(__INSTANCE, 9, 10, String.class, "category");
    public static final Property<Notification> read = new Property<>(__INSTANCE, 10, 11, boolean.class, "read");
    /**
     * Holds the id of the linked NotificationModel, so 0 means no link; the relation below reads
     * and writes this column.
     */
    public static final Property<Notification> notificationModelId = new Property<>(__INSTANCE, 11, 12, long.class, "notificationModelId", true);

    @SuppressWarnings("unchecked")
    public static final Property<Notification>[] __ALL_PROPERTIES = new Property[]{boxId, id, bell, title, description, image, date, ctaMessage, ctaLink, category, read, notificationModelId};
    public static final Property<Notification> __ID_PROPERTY = boxId;

    /**
     * Read through getNotificationModel and stored in notificationModelId. It is separate from
     * NotificationModel_.notifications, which uses a relation id instead.
     */
    public static final RelationInfo<Notification, NotificationModel> notificationModel = new RelationInfo<>(__INSTANCE, NotificationModel_.__INSTANCE, notificationModelId, Notification::getNotificationModel);

    @Override public String getEntityName() { return __ENTITY_NAME; }
    /**
     * The database name equals the entity name, since no other name is given.
     */
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<Notification> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<Notification>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<Notification> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<Notification> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<Notification> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class NotificationIdGetter implements IdGetter<Notification> {
        /**
         * ObjectBox reads ids through this getter. A boxId of 0 marks an object not yet put, and
         * put then assigns one.
         */
        @Override public long getId(Notification object) { return object.getBoxId(); }
    }
}
