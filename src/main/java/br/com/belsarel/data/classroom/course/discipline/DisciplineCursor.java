/*
 * Writes Discipline objects into the ObjectBox store. put reads every property, sends them to the
 * native cursor in six collect calls and copies the returned id back onto the object. It then
 * applies seven to-many lists. The first call carries PUT_FLAG_FIRST and key 0, the middle four
 * flag 0, and the last the entity's id with PUT_FLAG_COMPLETE. The property id constants must
 * match the database model. The converter fields map nullable strings and longs, the status,
 * method and subtype enums, and the dependent list to stored values.
 */
package br.com.belsarel.data.classroom.course.discipline;

import br.com.belsarel.data.classroom.course.assignments.Assignment;
import br.com.belsarel.data.classroom.course.internship.MandatoryInternship;
import br.com.belsarel.data.classroom.course.learningunit.LearningUnit;
import br.com.belsarel.data.classroom.course.simulator.Simulator;
import br.com.belsarel.data.classroom.exam.Exam;
import br.com.belsarel.data.converters.NullToEmptyStringConverter;
import br.com.belsarel.data.converters.NullToLongConverter;
import br.com.belsarel.data.converters.StringListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class DisciplineCursor extends Cursor<Discipline> {
    public static final Discipline_.DisciplineIdGetter ID_GETTER = Discipline_.ID_GETTER;

    // Property ids of Discipline in the database model
    public static final int PROPERTY_ID = 2;
    public static final int PROPERTY_SUBJECT_ID = 18;
    public static final int PROPERTY_USER_ID = 7;
    public static final int PROPERTY_IMAGE_PATH = 5;
    public static final int PROPERTY_NAME = 3;
    public static final int PROPERTY_INTRODUCTION = 4;
    public static final int PROPERTY_PERCENTAGE_COMPLETION = 10;
    public static final int PROPERTY_START_DATE_FOR_CHOICE = 33;
    public static final int PROPERTY_END_DATE_FOR_CHOICE = 34;
    public static final int PROPERTY_FEEDBACK_SHOWN = 13;
    public static final int PROPERTY_START_DATE_IN_EPOCH_DAY = 11;
    public static final int PROPERTY_END_DATE_IN_EPOCH_DAY = 9;
    public static final int PROPERTY_EXAM_SCHEDULED = 16;
    public static final int PROPERTY_EXAM_DELIVERED = 15;
    public static final int PROPERTY_SUPPLEMENTARY_EXAM_DELIVERED = 22;
    public static final int PROPERTY_GRADE = 17;
    public static final int PROPERTY_LAST_UPDATED_TIME = 19;
    public static final int PROPERTY_IS_INAUGURAL = 24;
    public static final int PROPERTY_IS_ELECTIVE = 30;
    public static final int PROPERTY_DISCIPLINE_PROJECT_ASSIGNMENT_ID = 31;
    public static final int PROPERTY_FINAL_EXAM_ASSIGNMENT_ID = 32;
    public static final int PROPERTY_COURSE_ENROLLMENT_ID = 25;
    public static final int PROPERTY_STATUS = 14;
    public static final int PROPERTY_CLOSING_DATE = 20;
    public static final int PROPERTY_EXAMS_END_DATE = 23;
    public static final int PROPERTY_DEPENDENT_LIST = 12;
    public static final int PROPERTY_FINAL_ASSIGNMENT_END_TIME = 26;
    public static final int PROPERTY_FINAL_ASSIGNMENT_START_TIME = 27;
    public static final int PROPERTY_ASSIGNMENT_METHOD = 29;
    public static final int PROPERTY_COURSE_SUBJECT_SUB_TYPE = 35;

    /**
     * Each converter is built with the cursor and reused for every put; put calls one only when
     * its property is non-null, so no converter ever receives null.
     */
    public final NullToEmptyStringConverter disciplineProjectAssignmentIdConverter = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter finalExamAssignmentIdConverter = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter courseEnrollmentIdConverter = new NullToEmptyStringConverter();
    public final DisciplineStatusConverter statusConverter = new DisciplineStatusConverter();
    public final NullToLongConverter closingDateConverter = new NullToLongConverter();
    public final NullToLongConverter examsEndDateConverter = new NullToLongConverter();
    public final StringListConverter dependentListConverter = new StringListConverter();
    public final NullToLongConverter finalAssignmentEndTimeConverter = new NullToLongConverter();
    public final NullToLongConverter finalAssignmentStartTimeConverter = new NullToLongConverter();
    public final DisciplineAssignmentMethodConverter assignmentMethodConverter = new DisciplineAssignmentMethodConverter();
    public final DisciplineCourseSubjectSubTypeConverter courseSubjectSubTypeConverter = new DisciplineCourseSubjectSubTypeConverter();

    /**
     * The store calls createCursor with the open transaction and native cursor handle to get a
     * DisciplineCursor bound to the Discipline_ model.
     */
    public static final class DisciplineCursorFactory implements CursorFactory<Discipline> {
        @Override
        public final Cursor<Discipline> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DisciplineCursor(tx, cursor, boxStore);
        }
    }

    public DisciplineCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Discipline_.__INSTANCE, boxStore);
    }

    /**
     * Returns the stored id; 0 marks a discipline not yet stored, and the last collect call passes
     * this value so the store assigns a fresh id.
     */
    @Override
    public final long getId(Discipline entity) {
        return entity.getBoxId();
    }

    // The entity is written in several chunks; the first starts the put, the last completes it.
    @Override
    public final long put(Discipline entity) {
        String id = entity.getId();
        // Each ...Offset is the property id, or 0 for a null value, and the store skips a slot
        // whose id is 0. For example, a missing image gives imagePathOffset 0, and a set one gives 5.
        int idOffset = id != null ? PROPERTY_ID : 0;

        String subjectId = entity.getSubjectId();
        int subjectIdOffset = subjectId != null ? PROPERTY_SUBJECT_ID : 0;

        String userId = entity.getUserId();
        int userIdOffset = userId != null ? PROPERTY_USER_ID : 0;

        String imagePath = entity.getImagePath();
        int imagePathOffset = imagePath != null ? PROPERTY_IMAGE_PATH : 0;

        // First chunk: the four identifying strings, sent as they are without converters.
        collect400000(
                cursor, 0,
                PUT_FLAG_FIRST,
                idOffset, id,
                subjectIdOffset, subjectId,
                userIdOffset, userId,
                imagePathOffset, imagePath);

        String name = entity.getName();
        int nameOffset = name != null ? PROPERTY_NAME : 0;

        String introduction = entity.getIntroduction();
        int introductionOffset = introduction != null ? PROPERTY_INTRODUCTION : 0;

        String disciplineProjectAssignmentId = entity.getDisciplineProjectAssignmentId();
        int disciplineProjectAssignmentIdOffset = disciplineProjectAssignmentId != null ? PROPERTY_DISCIPLINE_PROJECT_ASSIGNMENT_ID : 0;

        String finalExamAssignmentId = entity.getFinalExamAssignmentId();
        int finalExamAssignmentIdOffset = finalExamAssignmentId != null ? PROPERTY_FINAL_EXAM_ASSIGNMENT_ID : 0;

        // Second chunk: name, introduction and the two assignment ids. The ids pass through their
        // NullToEmptyStringConverter only when non-null, so a null one is sent as id 0 with null.
        collect400000(
                cursor, 0,
                0,
                nameOffset, name,
                introductionOffset, introduction,
                disciplineProjectAssignmentIdOffset,
                disciplineProjectAssignmentIdOffset != 0 ? disciplineProjectAssignmentIdConverter.convertToDatabaseValue(disciplineProjectAssignmentId) : null,
                finalExamAssignmentIdOffset,
                finalExamAssignmentIdOffset != 0 ? finalExamAssignmentIdConverter.convertToDatabaseValue(finalExamAssignmentId) : null);

        String courseEnrollmentId = entity.getCourseEnrollmentId();
        int courseEnrollmentIdOffset = courseEnrollmentId != null ? PROPERTY_COURSE_ENROLLMENT_ID : 0;

        DisciplineStatus status = entity.getStatus();
        int statusOffset = status != null ? PROPERTY_STATUS : 0;

        List<String> dependentList = entity.getDependentList();
        int dependentListOffset = dependentList != null ? PROPERTY_DEPENDENT_LIST : 0;

        AssignmentMethod assignmentMethod = entity.getAssignmentMethod();
        int assignmentMethodOffset = assignmentMethod != null ? PROPERTY_ASSIGNMENT_METHOD : 0;

        // Third chunk: four values stored as strings, each built by its converter: enrollment id,
        // status, dependent list and assignment method. An empty dependent list is still non-null,
        // so it goes through dependentListConverter under id 12.
        collect400000(
                cursor, 0,
                0,
                courseEnrollmentIdOffset,
                courseEnrollmentIdOffset != 0 ? courseEnrollmentIdConverter.convertToDatabaseValue(courseEnrollmentId) : null,
                statusOffset,
                statusOffset != 0 ? statusConverter.convertToDatabaseValue(status) : null,
                dependentListOffset,
                dependentListOffset != 0 ? dependentListConverter.convertToDatabaseValue(dependentList) : null,
                assignmentMethodOffset,
                assignmentMethodOffset != 0 ? assignmentMethodConverter.convertToDatabaseValue(assignmentMethod) : null);

        // The subtype is the only string value left; it opens the fourth chunk, and the other two
        // string pairs and the byte-array pair stay empty.
        CourseSubjectSubType courseSubjectSubType = entity.getCourseSubjectSubType();
        int courseSubjectSubTypeOffset = courseSubjectSubType != null ? PROPERTY_COURSE_SUBJECT_SUB_TYPE : 0;

        // Fourth chunk, with slots in the order strings, byte array, three longs, three ints,
        // float, double. The choice dates and start day fill the longs, completion and the two
        // flags (as 1 or 0) fill the ints, and grade fills the float.
        collect313311(
                cursor, 0,
                0,
                courseSubjectSubTypeOffset,
                courseSubjectSubTypeOffset != 0 ? courseSubjectSubTypeConverter.convertToDatabaseValue(courseSubjectSubType) : null,
                0, null,
                0, null,
                0, null,
                PROPERTY_START_DATE_FOR_CHOICE, entity.getStartDateForChoice(),
                PROPERTY_END_DATE_FOR_CHOICE, entity.getEndDateForChoice(),
                PROPERTY_START_DATE_IN_EPOCH_DAY, entity.getStartDateInEpochDay(),
                PROPERTY_PERCENTAGE_COMPLETION, entity.getPercentageCompletion(),
                PROPERTY_FEEDBACK_SHOWN, entity.getFeedbackShown() ? 1 : 0,
                PROPERTY_EXAM_SCHEDULED, entity.getExamScheduled() ? 1 : 0,
                PROPERTY_GRADE, entity.getGrade(),
                0, 0);

        // A null closing date is sent as id 0 with value 0, so no day 0 is recorded in its place;
        // a set day passes through closingDateConverter under id 20.
        Long closingDate = entity.getClosingDateInEpochDay();
        int closingDateOffset = closingDate != null ? PROPERTY_CLOSING_DATE : 0;

        // Fifth chunk: end day, last updated time and closing date fill the long slots, and the
        // three delivery and inaugural flags fill the int slots as 1 or 0; the float and double
        // slots stay unused.
        collect313311(
                cursor, 0,
                0,
                0, null,
                0, null,
                0, null,
                0, null,
                PROPERTY_END_DATE_IN_EPOCH_DAY, entity.getEndDateInEpochDay(),
                PROPERTY_LAST_UPDATED_TIME, entity.getLastUpdatedTime(),
                closingDateOffset, closingDateOffset != 0 ? closingDateConverter.convertToDatabaseValue(closingDate) : 0,
                PROPERTY_EXAM_DELIVERED, entity.getExamDelivered() ? 1 : 0,
                PROPERTY_SUPPLEMENTARY_EXAM_DELIVERED, entity.getSupplementaryExamDelivered() ? 1 : 0,
                PROPERTY_IS_INAUGURAL, entity.isInaugural() ? 1 : 0,
                0, 0,
                0, 0);

        // The three nullable Longs below fill the first three long slots of the last chunk, and
        // each is converted and sent only when non-null.
        Long examsEndDate = entity.getExamsEndDate();
        int examsEndDateOffset = examsEndDate != null ? PROPERTY_EXAMS_END_DATE : 0;

        Long finalAssignmentEndDate = entity.getFinalAssignmentEndDate();
        int finalAssignmentEndTimeOffset = finalAssignmentEndDate != null ? PROPERTY_FINAL_ASSIGNMENT_END_TIME : 0;

        Long finalAssignmentStartDate = entity.getFinalAssignmentStartDate();
        int finalAssignmentStartTimeOffset = finalAssignmentStartDate != null ? PROPERTY_FINAL_ASSIGNMENT_START_TIME : 0;

        // Last chunk: it carries the entity id and PUT_FLAG_COMPLETE and returns the id used, so
        // it must remain the final collect call. isElective goes in as 1 or 0.
        long boxId = collect004000(
                cursor, entity.getBoxId(),
                PUT_FLAG_COMPLETE,
                examsEndDateOffset, examsEndDateOffset != 0 ? examsEndDateConverter.convertToDatabaseValue(examsEndDate) : 0,
                finalAssignmentEndTimeOffset, finalAssignmentEndTimeOffset != 0 ? finalAssignmentEndTimeConverter.convertToDatabaseValue(finalAssignmentEndDate) : 0,
                finalAssignmentStartTimeOffset, finalAssignmentStartTimeOffset != 0 ? finalAssignmentStartTimeConverter.convertToDatabaseValue(finalAssignmentStartDate) : 0,
                PROPERTY_IS_ELECTIVE, entity.isElective() ? 1 : 0);

        // Writing the id back makes a later put of this object an update, and attaching the store
        // lets its relations load through it.
        entity.setBoxId(boxId);
        entity.__boxStore = boxStoreForEntities;

        // The to-many lists are applied after the id is known, since each link points to this
        // discipline's id.
        checkApplyToManyToDb(entity.getLearningUnits(), LearningUnit.class);

        checkApplyToManyToDb(entity.getObjectives(), DisciplineObjective.class);

        checkApplyToManyToDb(entity.getExams(), Exam.class);

        checkApplyToManyToDb(entity.getSimulators(), Simulator.class);

        checkApplyToManyToDb(entity.getMandatoryInternship(), MandatoryInternship.class);

        checkApplyToManyToDb(entity.getDisciplineAssignmentConfigs(), DisciplineAssignmentConfig.class);

        checkApplyToManyToDb(entity.getAssignments(), Assignment.class);

        return boxId;
    }
}
