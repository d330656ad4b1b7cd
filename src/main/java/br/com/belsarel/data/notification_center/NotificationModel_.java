/*
 * ObjectBox metadata for NotificationModel: its name, model id, cursor factory and id reader, one
 * Property per stored field, and a to-many link to Notification. Boxes and queries read this
 * singleton through the EntityInfo getters, and queries name fields through the static Property
 * constants.
 */
package br.com.belsarel.data.notification_center;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;

/** ObjectBox meta information of {@link NotificationModel} (ids of the store model), in the generated form. */
public final class NotificationModel_ implements EntityInfo<NotificationModel> {

    public static final String __ENTITY_NAME = "NotificationModel";
    public static final int __ENTITY_ID = 42;
    public static final Class<NotificationModel> __ENTITY_CLASS = NotificationModel.class;
    public static final CursorFactory<NotificationModel> __CURSOR_FACTORY = new NotificationModelCursor.NotificationModelCursorFactory();
    public static final NotificationModelIdGetter __ID_GETTER = new NotificationModelIdGetter();
    /**
     * Created before the properties below because each Property takes this instance, and Java runs
     * static initializers in text order.
     */
    public static final NotificationModel_ __INSTANCE = new NotificationModel_();

    /**
     * The first number is the ordinal, the position in __ALL_PROPERTIES, and the second is the
     * property id in the store model. For example, bell is ordinal 2 and id 3, and both must stay
     * in step with the array and the model.
     */
    public static final Property<NotificationModel> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<NotificationModel> notificationModelId = new Property<>(__INSTANCE, 1, 2, String.class, "notificationModelId");
    public static final Property<NotificationModel> bell = new Property<>(__INSTANCE, 2, 3, boolean.class, "bell");

    /**
     * Built after the three properties so it holds no nulls; its order matches each ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<NotificationModel>[] __ALL_PROPERTIES = new Property[]{boxId, notificationModelId, bell};
    public static final Property<NotificationModel> __ID_PROPERTY = boxId;

    /**
     * A stand-alone to-many read through getNotifications and linked by relation id 34 of the
     * model, not through Notification_.notificationModelId.
     */
    public static final RelationInfo<NotificationModel, Notification> notifications = new RelationInfo<>(__INSTANCE, Notification_.__INSTANCE, NotificationModel::getNotifications, 34);

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<NotificationModel> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<NotificationModel>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<NotificationModel> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<NotificationModel> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<NotificationModel> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class NotificationModelIdGetter implements IdGetter<NotificationModel> {
        @Override public long getId(NotificationModel object) { return object.getBoxId(); }
    }
}
