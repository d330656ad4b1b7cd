/*
 * Describes the Discipline entity, entity id 13, to the ObjectBox store: thirty-one columns keyed
 * by boxId and seven to-many links, to learning units, objectives, exams, simulators, mandatory
 * internships, assignment configs and assignments, with relation ids 8 through 14. Eleven columns
 * go through converters: three strings through NullToEmptyStringConverter, four Long columns
 * through NullToLongConverter, a string list through StringListConverter, and three enums kept as
 * strings. Each relation refers to its target's __INSTANCE, so this metadata ties into theirs.
 */
package br.com.belsarel.data.classroom.course.discipline;

import br.com.belsarel.data.classroom.course.assignments.Assignment;
import br.com.belsarel.data.classroom.course.assignments.Assignment_;
import br.com.belsarel.data.classroom.course.internship.MandatoryInternship;
import br.com.belsarel.data.classroom.course.internship.MandatoryInternship_;
import br.com.belsarel.data.classroom.course.learningunit.LearningUnit;
import br.com.belsarel.data.classroom.course.learningunit.LearningUnit_;
import br.com.belsarel.data.classroom.course.simulator.Simulator;
import br.com.belsarel.data.classroom.course.simulator.Simulator_;
import br.com.belsarel.data.classroom.exam.Exam;
import br.com.belsarel.data.classroom.exam.Exam_;
import br.com.belsarel.data.converters.NullToEmptyStringConverter;
import br.com.belsarel.data.converters.NullToLongConverter;
import br.com.belsarel.data.converters.StringListConverter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;
import java.util.List;

/** ObjectBox meta information of {@link Discipline} (ids of the store model), in the generated form. */
public final class Discipline_ implements EntityInfo<Discipline> {

    public static final String __ENTITY_NAME = "Discipline";
    public static final int __ENTITY_ID = 13;
    public static final Class<Discipline> __ENTITY_CLASS = Discipline.class;
    public static final CursorFactory<Discipline> __CURSOR_FACTORY = new DisciplineCursor.DisciplineCursorFactory();
    public static final DisciplineIdGetter ID_GETTER = new DisciplineIdGetter();
    /**
     * Declared before the properties and relations, whose initializers read it in Java's top-down
     * static order.
     */
    public static final Discipline_ __INSTANCE = new Discipline_();

