package br.com.belsarel.data.classroom.course.assignments;

import br.com.belsarel.data.classroom.course.discipline_project.DisciplineProjectAssignmentFile;
import br.com.belsarel.data.classroom.grades.Attempt;
import br.com.belsarel.data.converters.AssignmentStatusConverter;
import br.com.belsarel.data.converters.NullToEmptyStringConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Writes Assignment rows, puts a pending config target first, and applies the attempt and
 * project-file lists afterwards.
 */
public final class AssignmentCursor extends Cursor<Assignment> {
    public static final Assignment_.AssignmentIdGetter ID_GETTER = Assignment_.ID_GETTER;

    // Property ids of Assignment in the database model
    public static final int PROPERTY_ASSIGNMENT_ID = 2;
    public static final int PROPERTY_TITLE = 3;
    public static final int PROPERTY_REMOTE_ID = 12;
    public static final int PROPERTY_GRADE_BY_TEST = 5;
    public static final int PROPERTY_GRADE_BY_TEACHER = 4;
    public static final int PROPERTY_LAST_ATTEMPT_ID = 15;
    public static final int PROPERTY_ATTEMPT_ID = 6;
    public static final int PROPERTY_DETAILS_ID = 11;
    public static final int PROPERTY_HAS_SPECIFIC_DATE = 14;
    public static final int PROPERTY_HIGHEST_GRADE_ATTEMPT_ID = 18;
    public static final int PROPERTY_STATUS = 20;
    public static final int PROPERTY_ASSIGNMENT_TO_ONE_ID = 13;

    public final NullToEmptyStringConverter highestGradeAttemptIdConverter = new NullToEmptyStringConverter();
    public final AssignmentStatusConverter statusConverter = new AssignmentStatusConverter();

    public static final class AssignmentCursorFactory implements CursorFactory<Assignment> {
        @Override
        public final Cursor<Assignment> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AssignmentCursor(tx, cursor, boxStore);
        }
    }

    public AssignmentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Assignment_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Assignment entity) {
        return entity.getBoxId();
    }

    // The entity is written in several chunks; the first starts the put, the last completes it.
    @Override
    public final long put(Assignment entity) {
        // An unsaved config target is put first, so that getTargetId below carries its new id. The
        // target cursor is closed even when that put fails.
        ToOne<AssignmentConfig> c = entity.getAssignmentConfig();
        if (c != null && c.internalRequiresPutTarget()) {
            Cursor<AssignmentConfig> targetCursor = getRelationTargetCursor(AssignmentConfig.class);
            try {
                c.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String aid = entity.getId();
        // Each ...Offset is the property id, or 0 for a null value, and a 0 id leaves the slot
        // unused. For example, a null title gives titleOffset 0 instead of 3.
        int assignmentIdOffset = aid != null ? PROPERTY_ASSIGNMENT_ID : 0;

        String at = entity.getParentId();
        int titleOffset = at != null ? PROPERTY_TITLE : 0;

        String did = entity.getDetailsId();
        int detailsIdOffset = did != null ? PROPERTY_DETAILS_ID : 0;

        String hita = entity.getHighestGradeAttemptId();
        int highestGradeAttemptOffset = hita != null ? PROPERTY_HIGHEST_GRADE_ATTEMPT_ID : 0;

        // Starts the put with PUT_FLAG_FIRST, so it must be the first collect call.
        collect400000(
                cursor, 0,
                PUT_FLAG_FIRST,
                assignmentIdOffset, aid,
                titleOffset, at,
                detailsIdOffset, did,
                highestGradeAttemptOffset, highestGradeAttemptOffset != 0 ? highestGradeAttemptIdConverter.convertToDatabaseValue(hita) : null);

        AssignmentStatus s = entity.getStatus();
        int statusOffset = s != null ? PROPERTY_STATUS : 0;

        Integer gb = entity.getGradePercent();
        // A null grade by teacher is sent as id 0 with value 0, so no 0 grade is stored in its
        // place.
        int gradeByTeacherOffset = gb != null ? PROPERTY_GRADE_BY_TEACHER : 0;

        // Second and final chunk: it carries the numeric values, writes hasSpecificDate as 1 or 0,
        // completes the put and returns the stored id.
        long id = collect313311(
                cursor, entity.getBoxId(),
                PUT_FLAG_COMPLETE,
                statusOffset, statusOffset != 0 ? statusConverter.convertToDatabaseValue(s) : null,
                0, null,
                0, null,
                0, null,
                PROPERTY_LAST_ATTEMPT_ID, entity.getStartDate(),
                PROPERTY_ATTEMPT_ID, entity.getDueDate(),
                PROPERTY_ASSIGNMENT_TO_ONE_ID, entity.getAssignmentConfig().getTargetId(),
                PROPERTY_REMOTE_ID, entity.getGrade(),
                gradeByTeacherOffset, gb != null ? gb : 0,
                PROPERTY_HAS_SPECIFIC_DATE, entity.getHasDone() ? 1 : 0,
                PROPERTY_GRADE_BY_TEST, entity.getMaxGrade(),
                0, 0);

        entity.setBoxId(id);
        entity.__boxStore = boxStoreForEntities;

        // To-many lists are applied only after setId, because their rows refer to this
        // assignment's id.
        checkApplyToManyToDb(entity.getAttempts(), Attempt.class);

        checkApplyToManyToDb(entity.getDisciplineProjectAssignmentFiles(), DisciplineProjectAssignmentFile.class);

        return id;
    }
}
