/*
 * Describes GradingMethod to ObjectBox: six properties keyed by boxId and a to-many set of
 * AssignmentConfigs under relation id 24. Ordinals index __ALL_PROPERTIES and the second numbers
 * are model property ids, which coincide only for name, description and cutOffScore. __INSTANCE is
 * built before the properties and the relation because they take it as an argument.
 */
package br.com.belsarel.data.classroom.grades;

import br.com.belsarel.data.classroom.course.assignments.AssignmentConfig;
import br.com.belsarel.data.classroom.course.assignments.AssignmentConfig_;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;

/** ObjectBox meta information of {@link GradingMethod} (ids of the store model), in the generated form. */
public final class GradingMethod_ implements EntityInfo<GradingMethod> {

    /**
     * getDbName below also returns this, so the store name equals the entity name.
     */
    public static final String __ENTITY_NAME = "GradingMethod";
    public static final int __ENTITY_ID = 30;
    public static final Class<GradingMethod> __ENTITY_CLASS = GradingMethod.class;
    public static final CursorFactory<GradingMethod> __CURSOR_FACTORY = new GradingMethodCursor.GradingMethodCursorFactory();
    public static final GradingMethodIdGetter __ID_GETTER = new GradingMethodIdGetter();
    public static final GradingMethod_ __INSTANCE = new GradingMethod_();

    public static final Property<GradingMethod> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<GradingMethod> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    /**
     * A plain long column, neither a virtual target id nor backed by a RelationInfo, so nothing
     * here resolves it into an object.
     */
    public static final Property<GradingMethod> disciplineGradeId = new Property<>(__INSTANCE, 2, 6, long.class, "disciplineGradeId");
    public static final Property<GradingMethod> name = new Property<>(__INSTANCE, 3, 3, String.class, "name");
    public static final Property<GradingMethod> description = new Property<>(__INSTANCE, 4, 4, String.class, "description");
    /**
     * Primitive int, so an unset cut-off reads as 0.
     */
    public static final Property<GradingMethod> cutOffScore = new Property<>(__INSTANCE, 5, 5, int.class, "cutOffScore");

    @SuppressWarnings("unchecked")
    public static final Property<GradingMethod>[] __ALL_PROPERTIES = new Property[]{boxId, id, disciplineGradeId, name, description, cutOffScore};
    public static final Property<GradingMethod> __ID_PROPERTY = boxId;

    /**
     * A standalone to-many link read via getAssignmentConfigs, and 24 is the model's relation id.
     */
    public static final RelationInfo<GradingMethod, AssignmentConfig> assignmentConfigs = new RelationInfo<>(__INSTANCE, AssignmentConfig_.__INSTANCE, GradingMethod::getAssignmentConfigs, 24);

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<GradingMethod> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<GradingMethod>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<GradingMethod> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<GradingMethod> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<GradingMethod> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class GradingMethodIdGetter implements IdGetter<GradingMethod> {
        /**
         * Returns boxId, and ObjectBox takes 0 to mean that the object was never put.
         */
        @Override public long getId(GradingMethod object) { return object.getBoxId(); }
    }
}
