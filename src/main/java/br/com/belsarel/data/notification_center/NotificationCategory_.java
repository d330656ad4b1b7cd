/*
 * Gives ObjectBox the layout of the NotificationCategory entity under model id 41 with five
 * properties: boxId plus four Strings. It follows the same pattern as the lesson meta classes. The
 * differences are that its cursor factory and id getter carry entity-specific names, and the
 * IdGetter interface is imported directly rather than qualified.
 */
package br.com.belsarel.data.notification_center;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** ObjectBox meta information of {@link NotificationCategory} (ids of the store model), in the generated form. */
public final class NotificationCategory_ implements EntityInfo<NotificationCategory> {

    public static final String __ENTITY_NAME = "NotificationCategory";
    public static final int __ENTITY_ID = 41;
    public static final Class<NotificationCategory> __ENTITY_CLASS = NotificationCategory.class;
    public static final CursorFactory<NotificationCategory> __CURSOR_FACTORY = new NotificationCategoryCursor.NotificationCategoryCursorFactory();
    /**
     * Typed as the concrete NotificationCategoryIdGetter, but getIdGetter returns it as the
     * library IdGetter interface.
     */
    public static final NotificationCategoryIdGetter __ID_GETTER = new NotificationCategoryIdGetter();
    public static final NotificationCategory_ __INSTANCE = new NotificationCategory_();

    /**
     * Ids here run in step with the ordinals, each one higher: boxId is 0 and 1, categoryIconURL 4
     * and 5.
     */
    public static final Property<NotificationCategory> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<NotificationCategory> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public static final Property<NotificationCategory> categoryType = new Property<>(__INSTANCE, 2, 3, String.class, "categoryType");
    public static final Property<NotificationCategory> categoryTypeName = new Property<>(__INSTANCE, 3, 4, String.class, "categoryTypeName");
    public static final Property<NotificationCategory> categoryIconURL = new Property<>(__INSTANCE, 4, 5, String.class, "categoryIconURL");

    @SuppressWarnings("unchecked")
    public static final Property<NotificationCategory>[] __ALL_PROPERTIES = new Property[]{boxId, id, categoryType, categoryTypeName, categoryIconURL};
    public static final Property<NotificationCategory> __ID_PROPERTY = boxId;

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<NotificationCategory> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<NotificationCategory>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<NotificationCategory> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<NotificationCategory> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<NotificationCategory> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class NotificationCategoryIdGetter implements IdGetter<NotificationCategory> {
        /**
         * Returns boxId, which __ID_PROPERTY marks as the id.
         */
        @Override public long getId(NotificationCategory object) { return object.getBoxId(); }
    }
}
