/*
 * Describes the Assignment entity, entity id 11, to the ObjectBox store: thirteen columns keyed by
 * boxId, a to-one link to its AssignmentConfig through assignmentConfigId, and two to-many links
 * to Attempt and DisciplineProjectAssignmentFile. The status column keeps AssignmentStatus as a
 * string through its converter, and highestGradeAttemptId passes through
 * NullToEmptyStringConverter. The relation fields point at the other entities' __INSTANCE objects,
 * so the store can follow links across the metadata classes.
 */
package br.com.belsarel.data.classroom.course.assignments;

import br.com.belsarel.data.classroom.course.discipline_project.DisciplineProjectAssignmentFile;
import br.com.belsarel.data.classroom.course.discipline_project.DisciplineProjectAssignmentFile_;
import br.com.belsarel.data.classroom.grades.Attempt;
import br.com.belsarel.data.classroom.grades.Attempt_;
import br.com.belsarel.data.converters.AssignmentStatusConverter;
import br.com.belsarel.data.converters.NullToEmptyStringConverter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;

/** ObjectBox meta information of {@link Assignment} (ids of the store model), in the generated form. */
public final class Assignment_ implements EntityInfo<Assignment> {

    public static final String __ENTITY_NAME = "Assignment";
    public static final int __ENTITY_ID = 11;
    public static final Class<Assignment> __ENTITY_CLASS = Assignment.class;
    public static final CursorFactory<Assignment> __CURSOR_FACTORY = new AssignmentCursor.AssignmentCursorFactory();
    public static final AssignmentIdGetter ID_GETTER = new AssignmentIdGetter();
    public static final Assignment_ __INSTANCE = new Assignment_();

    public static final Property<Assignment> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<Assignment> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public static final Property<Assignment> parentId = new Property<>(__INSTANCE, 2, 3, String.class, "parentId");
    /**
     * grade is index 3 but property id 12; each column keeps its own id, which need not follow the
     * order here.
     */
    public static final Property<Assignment> grade = new Property<>(__INSTANCE, 3, 12, int.class, "grade");
    public static final Property<Assignment> maxGrade = new Property<>(__INSTANCE, 4, 5, float.class, "maxGrade");
    /**
     * An Integer column declared without a converter, unlike the Integer columns of
     * AssignmentConfig_, which use NullToIntConverter.
     */
    public static final Property<Assignment> gradePercent = new Property<>(__INSTANCE, 5, 4, Integer.class, "gradePercent");
    public static final Property<Assignment> startDate = new Property<>(__INSTANCE, 6, 15, long.class, "startDate");
    public static final Property<Assignment> dueDate = new Property<>(__INSTANCE, 7, 6, long.class, "dueDate");
    public static final Property<Assignment> detailsId = new Property<>(__INSTANCE, 8, 11, String.class, "detailsId");
    public static final Property<Assignment> hasDone = new Property<>(__INSTANCE, 9, 14, boolean.class, "hasDone");
    /**
     * A String column whose values go through NullToEmptyStringConverter on storing and on
     * loading.
     */
    public static final Property<Assignment> highestGradeAttemptId = new Property<>(__INSTANCE, 10, 18, String.class, "highestGradeAttemptId", false, "highestGradeAttemptId", NullToEmptyStringConverter.class, String.class);
    public static final Property<Assignment> status = new Property<>(__INSTANCE, 11, 20, String.class, "status", false, "status", AssignmentStatusConverter.class, AssignmentStatus.class);
    /**
     * Key of the linked AssignmentConfig; the assignmentConfig relation below uses it as its
     * target id.
     */
    public static final Property<Assignment> assignmentConfigId = new Property<>(__INSTANCE, 12, 13, long.class, "assignmentConfigId", true);

    @SuppressWarnings("unchecked")
    public static final Property<Assignment>[] __ALL_PROPERTIES = new Property[]{boxId, id, parentId, grade, maxGrade, gradePercent, startDate, dueDate, detailsId, hasDone, highestGradeAttemptId, status, assignmentConfigId};
    public static final Property<Assignment> __ID_PROPERTY = boxId;

    /**
     * To-one link whose target key lives in assignmentConfigId; getAssignmentConfig supplies the
     * relation object on each Assignment.
     */
    public static final RelationInfo<Assignment, AssignmentConfig> assignmentConfig = new RelationInfo<>(__INSTANCE, AssignmentConfig_.__INSTANCE, assignmentConfigId, Assignment::getAssignmentConfig);
    /**
     * To-many link named by a relation id rather than a key column. The trailing number is that
     * id: 6 here and 7 for the file link, apart from Discipline_'s 8 through 14.
     */
    public static final RelationInfo<Assignment, Attempt> attempts = new RelationInfo<>(__INSTANCE, Attempt_.__INSTANCE, Assignment::getAttempts, 6);
    public static final RelationInfo<Assignment, DisciplineProjectAssignmentFile> disciplineProjectAssignmentFiles = new RelationInfo<>(__INSTANCE, DisciplineProjectAssignmentFile_.__INSTANCE, Assignment::getDisciplineProjectAssignmentFiles, 7);

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<Assignment> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<Assignment>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<Assignment> getIdProperty() { return __ID_PROPERTY; }
    /**
     * Hands back ID_GETTER, which reads boxId.
     */
    @Override public IdGetter<Assignment> getIdGetter() { return ID_GETTER; }
    @Override public CursorFactory<Assignment> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class AssignmentIdGetter implements IdGetter<Assignment> {
        @Override public long getId(Assignment object) { return object.getBoxId(); }
    }
}