    /**
     * boxId is index 0 and property id 1 and, as the key column, it is the one property here built
     * with true and a database name.
     */
    public static final Property<Discipline> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<Discipline> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    /**
     * Property ids are not in column order: subjectId is index 2 with id 18, and userId is index 3
     * with id 7. The index only places a column in __ALL_PROPERTIES, while the id identifies it in
     * the model.
     */
    public static final Property<Discipline> subjectId = new Property<>(__INSTANCE, 2, 18, String.class, "subjectId");
    public static final Property<Discipline> userId = new Property<>(__INSTANCE, 3, 7, String.class, "userId");
    public static final Property<Discipline> imagePath = new Property<>(__INSTANCE, 4, 5, String.class, "imagePath");
    public static final Property<Discipline> name = new Property<>(__INSTANCE, 5, 3, String.class, "name");
    public static final Property<Discipline> introduction = new Property<>(__INSTANCE, 6, 4, String.class, "introduction");
    /**
     * percentageCompletion is a primitive int column with no converter.
     */
    public static final Property<Discipline> percentageCompletion = new Property<>(__INSTANCE, 7, 10, int.class, "percentageCompletion");
    /**
     * startDateForChoice and endDateForChoice carry ids 33 and 34, below only
     * courseSubjectSubType's 35, the highest id here.
     */
    public static final Property<Discipline> startDateForChoice = new Property<>(__INSTANCE, 8, 33, long.class, "startDateForChoice");
    public static final Property<Discipline> endDateForChoice = new Property<>(__INSTANCE, 9, 34, long.class, "endDateForChoice");
    public static final Property<Discipline> feedbackShown = new Property<>(__INSTANCE, 10, 13, boolean.class, "feedbackShown");
    /**
     * startDateInEpochDay and endDateInEpochDay are plain long columns, unlike
     * closingDateInEpochDay, which is a boxed Long through NullToLongConverter.
     */
    public static final Property<Discipline> startDateInEpochDay = new Property<>(__INSTANCE, 11, 11, long.class, "startDateInEpochDay");
    public static final Property<Discipline> endDateInEpochDay = new Property<>(__INSTANCE, 12, 9, long.class, "endDateInEpochDay");
    /**
     * examScheduled, examDelivered and supplementaryExamDelivered are primitive booleans, stored
     * without conversion.
     */
    public static final Property<Discipline> examScheduled = new Property<>(__INSTANCE, 13, 16, boolean.class, "examScheduled");
    public static final Property<Discipline> examDelivered = new Property<>(__INSTANCE, 14, 15, boolean.class, "examDelivered");
    public static final Property<Discipline> supplementaryExamDelivered = new Property<>(__INSTANCE, 15, 22, boolean.class, "supplementaryExamDelivered");
    /**
     * grade is a float here, while Assignment_.grade is an int.
     */
    public static final Property<Discipline> grade = new Property<>(__INSTANCE, 16, 17, float.class, "grade");
    /**
     * lastUpdatedTime is a primitive long, so it has no null case, unlike the converted Long
     * columns.
     */
    public static final Property<Discipline> lastUpdatedTime = new Property<>(__INSTANCE, 17, 19, long.class, "lastUpdatedTime");
    public static final Property<Discipline> isInaugural = new Property<>(__INSTANCE, 18, 24, boolean.class, "isInaugural");
    public static final Property<Discipline> isElective = new Property<>(__INSTANCE, 19, 30, boolean.class, "isElective");
    /**
     * This column and the next two String columns go through NullToEmptyStringConverter on storing
     * and on loading.
     */
    public static final Property<Discipline> disciplineProjectAssignmentId = new Property<>(__INSTANCE, 20, 31, String.class, "disciplineProjectAssignmentId", false, "disciplineProjectAssignmentId", NullToEmptyStringConverter.class, String.class);
    public static final Property<Discipline> finalExamAssignmentId = new Property<>(__INSTANCE, 21, 32, String.class, "finalExamAssignmentId", false, "finalExamAssignmentId", NullToEmptyStringConverter.class, String.class);
    public static final Property<Discipline> courseEnrollmentId = new Property<>(__INSTANCE, 22, 25, String.class, "courseEnrollmentId", false, "courseEnrollmentId", NullToEmptyStringConverter.class, String.class);
    /**
     * Status is kept as a string and mapped to DisciplineStatus by DisciplineStatusConverter.
     */
    public static final Property<Discipline> status = new Property<>(__INSTANCE, 23, 14, String.class, "status", false, "status", DisciplineStatusConverter.class, DisciplineStatus.class);
    /**
     * A boxed Long field stored as a Long column through NullToLongConverter, as are examsEndDate,
     * finalAssignmentEndDate and finalAssignmentStartDate.
     */
    public static final Property<Discipline> closingDateInEpochDay = new Property<>(__INSTANCE, 24, 20, Long.class, "closingDateInEpochDay", false, "closingDateInEpochDay", NullToLongConverter.class, Long.class);
    public static final Property<Discipline> examsEndDate = new Property<>(__INSTANCE, 25, 23, Long.class, "examsEndDate", false, "examsEndDate", NullToLongConverter.class, Long.class);
    /**
     * A List field held in one String column; StringListConverter turns the list into that string
     * and back.
     */
    public static final Property<Discipline> dependentList = new Property<>(__INSTANCE, 26, 12, String.class, "dependentList", false, "dependentList", StringListConverter.class, List.class);
    public static final Property<Discipline> finalAssignmentEndDate = new Property<>(__INSTANCE, 27, 26, Long.class, "finalAssignmentEndDate", false, "finalAssignmentEndDate", NullToLongConverter.class, Long.class);
    public static final Property<Discipline> finalAssignmentStartDate = new Property<>(__INSTANCE, 28, 27, Long.class, "finalAssignmentStartDate", false, "finalAssignmentStartDate", NullToLongConverter.class, Long.class);
    /**
     * Uses the same converter class as DisciplineAssignmentConfig_.method, so both columns store
     * AssignmentMethod through one converter class.
     */
    public static final Property<Discipline> assignmentMethod = new Property<>(__INSTANCE, 29, 29, String.class, "assignmentMethod", false, "assignmentMethod", DisciplineAssignmentMethodConverter.class, AssignmentMethod.class);
    /**
     * courseSubjectSubType is the last column, at index 30, with id 35.
     */
    public static final Property<Discipline> courseSubjectSubType = new Property<>(__INSTANCE, 30, 35, String.class, "courseSubjectSubType", false, "courseSubjectSubType", DisciplineCourseSubjectSubTypeConverter.class, CourseSubjectSubType.class);

