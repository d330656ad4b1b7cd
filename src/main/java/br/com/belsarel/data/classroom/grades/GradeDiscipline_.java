/*
 * Describes GradeDiscipline to ObjectBox: seven properties, a to-one GradingMethod link and a
 * to-many set of Assignments. The assignmentMethod enum is saved as a String through
 * DisciplineAssignmentMethodConverter, and the link to GradingMethod is kept in the
 * gradingMethodId column. The first number of each Property is its index in __ALL_PROPERTIES, and
 * the second is the model's property id. __INSTANCE comes before the properties and relations
 * because their initializers read it.
 */
package br.com.belsarel.data.classroom.grades;

import br.com.belsarel.data.classroom.course.assignments.Assignment;
import br.com.belsarel.data.classroom.course.assignments.Assignment_;
import br.com.belsarel.data.classroom.course.discipline.AssignmentMethod;
import br.com.belsarel.data.classroom.course.discipline.DisciplineAssignmentMethodConverter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;

/** ObjectBox meta information of {@link GradeDiscipline} (ids of the store model), in the generated form. */
public final class GradeDiscipline_ implements EntityInfo<GradeDiscipline> {

    public static final String __ENTITY_NAME = "GradeDiscipline";
    public static final int __ENTITY_ID = 28;
    public static final Class<GradeDiscipline> __ENTITY_CLASS = GradeDiscipline.class;
    public static final CursorFactory<GradeDiscipline> __CURSOR_FACTORY = new GradeDisciplineCursor.GradeDisciplineCursorFactory();
    public static final GradeDisciplineIdGetter __ID_GETTER = new GradeDisciplineIdGetter();
    public static final GradeDiscipline_ __INSTANCE = new GradeDiscipline_();

    public static final Property<GradeDiscipline> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<GradeDiscipline> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public static final Property<GradeDiscipline> disciplineId = new Property<>(__INSTANCE, 2, 3, String.class, "disciplineId");
    /**
     * Boxed Float, so a discipline can be stored without a final grade.
     */
    public static final Property<GradeDiscipline> finalGrade = new Property<>(__INSTANCE, 3, 4, Float.class, "finalGrade");
    public static final Property<GradeDiscipline> lastUpdatedTime = new Property<>(__INSTANCE, 4, 5, long.class, "lastUpdatedTime");
    /**
     * Ordinal 5 yet property id 7, while gradingMethodId holds id 6 even though it comes later in
     * the array.
     */
    public static final Property<GradeDiscipline> assignmentMethod = new Property<>(__INSTANCE, 5, 7, String.class, "assignmentMethod", false, "assignmentMethod", DisciplineAssignmentMethodConverter.class, AssignmentMethod.class);
    /**
     * A virtual target-id column for the gradingMethod relation. It stores the GradingMethod's box
     * id, which is 0 when no target is set.
     */
    public static final Property<GradeDiscipline> gradingMethodId = new Property<>(__INSTANCE, 6, 6, long.class, "gradingMethodId", true);

    @SuppressWarnings("unchecked")
    public static final Property<GradeDiscipline>[] __ALL_PROPERTIES = new Property[]{boxId, id, disciplineId, finalGrade, lastUpdatedTime, assignmentMethod, gradingMethodId};
    public static final Property<GradeDiscipline> __ID_PROPERTY = boxId;

    /**
     * A to-one link read via getGradingMethod and resolved through gradingMethodId.
     */
    public static final RelationInfo<GradeDiscipline, GradingMethod> gradingMethod = new RelationInfo<>(__INSTANCE, GradingMethod_.__INSTANCE, gradingMethodId, GradeDiscipline::getGradingMethod);
    /**
     * A to-many link with standalone relation id 22 in the model, and no column of this entity
     * holds it.
     */
    public static final RelationInfo<GradeDiscipline, Assignment> assignments = new RelationInfo<>(__INSTANCE, Assignment_.__INSTANCE, GradeDiscipline::getAssignments, 22);

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<GradeDiscipline> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<GradeDiscipline>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<GradeDiscipline> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<GradeDiscipline> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<GradeDiscipline> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class GradeDisciplineIdGetter implements IdGetter<GradeDiscipline> {
        /**
         * Returns boxId so that ObjectBox can tell stored objects from new ones, where 0 means not
         * yet put.
         */
        @Override public long getId(GradeDiscipline object) { return object.getBoxId(); }
    }
}
