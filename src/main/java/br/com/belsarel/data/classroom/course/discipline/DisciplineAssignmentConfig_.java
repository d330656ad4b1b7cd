/*
 * Describes DisciplineAssignmentConfig, entity id 14, to the ObjectBox store: three columns, with
 * boxId as the key, method as a string converted from AssignmentMethod, and value as a long.
 * DisciplineAssignmentConfigCursor writes with the same property ids and reuses ID_GETTER, and
 * Discipline_ links to these rows through its disciplineAssignmentConfigs relation.
 */
package br.com.belsarel.data.classroom.course.discipline;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** ObjectBox meta information of {@link DisciplineAssignmentConfig} (ids of the store model), in the generated form. */
public final class DisciplineAssignmentConfig_ implements EntityInfo<DisciplineAssignmentConfig> {

    public static final String __ENTITY_NAME = "DisciplineAssignmentConfig";
    public static final int __ENTITY_ID = 14;
    public static final Class<DisciplineAssignmentConfig> __ENTITY_CLASS = DisciplineAssignmentConfig.class;
    public static final CursorFactory<DisciplineAssignmentConfig> __CURSOR_FACTORY = new DisciplineAssignmentConfigCursor.DisciplineAssignmentConfigCursorFactory();
    public static final DisciplineAssignmentConfigIdGetter ID_GETTER = new DisciplineAssignmentConfigIdGetter();
    /**
     * Kept above the properties, whose initializers read it in Java's top-down static order.
     */
    public static final DisciplineAssignmentConfig_ __INSTANCE = new DisciplineAssignmentConfig_();

    public static final Property<DisciplineAssignmentConfig> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    /**
     * Property id 2 is the PROPERTY_METHOD the cursor writes; DisciplineAssignmentMethodConverter,
     * also used by Discipline_.assignmentMethod, maps the string to AssignmentMethod.
     */
    public static final Property<DisciplineAssignmentConfig> method = new Property<>(__INSTANCE, 1, 2, String.class, "method", false, "method", DisciplineAssignmentMethodConverter.class, AssignmentMethod.class);
    /**
     * Property id 3 matches the cursor's PROPERTY_VALUE; the long goes in the cursor's first long
     * slot.
     */
    public static final Property<DisciplineAssignmentConfig> value = new Property<>(__INSTANCE, 2, 3, long.class, "value");

    @SuppressWarnings("unchecked")
    public static final Property<DisciplineAssignmentConfig>[] __ALL_PROPERTIES = new Property[]{boxId, method, value};
    public static final Property<DisciplineAssignmentConfig> __ID_PROPERTY = boxId;

    @Override public String getEntityName() { return __ENTITY_NAME; }
    /**
     * The database name equals the entity name.
     */
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<DisciplineAssignmentConfig> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<DisciplineAssignmentConfig>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<DisciplineAssignmentConfig> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<DisciplineAssignmentConfig> getIdGetter() { return ID_GETTER; }
    @Override public CursorFactory<DisciplineAssignmentConfig> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class DisciplineAssignmentConfigIdGetter implements IdGetter<DisciplineAssignmentConfig> {
        /**
         * Reads boxId, the same key the cursor's getId returns.
         */
        @Override public long getId(DisciplineAssignmentConfig object) { return object.getBoxId(); }
    }
}
