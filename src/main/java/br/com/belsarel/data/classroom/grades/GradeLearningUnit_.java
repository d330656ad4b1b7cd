/*
 * Describes GradeLearningUnit to ObjectBox: seven properties keyed by boxId and a to-many set of
 * Assignments, with no to-one link. The tie to a discipline is only the String gradeDisciplineId,
 * not a relation. Ordinals index __ALL_PROPERTIES and the other numbers are model property ids.
 * __INSTANCE is created first so that every Property can receive it.
 */
package br.com.belsarel.data.classroom.grades;

import br.com.belsarel.data.classroom.course.assignments.Assignment;
import br.com.belsarel.data.classroom.course.assignments.Assignment_;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;

/** ObjectBox meta information of {@link GradeLearningUnit} (ids of the store model), in the generated form. */
public final class GradeLearningUnit_ implements EntityInfo<GradeLearningUnit> {

    public static final String __ENTITY_NAME = "GradeLearningUnit";
    public static final int __ENTITY_ID = 29;
    public static final Class<GradeLearningUnit> __ENTITY_CLASS = GradeLearningUnit.class;
    public static final CursorFactory<GradeLearningUnit> __CURSOR_FACTORY = new GradeLearningUnitCursor.GradeLearningUnitCursorFactory();
    public static final GradeLearningUnitIdGetter __ID_GETTER = new GradeLearningUnitIdGetter();
    public static final GradeLearningUnit_ __INSTANCE = new GradeLearningUnit_();

    public static final Property<GradeLearningUnit> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<GradeLearningUnit> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    /**
     * Ordinal 2 with property id 8, the highest id in this entity.
     */
    public static final Property<GradeLearningUnit> gradeDisciplineId = new Property<>(__INSTANCE, 2, 8, String.class, "gradeDisciplineId");
    public static final Property<GradeLearningUnit> learningUnitId = new Property<>(__INSTANCE, 3, 4, String.class, "learningUnitId");
    /**
     * grade is a boxed Float that may be null, while maxGrade on the next line is a primitive
     * float that reads as 0 when unset.
     */
    public static final Property<GradeLearningUnit> grade = new Property<>(__INSTANCE, 4, 5, Float.class, "grade");
    public static final Property<GradeLearningUnit> maxGrade = new Property<>(__INSTANCE, 5, 6, float.class, "maxGrade");
    public static final Property<GradeLearningUnit> lastUpdatedTime = new Property<>(__INSTANCE, 6, 7, long.class, "lastUpdatedTime");

    @SuppressWarnings("unchecked")
    public static final Property<GradeLearningUnit>[] __ALL_PROPERTIES = new Property[]{boxId, id, gradeDisciplineId, learningUnitId, grade, maxGrade, lastUpdatedTime};
    public static final Property<GradeLearningUnit> __ID_PROPERTY = boxId;

    /**
     * A standalone to-many link with model relation id 23, read through getAssignments.
     */
    public static final RelationInfo<GradeLearningUnit, Assignment> assignments = new RelationInfo<>(__INSTANCE, Assignment_.__INSTANCE, GradeLearningUnit::getAssignments, 23);

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<GradeLearningUnit> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<GradeLearningUnit>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<GradeLearningUnit> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<GradeLearningUnit> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<GradeLearningUnit> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class GradeLearningUnitIdGetter implements IdGetter<GradeLearningUnit> {
        /**
         * Returns boxId, where 0 marks an object that ObjectBox has not yet put.
         */
        @Override public long getId(GradeLearningUnit object) { return object.getBoxId(); }
    }
}
