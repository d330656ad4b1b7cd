/*
 * Writes Assignment objects into the ObjectBox store. put stores a pending assignment config
 * first, sends the properties in two collect calls and records the returned id on the object. It
 * then applies the attempt and project file lists. The property id constants tie each value to the
 * database model, and the two converters turn the highest grade attempt id and the status into
 * stored values only when they are non-null.
 */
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

public final class AssignmentCursor extends Cursor<Assignment> {
    public static final Assignment_.AssignmentIdGetter ID_GETTER = Assignment_.ID_GETTER;

    // Property ids of Assignment in the database model
    public static final int PROPERTY_ID = 2;
    public static final int PROPERTY_PARENT_ID = 3;
    public static final int PROPERTY_GRADE = 12;
    public static final int PROPERTY_MAX_GRADE = 5;
    public static final int PROPERTY_GRADE_PERCENT = 4;
    public static final int PROPERTY_START_DATE = 15;
    public static final int PROPERTY_DUE_DATE = 6;
    public static final int PROPERTY_DETAILS_ID = 11;
    public static final int PROPERTY_HAS_DONE = 14;
    public static final int PROPERTY_HIGHEST_GRADE_ATTEMPT_ID = 18;
    public static final int PROPERTY_STATUS = 20;
    public static final int PROPERTY_ASSIGNMENT_CONFIG_ID = 13;

    /**
     * Both converters live as long as the cursor and are reused for each put.
     */
    public final NullToEmptyStringConverter highestGradeAttemptIdConverter = new NullToEmptyStringConverter();
    public final AssignmentStatusConverter statusConverter = new AssignmentStatusConverter();

    /**
     * The store calls createCursor with the transaction and native handle to obtain an
     * AssignmentCursor bound to the Assignment_ model.
     */
    public static final class AssignmentCursorFactory implements CursorFactory<Assignment> {
        @Override
        public final Cursor<Assignment> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AssignmentCursor(tx, cursor, boxStore);
        }
    }

    public AssignmentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Assignment_.__INSTANCE, boxStore);
    }

    /**
     * Reports the stored id; 0 means the assignment has not been stored yet, and the final chunk
     * passes it as its key.
     */
    @Override
    public final long getId(Assignment entity) {
        return entity.getBoxId();
    }

    // The entity is written in several chunks; the first starts the put, the last completes it.
    @Override
    public final long put(Assignment entity) {
        // A config that still needs storing is put first through an AssignmentConfig cursor, so
        // getTargetId in the final chunk yields its id; the cursor is closed in finally whatever
        // happens.
        ToOne<AssignmentConfig> assignmentConfig = entity.getAssignmentConfig();
        if (assignmentConfig != null && assignmentConfig.internalRequiresPutTarget()) {
            Cursor<AssignmentConfig> targetCursor = getRelationTargetCursor(AssignmentConfig.class);
            try {
                assignmentConfig.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String id = entity.getId();
        // Each ...Offset is the property id, or 0 for a null value, and a 0 id leaves the slot
        // unused. For example, a null parent id gives parentIdOffset 0 instead of 3.
        int idOffset = id != null ? PROPERTY_ID : 0;

        String parentId = entity.getParentId();
        int parentIdOffset = parentId != null ? PROPERTY_PARENT_ID : 0;

        String detailsId = entity.getDetailsId();
        int detailsIdOffset = detailsId != null ? PROPERTY_DETAILS_ID : 0;

        String highestGradeAttemptId = entity.getHighestGradeAttemptId();
        int highestGradeAttemptOffset = highestGradeAttemptId != null ? PROPERTY_HIGHEST_GRADE_ATTEMPT_ID : 0;

        // First chunk opens the put with PUT_FLAG_FIRST and key 0 and holds all four string
        // properties, with the attempt id converted only when non-null.
        collect400000(
                cursor, 0,
                PUT_FLAG_FIRST,
                idOffset, id,
                parentIdOffset, parentId,
                detailsIdOffset, detailsId,
                highestGradeAttemptOffset, highestGradeAttemptOffset != 0 ? highestGradeAttemptIdConverter.convertToDatabaseValue(highestGradeAttemptId) : null);

        // Status is the only string in the final chunk. The long slots hold start date, due date
        // and config id, the int slots hold grade, grade percent and hasDone, and maxGrade sits in
        // the float slot.
        AssignmentStatus status = entity.getStatus();
        int statusOffset = status != null ? PROPERTY_STATUS : 0;

        Integer gradePercent = entity.getGradePercent();
        // A null grade percent is sent as id 0 with value 0, so no 0 grade is stored in its
        // place.
        int gradePercentOffset = gradePercent != null ? PROPERTY_GRADE_PERCENT : 0;

        // Second and final chunk: it carries the numeric values, writes hasDone as 1 or 0,
        // completes the put and returns the stored id.
        long boxId = collect313311(
                cursor, entity.getBoxId(),
                PUT_FLAG_COMPLETE,
                statusOffset, statusOffset != 0 ? statusConverter.convertToDatabaseValue(status) : null,
                0, null,
                0, null,
                0, null,
                PROPERTY_START_DATE, entity.getStartDate(),
                PROPERTY_DUE_DATE, entity.getDueDate(),
                PROPERTY_ASSIGNMENT_CONFIG_ID, entity.getAssignmentConfig().getTargetId(),
                PROPERTY_GRADE, entity.getGrade(),
                gradePercentOffset, gradePercent != null ? gradePercent : 0,
                PROPERTY_HAS_DONE, entity.getHasDone() ? 1 : 0,
                PROPERTY_MAX_GRADE, entity.getMaxGrade(),
                0, 0);

        // The returned id is written back so that a second put of this object updates the same
        // record.
        entity.setBoxId(boxId);
        entity.__boxStore = boxStoreForEntities;

        // The to-many lists are applied only after the id is set, since their links refer to this
        // assignment's id.
        checkApplyToManyToDb(entity.getAttempts(), Attempt.class);

        checkApplyToManyToDb(entity.getDisciplineProjectAssignmentFiles(), DisciplineProjectAssignmentFile.class);

        return boxId;
    }
}
