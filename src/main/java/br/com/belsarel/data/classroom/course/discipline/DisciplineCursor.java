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

/**
 * Writes Discipline rows in five chunks, then applies its seven to-many lists. No to-one target is
 * put beforehand.
 */
public final class DisciplineCursor extends Cursor<Discipline> {
    public static final Discipline_.DisciplineIdGetter ID_GETTER = Discipline_.ID_GETTER;

    // Property ids of Discipline in the database model
    public static final int PROPERTY_DISCIPLINE_ID = 2;
    /**
     * Ids run up to 35 with gaps. Each must keep matching the stored model, since a value is filed
     * under whatever id it is sent with.
     */
    public static final int PROPERTY_COURSE_SUBJECT_ID = 18;
    public static final int PROPERTY_STUDENT_ID = 7;
    public static final int PROPERTY_IMG = 5;
    public static final int PROPERTY_TITLE = 3;
    public static final int PROPERTY_INTRODUCTION = 4;
    public static final int PROPERTY_PERCENT_DECLARED = 10;
    public static final int PROPERTY_NUMBER_PROJECT = 33;
    public static final int PROPERTY_DEADLINE = 34;
    public static final int PROPERTY_STUDENT_PROJECT_SUBMITTED = 13;
    public static final int PROPERTY_NUMBER_ASSIGNMENT = 11;
    public static final int PROPERTY_END_DATE_IN_EPOCH_DAY = 9;
    public static final int PROPERTY_FINAL_EXAM_APPROVED = 16;
    public static final int PROPERTY_PROJECT_APPROVED = 15;
    public static final int PROPERTY_FINAL_DISCIPLINE = 22;
    public static final int PROPERTY_GRADE = 17;
    public static final int PROPERTY_NETWORK_TIME_SECONDS = 19;
    public static final int PROPERTY_APPROVED = 24;
    public static final int PROPERTY_CAN_RESEND_SIMULATOR = 30;
    public static final int PROPERTY_DISCIPLINE_PROJECT_ASSIGNMENT_ID = 31;
    public static final int PROPERTY_FINAL_EXAM_ASSIGNMENT_ID = 32;
    public static final int PROPERTY_STUDENT_DISCIPLINE_ID = 25;
    public static final int PROPERTY_STATUS = 14;
    public static final int PROPERTY_CLOSING_DATE = 20;
    public static final int PROPERTY_EXAMS_END_DATE = 23;
    public static final int PROPERTY_DEPENDENT_ON_DISCIPLINE_IN_EPOCH_DAYS = 12;
    public static final int PROPERTY_FINAL_ASSIGNMENT_END_TIME = 26;
    public static final int PROPERTY_FINAL_ASSIGNMENT_START_TIME = 27;
    public static final int PROPERTY_ASSIGNMENT_METHOD = 29;
    public static final int PROPERTY_COURSE_SUBJECT_SUB_TYPE = 35;

    public final NullToEmptyStringConverter disciplineProjectAssignmentIdConverter = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter finalExamAssignmentIdConverter = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter studentDisciplineIdConverter = new NullToEmptyStringConverter();
    public final DisciplineStatusConverter statusConverter = new DisciplineStatusConverter();
    public final NullToLongConverter closingDateConverter = new NullToLongConverter();
    public final NullToLongConverter examsEndDateConverter = new NullToLongConverter();
    public final StringListConverter dependentOnDisciplineInEpochDaysConverter = new StringListConverter();
    public final NullToLongConverter finalAssignmentEndTimeConverter = new NullToLongConverter();
    public final NullToLongConverter finalAssignmentStartTimeConverter = new NullToLongConverter();
    public final DisciplineAssignmentMethodConverter assignmentMethodConverter = new DisciplineAssignmentMethodConverter();
    public final DisciplineCourseSubjectSubTypeConverter courseSubjectSubTypeConverter = new DisciplineCourseSubjectSubTypeConverter();

