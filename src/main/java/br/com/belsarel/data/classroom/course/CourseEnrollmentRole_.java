/*
 * Provides ObjectBox with CourseEnrollmentRole's metadata, entity id 8: four properties, boxId as
 * the id, and a factory from CourseEnrollmentRoleCursor. Course_ points its courseEnrollmentRoles
 * to-many relation at this class's __INSTANCE, so initializing Course_ also loads this class.
 * Nothing here refers back to Course_. Each getter hands back a static constant, and nothing is
 * computed per call.
 */
package br.com.belsarel.data.classroom.course;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** ObjectBox meta information of {@link CourseEnrollmentRole} (ids of the store model), in the generated form. */
public final class CourseEnrollmentRole_ implements EntityInfo<CourseEnrollmentRole> {

    public static final String __ENTITY_NAME = "CourseEnrollmentRole";
    public static final int __ENTITY_ID = 8;
    public static final Class<CourseEnrollmentRole> __ENTITY_CLASS = CourseEnrollmentRole.class;
    public static final CursorFactory<CourseEnrollmentRole> __CURSOR_FACTORY = new CourseEnrollmentRoleCursor.CourseEnrollmentRoleCursorFactory();
    public static final CourseEnrollmentRoleIdGetter __ID_GETTER = new CourseEnrollmentRoleIdGetter();
    public static final CourseEnrollmentRole_ __INSTANCE = new CourseEnrollmentRole_();

    /**
     * Ordinal 0 and model id 1, flagged as the id with store name boxId; the IdGetter below reads
     * the same value through getBoxId.
     */
    public static final Property<CourseEnrollmentRole> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<CourseEnrollmentRole> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    /**
     * Here ordinal plus one equals the model id for every property; for example,
     * courseEnrollmentId is ordinal 2 and id 3.
     */
    public static final Property<CourseEnrollmentRole> courseEnrollmentId = new Property<>(__INSTANCE, 2, 3, String.class, "courseEnrollmentId");
    public static final Property<CourseEnrollmentRole> role = new Property<>(__INSTANCE, 3, 4, String.class, "role");

    @SuppressWarnings("unchecked")
    public static final Property<CourseEnrollmentRole>[] __ALL_PROPERTIES = new Property[]{boxId, id, courseEnrollmentId, role};
    public static final Property<CourseEnrollmentRole> __ID_PROPERTY = boxId;

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<CourseEnrollmentRole> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<CourseEnrollmentRole>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<CourseEnrollmentRole> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<CourseEnrollmentRole> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<CourseEnrollmentRole> getCursorFactory() { return __CURSOR_FACTORY; }

    /**
     * Returns the box id ObjectBox uses as the key of this entity; an id of 0 marks an object that
     * has not yet been put.
     */
    public static final class CourseEnrollmentRoleIdGetter implements IdGetter<CourseEnrollmentRole> {
        @Override public long getId(CourseEnrollmentRole object) { return object.getBoxId(); }
    }
}
