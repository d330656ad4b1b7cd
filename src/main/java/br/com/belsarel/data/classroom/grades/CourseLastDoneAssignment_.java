/*
 * Describes CourseLastDoneAssignment to ObjectBox: ten properties, a to-one link to Assignment,
 * and the id getter and cursor factory that ObjectBox asks for. Two enum-typed columns are saved
 * as Strings through the project's assignment converters. Ordinals follow __ALL_PROPERTIES while
 * property ids come from the store model, so the two part ways from disciplineName onward.
 * __INSTANCE is built before every Property and the RelationInfo because each one is handed it
 * during static initialization.
 */
package br.com.belsarel.data.classroom.grades;

import br.com.belsarel.data.classroom.course.assignments.Assignment;
import br.com.belsarel.data.classroom.course.assignments.AssignmentStatus;
import br.com.belsarel.data.classroom.course.assignments.AssignmentType;
import br.com.belsarel.data.classroom.course.assignments.Assignment_;
import br.com.belsarel.data.converters.AssignmentStatusConverter;
import br.com.belsarel.data.converters.AssignmentTypeConverter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;

/** ObjectBox meta information of {@link CourseLastDoneAssignment} (ids of the store model), in the generated form. */
public final class CourseLastDoneAssignment_ implements EntityInfo<CourseLastDoneAssignment> {

    public static final String __ENTITY_NAME = "CourseLastDoneAssignment";
    public static final int __ENTITY_ID = 27;
    public static final Class<CourseLastDoneAssignment> __ENTITY_CLASS = CourseLastDoneAssignment.class;
    public static final CursorFactory<CourseLastDoneAssignment> __CURSOR_FACTORY = new CourseLastDoneAssignmentCursor.CourseLastDoneAssignmentCursorFactory();
    public static final CourseLastDoneAssignmentIdGetter __ID_GETTER = new CourseLastDoneAssignmentIdGetter();
    public static final CourseLastDoneAssignment_ __INSTANCE = new CourseLastDoneAssignment_();

    public static final Property<CourseLastDoneAssignment> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<CourseLastDoneAssignment> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    /**
     * Both grade and maxGrade are primitive int columns, so an unset value reads as 0 rather than
     * null.
     */
    public static final Property<CourseLastDoneAssignment> grade = new Property<>(__INSTANCE, 2, 3, int.class, "grade");
    public static final Property<CourseLastDoneAssignment> maxGrade = new Property<>(__INSTANCE, 3, 4, int.class, "maxGrade");
    public static final Property<CourseLastDoneAssignment> courseEnrollmentId = new Property<>(__INSTANCE, 4, 5, String.class, "courseEnrollmentId");
    public static final Property<CourseLastDoneAssignment> subjectEnrollmentId = new Property<>(__INSTANCE, 5, 6, String.class, "subjectEnrollmentId");
    /**
     * Ordinal 6 but property id 9. The id ties the property to the stored model, and only the
     * ordinal tracks its position in the array.
     */
    public static final Property<CourseLastDoneAssignment> disciplineName = new Property<>(__INSTANCE, 6, 9, String.class, "disciplineName");
    /**
     * type (ordinal 7, id 10) and status (ordinal 8, id 7) are stored as Strings and converted
     * into their enums by AssignmentTypeConverter and AssignmentStatusConverter.
     */
    public static final Property<CourseLastDoneAssignment> type = new Property<>(__INSTANCE, 7, 10, String.class, "type", false, "type", AssignmentTypeConverter.class, AssignmentType.class);
    public static final Property<CourseLastDoneAssignment> status = new Property<>(__INSTANCE, 8, 7, String.class, "status", false, "status", AssignmentStatusConverter.class, AssignmentStatus.class);
    /**
     * A virtual target-id column, where true marks it as not declared in the entity. It holds the
     * Assignment's box id for the relation below.
     */
    public static final Property<CourseLastDoneAssignment> assignmentId = new Property<>(__INSTANCE, 9, 8, long.class, "assignmentId", true);

    @SuppressWarnings("unchecked")
    public static final Property<CourseLastDoneAssignment>[] __ALL_PROPERTIES = new Property[]{boxId, id, grade, maxGrade, courseEnrollmentId, subjectEnrollmentId, disciplineName, type, status, assignmentId};
    public static final Property<CourseLastDoneAssignment> __ID_PROPERTY = boxId;

    /**
     * Resolves assignmentId against Assignment_ and reads the link through getAssignment.
     */
    public static final RelationInfo<CourseLastDoneAssignment, Assignment> assignment = new RelationInfo<>(__INSTANCE, Assignment_.__INSTANCE, assignmentId, CourseLastDoneAssignment::getAssignment);

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<CourseLastDoneAssignment> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<CourseLastDoneAssignment>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<CourseLastDoneAssignment> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<CourseLastDoneAssignment> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<CourseLastDoneAssignment> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class CourseLastDoneAssignmentIdGetter implements IdGetter<CourseLastDoneAssignment> {
        /**
         * Returns the entity's boxId, the same value that the boxId property column stores.
         */
        @Override public long getId(CourseLastDoneAssignment object) { return object.getBoxId(); }
    }
}
