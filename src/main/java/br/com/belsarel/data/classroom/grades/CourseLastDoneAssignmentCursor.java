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

/**
 * Writes CourseLastDoneAssignment over two put calls and keeps a to-one link to Assignment.
 */
public final class CourseLastDoneAssignmentCursor extends Cursor<CourseLastDoneAssignment> {
    public static final CourseLastDoneAssignment_.CourseLastDoneAssignmentIdGetter ID_PROPERTY = CourseLastDoneAssignment_.__ID_GETTER;
    public static final int FIRST_TEXT_ID = 2;
    public static final int LONG_ID = 3;
    public static final int LONG2_ID = 4;
    public static final int SECOND_TEXT_ID = 5;
    public static final int THIRD_TEXT_ID = 6;
    public static final int FOURTH_TEXT_ID = 9;
    public static final int TYPE_ID = 10;
    public static final int STATUS_ID = 7;
    public static final int ASSIGNMENT_REF_ID = 8;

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
        // The linked Assignment is put first when it needs it, so getTargetId below returns its
        // assigned id rather than 0. The relation cursor is closed in finally even if that put
        // throws.
        if (assignmentRef != null && assignmentRef.internalRequiresPutTarget()) {
            Cursor<Assignment> targetCursor = getRelationTargetCursor(Assignment.class);
            try {
                assignmentRef.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String text = entity.getId();
        int __id1 = text != null ? FIRST_TEXT_ID : 0;
        String text2 = entity.getCourseEnrollmentId();
        int __id2 = text2 != null ? SECOND_TEXT_ID : 0;
        String text3 = entity.getSubjectEnrollmentId();
        int __id3 = text3 != null ? THIRD_TEXT_ID : 0;
        String text4 = entity.getDisciplineName();
        int __id4 = text4 != null ? FOURTH_TEXT_ID : 0;

        // Partial put of the string properties; the following call completes it and returns the id
        collect400000(cursor, 0, 1, __id1, text, __id2, text2, __id3, text3, __id4, text4);
        AssignmentType assignmentType = entity.getType();
        // Type and status are converted only when non-null. A null enum gets id 0 and is left
        // unwritten.
        int __id5 = assignmentType != null ? TYPE_ID : 0;
        AssignmentStatus assignmentStatus = entity.getStatus();
        int __id6 = assignmentStatus != null ? STATUS_ID : 0;

        // Flag 2 completes the put begun by the string call above. This is the only call that
        // carries the box id. Grade and max grade are primitives, so they are always written.
        long __assignedId = collect313311(cursor, entity.getBoxId(), 2, __id5, __id5 != 0 ? assignmentTypeConverter.convertToDatabaseValue(assignmentType) : null, __id6, __id6 != 0 ? assignmentStatusConverter.convertToDatabaseValue(assignmentStatus) : null, 0, null, 0,
                null, ASSIGNMENT_REF_ID, entity.getAssignment().getTargetId(), LONG_ID, entity.getGrade(), LONG2_ID, entity.getMaxGrade(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the assigned id back ties later puts of this object to the same row.
        entity.setBoxId(__assignedId);

        // Set once the put has succeeded, so this entity's relations can later be resolved against
        // this store.
        entity.__boxStore = boxStoreForEntities;
        return __assignedId;
    }

    public static final class CourseLastDoneAssignmentCursorFactory implements CursorFactory<CourseLastDoneAssignment> {
        @Override
        public final Cursor<CourseLastDoneAssignment> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CourseLastDoneAssignmentCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