    public static final class DisciplineCursorFactory implements CursorFactory<Discipline> {
        @Override
        public final Cursor<Discipline> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DisciplineCursor(tx, cursor, boxStore);
        }
    }

    public DisciplineCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Discipline_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Discipline entity) {
        return entity.getBoxId();
    }

    // The entity is written in several chunks; the first starts the put, the last completes it.
    @Override
    public final long put(Discipline entity) {
        String did = entity.getId();
        // Each ...Offset is the property id, or 0 for a null value, and the store skips a slot
        // whose id is 0. For example, a missing image gives imgOffset 0, and a set one gives 5.
        int disciplineIdOffset = did != null ? PROPERTY_DISCIPLINE_ID : 0;

        String csid = entity.getSubjectId();
        int courseSubjectIdOffset = csid != null ? PROPERTY_COURSE_SUBJECT_ID : 0;

        String sid = entity.getUserId();
        int studentIdOffset = sid != null ? PROPERTY_STUDENT_ID : 0;

        String img = entity.getImagePath();
        int imgOffset = img != null ? PROPERTY_IMG : 0;

        // First of five chunks. Only it has PUT_FLAG_FIRST, and it must stay first.
        collect400000(
                cursor, 0,
                PUT_FLAG_FIRST,
                disciplineIdOffset, did,
                courseSubjectIdOffset, csid,
                studentIdOffset, sid,
                imgOffset, img);

        String t = entity.getName();
        int titleOffset = t != null ? PROPERTY_TITLE : 0;

        String i = entity.getIntroduction();
        int introductionOffset = i != null ? PROPERTY_INTRODUCTION : 0;

        String draid = entity.getDisciplineProjectAssignmentId();
        int disciplineProjectAssignmentIdOffset = draid != null ? PROPERTY_DISCIPLINE_PROJECT_ASSIGNMENT_ID : 0;

        String focid = entity.getFinalExamAssignmentId();
        int finalExamAssignmentIdOffset = focid != null ? PROPERTY_FINAL_EXAM_ASSIGNMENT_ID : 0;

        // Middle chunks pass flags 0. Converters run only when the value is non-null.
        collect400000(
                cursor, 0,
                0,
                titleOffset, t,
                introductionOffset, i,
                disciplineProjectAssignmentIdOffset,
                disciplineProjectAssignmentIdOffset != 0 ? disciplineProjectAssignmentIdConverter.convertToDatabaseValue(draid) : null,
                finalExamAssignmentIdOffset,
                finalExamAssignmentIdOffset != 0 ? finalExamAssignmentIdConverter.convertToDatabaseValue(focid) : null);

        String sdid = entity.getCourseEnrollmentId();
        int studentDisciplineIdOffset = sdid != null ? PROPERTY_STUDENT_DISCIPLINE_ID : 0;

        DisciplineStatus s = entity.getStatus();
        int statusOffset = s != null ? PROPERTY_STATUS : 0;

        // The whole list goes through one converter into a single slot. A null list is not written
        // at all, while an empty list is still passed to the converter.
        List<String> di = entity.getDependentList();
        int dependentOnDisciplineInEpochDaysOffset = di != null ? PROPERTY_DEPENDENT_ON_DISCIPLINE_IN_EPOCH_DAYS : 0;

        AssignmentMethod am = entity.getAssignmentMethod();
        int assignmentMethodOffset = am != null ? PROPERTY_ASSIGNMENT_METHOD : 0;

        collect400000(
                cursor, 0,
                0,
                studentDisciplineIdOffset,
                studentDisciplineIdOffset != 0 ? studentDisciplineIdConverter.convertToDatabaseValue(sdid) : null,
                statusOffset,
                statusOffset != 0 ? statusConverter.convertToDatabaseValue(s) : null,
                dependentOnDisciplineInEpochDaysOffset,
                dependentOnDisciplineInEpochDaysOffset != 0 ? dependentOnDisciplineInEpochDaysConverter.convertToDatabaseValue(di) : null,
                assignmentMethodOffset,
                assignmentMethodOffset != 0 ? assignmentMethodConverter.convertToDatabaseValue(am) : null);

        CourseSubjectSubType cst = entity.getCourseSubjectSubType();
        int courseSubjectSubTypeOffset = cst != null ? PROPERTY_COURSE_SUBJECT_SUB_TYPE : 0;

        // After the four object slots the positions are typed: three long, three int, one float
        // and one double. A property can only move to a slot of its type. Here the grade takes the
        // float slot.
        collect313311(
                cursor, 0,
                0,
                courseSubjectSubTypeOffset,
                courseSubjectSubTypeOffset != 0 ? courseSubjectSubTypeConverter.convertToDatabaseValue(cst) : null,
                0, null,
                0, null,
                0, null,
                PROPERTY_NUMBER_PROJECT, entity.getStartDateForChoice(),
                PROPERTY_DEADLINE, entity.getEndDateForChoice(),
                PROPERTY_NUMBER_ASSIGNMENT, entity.getStartDateInEpochDay(),
                PROPERTY_PERCENT_DECLARED, entity.getPercentageCompletion(),
                PROPERTY_STUDENT_PROJECT_SUBMITTED, entity.getFeedbackShown() ? 1 : 0,
                PROPERTY_FINAL_EXAM_APPROVED, entity.getExamScheduled() ? 1 : 0,
                PROPERTY_GRADE, entity.getGrade(),
                0, 0);

        // A null closing date sends id 0 with value 0, so nothing is stored for it rather than a 0
        // date.
        Long cd = entity.getClosingDateInEpochDay();
        int closingDateOffset = cd != null ? PROPERTY_CLOSING_DATE : 0;

        // Booleans are written as 1 or 0.
        collect313311(
                cursor, 0,
                0,
                0, null,
                0, null,
                0, null,
                0, null,
                PROPERTY_END_DATE_IN_EPOCH_DAY, entity.getEndDateInEpochDay(),
                PROPERTY_NETWORK_TIME_SECONDS, entity.getLastUpdatedTime(),
                closingDateOffset, closingDateOffset != 0 ? closingDateConverter.convertToDatabaseValue(cd) : 0,
                PROPERTY_PROJECT_APPROVED, entity.getExamDelivered() ? 1 : 0,
                PROPERTY_FINAL_DISCIPLINE, entity.getSupplementaryExamDelivered() ? 1 : 0,
                PROPERTY_APPROVED, entity.isInaugural() ? 1 : 0,
                0, 0,
                0, 0);

        Long eet = entity.getExamsEndDate();
        int examsEndDateOffset = eet != null ? PROPERTY_EXAMS_END_DATE : 0;

        Long taet = entity.getFinalAssignmentEndDate();
        int finalAssignmentEndTimeOffset = taet != null ? PROPERTY_FINAL_ASSIGNMENT_END_TIME : 0;

        Long tast = entity.getFinalAssignmentStartDate();
        int finalAssignmentStartTime = tast != null ? PROPERTY_FINAL_ASSIGNMENT_START_TIME : 0;

        // Last chunk: it carries the entity id and PUT_FLAG_COMPLETE and returns the id used, so
        // it must remain the final collect call. canResendSimulator goes in as 1 or 0.
        long id = collect004000(
                cursor, entity.getBoxId(),
                PUT_FLAG_COMPLETE,
                examsEndDateOffset, examsEndDateOffset != 0 ? examsEndDateConverter.convertToDatabaseValue(eet) : 0,
                finalAssignmentEndTimeOffset, finalAssignmentEndTimeOffset != 0 ? finalAssignmentEndTimeConverter.convertToDatabaseValue(taet) : 0,
                finalAssignmentStartTime, finalAssignmentStartTime != 0 ? finalAssignmentStartTimeConverter.convertToDatabaseValue(tast) : 0,
                PROPERTY_CAN_RESEND_SIMULATOR, entity.isElective() ? 1 : 0);

        // The id is set before the lists are applied, since their rows refer to this discipline's
        // id. __boxStore lets the entity's relations resolve later.
        entity.setBoxId(id);
        entity.__boxStore = boxStoreForEntities;

        // Each call applies only the pending changes of its list, after the discipline row exists.
        checkApplyToManyToDb(entity.getLearningUnits(), LearningUnit.class);

        checkApplyToManyToDb(entity.getObjectives(), DisciplineObjective.class);

        checkApplyToManyToDb(entity.getExams(), Exam.class);

        checkApplyToManyToDb(entity.getSimulators(), Simulator.class);

        checkApplyToManyToDb(entity.getMandatoryInternship(), MandatoryInternship.class);

        checkApplyToManyToDb(entity.getDisciplineAssignmentConfigs(), DisciplineAssignmentConfig.class);

        checkApplyToManyToDb(entity.getAssignments(), Assignment.class);

        return id;
    }
}
