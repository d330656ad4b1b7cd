/*
 * Persists a CourseLastDoneAssignment in the object store. put first saves a new or changed
 * Assignment target of the to-one relation, so its id is known. It then writes the entity in two
 * native calls: collect400000 opens the put with the four plain strings, and collect313311
 * completes it with the converted type and status, the relation's target id and both grades, and
 * returns the key. That key is written back and the store is attached to the entity; the nested
 * factory creates the cursor for a transaction.
 */
package br.com.belsarel.data.classroom.grades;

import br.com.belsarel.data.classroom.course.assignments.Assignment;
import br.com.belsarel.data.classroom.course.assignments.AssignmentStatus;
import br.com.belsarel.data.classroom.course.assignments.AssignmentType;
import br.com.belsarel.data.converters.AssignmentStatusConverter;
import br.com.belsarel.data.converters.AssignmentTypeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class CourseLastDoneAssignmentCursor extends Cursor<CourseLastDoneAssignment> {
    public static final CourseLastDoneAssignment_.CourseLastDoneAssignmentIdGetter ID_PROPERTY = CourseLastDoneAssignment_.__ID_GETTER;
    /**
     * The ids do not follow field order: for example, status is 7 and type is 10. Each value must
     * be paired with its own constant.
     */
    public static final int ID_ID = 2;
    public static final int GRADE_ID = 3;
    public static final int MAX_GRADE_ID = 4;
    public static final int COURSE_ENROLLMENT_ID_ID = 5;
    public static final int SUBJECT_ENROLLMENT_ID_ID = 6;
    public static final int DISCIPLINE_NAME_ID = 9;
    public static final int TYPE_ID = 10;
    public static final int STATUS_ID = 7;
    public static final int ASSIGNMENT_REF_ID = 8;

    /**
     * These turn type and status into the values placed in the second call's first two string
     * slots. Each is called only when its value is non-null.
     */
    public final AssignmentTypeConverter assignmentTypeConverter = new AssignmentTypeConverter();
    public final AssignmentStatusConverter assignmentStatusConverter = new AssignmentStatusConverter();

    public CourseLastDoneAssignmentCursor(Transaction transaction, long rawCursor, BoxStore boxStore) {
        super(transaction, rawCursor, CourseLastDoneAssignment_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CourseLastDoneAssignment entity) {
        return entity.getBoxId();
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public final long put(CourseLastDoneAssignment entity) {
        ToOne<Assignment> assignmentRef = entity.getAssignment();
        // Only a target that still needs saving is put here. The cursor opened for the target type
        // is closed in finally, even if that put throws.
        if (assignmentRef != null && assignmentRef.internalRequiresPutTarget()) {
            Cursor<Assignment> targetCursor = getRelationTargetCursor(Assignment.class);
            try {
                assignmentRef.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // collect313311 has only three string slots, and this entity has four plain strings plus
        // two converted ones. That is why the strings go through collect400000 first.
        String id = entity.getId();
        int idPropertyId = id != null ? ID_ID : 0;
        String courseEnrollmentId = entity.getCourseEnrollmentId();
        int courseEnrollmentIdPropertyId = courseEnrollmentId != null ? COURSE_ENROLLMENT_ID_ID : 0;
        String subjectEnrollmentId = entity.getSubjectEnrollmentId();
        int subjectEnrollmentIdPropertyId = subjectEnrollmentId != null ? SUBJECT_ENROLLMENT_ID_ID : 0;
        String disciplineName = entity.getDisciplineName();
        int disciplineNamePropertyId = disciplineName != null ? DISCIPLINE_NAME_ID : 0;

        // Partial put of the string properties; the following call completes it and returns the id
        collect400000(cursor, 0, PUT_FLAG_FIRST, idPropertyId, id, courseEnrollmentIdPropertyId, courseEnrollmentId, subjectEnrollmentIdPropertyId, subjectEnrollmentId, disciplineNamePropertyId, disciplineName);
        AssignmentType assignmentType = entity.getType();
        // A null type or status gets id 0, so that column is left unwritten.
        int typePropertyId = assignmentType != null ? TYPE_ID : 0;
        AssignmentStatus assignmentStatus = entity.getStatus();
        int statusPropertyId = assignmentStatus != null ? STATUS_ID : 0;

        // PUT_FLAG_COMPLETE completes the put begun by the string call above. This is the only call that
        // carries the box id. Grade and max grade are primitives, so they are always written.
        long __assignedId = collect313311(cursor, entity.getBoxId(), PUT_FLAG_COMPLETE, typePropertyId, typePropertyId != 0 ? assignmentTypeConverter.convertToDatabaseValue(assignmentType) : null, statusPropertyId, statusPropertyId != 0 ? assignmentStatusConverter.convertToDatabaseValue(assignmentStatus) : null, 0, null, 0,
                null, ASSIGNMENT_REF_ID, entity.getAssignment().getTargetId(), GRADE_ID, entity.getGrade(), MAX_GRADE_ID, entity.getMaxGrade(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Storing the key makes a later put of this object address the same record.
        entity.setBoxId(__assignedId);

        // Attaching the store lets the entity's assignment relation load its target from this
        // store later.
        entity.__boxStore = boxStoreForEntities;
        return __assignedId;
    }

    public static final class CourseLastDoneAssignmentCursorFactory implements CursorFactory<CourseLastDoneAssignment> {
        @Override
        public final Cursor<CourseLastDoneAssignment> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            // The store calls this to get a cursor of this entity type for a transaction's native
            // handle.
            return new CourseLastDoneAssignmentCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
