/*
 * Describes DisciplineObjective, entity id 15, to the ObjectBox store: seven columns keyed by
 * boxId, all strings except boxId and the int order, with no relations of its own. Discipline_
 * reaches these rows through its objectives relation, id 9; disciplineId here is a plain string
 * column, not a relation key. Lookups go through __INSTANCE and its getters.
 */
package br.com.belsarel.data.classroom.course.discipline;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** ObjectBox meta information of {@link DisciplineObjective} (ids of the store model), in the generated form. */
public final class DisciplineObjective_ implements EntityInfo<DisciplineObjective> {

    public static final String __ENTITY_NAME = "DisciplineObjective";
    public static final int __ENTITY_ID = 15;
    public static final Class<DisciplineObjective> __ENTITY_CLASS = DisciplineObjective.class;
    public static final CursorFactory<DisciplineObjective> __CURSOR_FACTORY = new DisciplineObjectiveCursor.DisciplineObjectiveCursorFactory();
    public static final DisciplineObjectiveIdGetter ID_GETTER = new DisciplineObjectiveIdGetter();
    /**
     * Declared ahead of the properties because their initializers read it.
     */
    public static final DisciplineObjective_ __INSTANCE = new DisciplineObjective_();

    public static final Property<DisciplineObjective> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<DisciplineObjective> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public static final Property<DisciplineObjective> disciplineId = new Property<>(__INSTANCE, 2, 3, String.class, "disciplineId");
    public static final Property<DisciplineObjective> imagePath = new Property<>(__INSTANCE, 3, 4, String.class, "imagePath");
    /**
     * order is index 4 with property id 8, and the next two columns take ids 6 and 7, so a
     * column's position in __ALL_PROPERTIES and its model id are separate numbers.
     */
    public static final Property<DisciplineObjective> order = new Property<>(__INSTANCE, 4, 8, int.class, "order");
    public static final Property<DisciplineObjective> name = new Property<>(__INSTANCE, 5, 6, String.class, "name");
    public static final Property<DisciplineObjective> description = new Property<>(__INSTANCE, 6, 7, String.class, "description");

    /**
     * Each column sits at its index, from boxId at 0 through description at 6.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DisciplineObjective>[] __ALL_PROPERTIES = new Property[]{boxId, id, disciplineId, imagePath, order, name, description};
    public static final Property<DisciplineObjective> __ID_PROPERTY = boxId;

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<DisciplineObjective> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<DisciplineObjective>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<DisciplineObjective> getIdProperty() { return __ID_PROPERTY; }
    /**
     * Returns ID_GETTER, which reads boxId.
     */
    @Override public IdGetter<DisciplineObjective> getIdGetter() { return ID_GETTER; }
    @Override public CursorFactory<DisciplineObjective> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class DisciplineObjectiveIdGetter implements IdGetter<DisciplineObjective> {
        /**
         * The key comes straight from getBoxId.
         */
        @Override public long getId(DisciplineObjective object) { return object.getBoxId(); }
    }
}