    /**
     * Positions match each property's first constructor number, from boxId at 0 through
     * courseSubjectSubType at 30; the unchecked warning comes from creating a raw Property array.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Discipline>[] __ALL_PROPERTIES = new Property[]{boxId, id, subjectId, userId, imagePath, name, introduction, percentageCompletion, startDateForChoice, endDateForChoice, feedbackShown, startDateInEpochDay, endDateInEpochDay, examScheduled, examDelivered, supplementaryExamDelivered, grade, lastUpdatedTime, isInaugural, isElective, disciplineProjectAssignmentId, finalExamAssignmentId, courseEnrollmentId, status, closingDateInEpochDay, examsEndDate, dependentList, finalAssignmentEndDate, finalAssignmentStartDate, assignmentMethod, courseSubjectSubType};
    public static final Property<Discipline> __ID_PROPERTY = boxId;

    /**
     * To-many link with relation id 8. The ids run 8 through 14 down this list, distinct from 6
     * and 7 in Assignment_, and each relation reads its list from the matching getter on
     * Discipline.
     */
    public static final RelationInfo<Discipline, LearningUnit> learningUnits = new RelationInfo<>(__INSTANCE, LearningUnit_.__INSTANCE, Discipline::getLearningUnits, 8);
    public static final RelationInfo<Discipline, DisciplineObjective> objectives = new RelationInfo<>(__INSTANCE, DisciplineObjective_.__INSTANCE, Discipline::getObjectives, 9);
    public static final RelationInfo<Discipline, Exam> exams = new RelationInfo<>(__INSTANCE, Exam_.__INSTANCE, Discipline::getExams, 10);
    public static final RelationInfo<Discipline, Simulator> simulators = new RelationInfo<>(__INSTANCE, Simulator_.__INSTANCE, Discipline::getSimulators, 11);
    public static final RelationInfo<Discipline, MandatoryInternship> mandatoryInternship = new RelationInfo<>(__INSTANCE, MandatoryInternship_.__INSTANCE, Discipline::getMandatoryInternship, 12);
    /**
     * Links to the DisciplineAssignmentConfig rows that DisciplineAssignmentConfigCursor writes,
     * through relation id 13.
     */
    public static final RelationInfo<Discipline, DisciplineAssignmentConfig> disciplineAssignmentConfigs = new RelationInfo<>(__INSTANCE, DisciplineAssignmentConfig_.__INSTANCE, Discipline::getDisciplineAssignmentConfigs, 13);
    /**
     * Links Discipline to Assignment rows, whose own to-many links use ids 6 and 7.
     */
    public static final RelationInfo<Discipline, Assignment> assignments = new RelationInfo<>(__INSTANCE, Assignment_.__INSTANCE, Discipline::getAssignments, 14);

    @Override public String getEntityName() { return __ENTITY_NAME; }
    /**
     * The database name is the entity name itself.
     */
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<Discipline> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<Discipline>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<Discipline> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<Discipline> getIdGetter() { return ID_GETTER; }
    @Override public CursorFactory<Discipline> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class DisciplineIdGetter implements IdGetter<Discipline> {
        /**
         * The key is read from boxId, the column __ID_PROPERTY names.
         */
        @Override public long getId(Discipline object) { return object.getBoxId(); }
    }
}
