/*
 * Writes a GradeDiscipline to the object store in a single native collect313311 call. put first
 * saves a new or changed GradingMethod target of the to-one relation. It then writes the two
 * strings, the converted assignment method, the update time, the relation's target id and the
 * final grade. After writing back the returned key, it attaches the store and applies pending
 * changes to the assignments to-many relation. The nested factory makes a cursor for a
 * transaction.
 */
package br.com.belsarel.data.classroom.grades;

import br.com.belsarel.data.classroom.course.assignments.Assignment;
import br.com.belsarel.data.classroom.course.discipline.AssignmentMethod;
import br.com.belsarel.data.classroom.course.discipline.DisciplineAssignmentMethodConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class GradeDisciplineCursor extends Cursor<GradeDiscipline> {
    public static final GradeDiscipline_.GradeDisciplineIdGetter ID_PROPERTY = GradeDiscipline_.__ID_GETTER;
    public static final int ID_ID = 2;
    public static final int DISCIPLINE_ID_ID = 3;
    public static final int FINAL_GRADE_ID = 4;
    public static final int LAST_UPDATED_TIME_ID = 5;
    /**
     * The method id is 7 and the relation id is 6, so the order of these constants is not the
     * order of the ids.
     */
    public static final int METHOD_ID = 7;
    public static final int GRADING_METHOD_REF_ID = 6;

    public final DisciplineAssignmentMethodConverter disciplineAssignmentMethodConverter = new DisciplineAssignmentMethodConverter();

    public GradeDisciplineCursor(Transaction transaction, long rawCursor, BoxStore boxStore) {
        super(transaction, rawCursor, GradeDiscipline_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(GradeDiscipline entity) {
        return entity.getBoxId();
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public final long put(GradeDiscipline entity) {
        ToOne<GradingMethod> gradingMethodRef = entity.getGradingMethod();
        // Saving the target first lets the target id read in the main put refer to a stored
        // object.
        if (gradingMethodRef != null && gradingMethodRef.internalRequiresPutTarget()) {
            Cursor<GradingMethod> targetCursor = getRelationTargetCursor(GradingMethod.class);
            try {
                gradingMethodRef.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String id = entity.getId();
        int idPropertyId = id != null ? ID_ID : 0;
        String disciplineId = entity.getDisciplineId();
        int disciplineIdPropertyId = disciplineId != null ? DISCIPLINE_ID_ID : 0;
        AssignmentMethod assignmentMethod = entity.getAssignmentMethod();
        int assignmentMethodPropertyId = assignmentMethod != null ? METHOD_ID : 0;
        Float finalGrade = entity.getFinalGrade();
        // This guard matters. The conditional in the put mixes Float with int, which unboxes
        // finalGrade, so a null grade would throw without it; with it, a null grade skips the
        // float slot.
        int finalGradePropertyId = finalGrade != null ? FINAL_GRADE_ID : 0;

        // PUT_FLAG_FIRST | PUT_FLAG_COMPLETE starts and completes the put here. The method converter runs only for a non-null
        // value, and the primitive update time is always written.
        long __assignedId = collect313311(cursor, entity.getBoxId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, idPropertyId, id, disciplineIdPropertyId, disciplineId, assignmentMethodPropertyId, assignmentMethod != null ? disciplineAssignmentMethodConverter.convertToDatabaseValue(assignmentMethod) : null, 0, null,
                LAST_UPDATED_TIME_ID, entity.getLastUpdatedTime(),
                GRADING_METHOD_REF_ID, entity.getGradingMethod().getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, finalGradePropertyId, finalGradePropertyId != 0 ? finalGrade : 0, 0, 0);
        // Storing the key makes a later put of this object address the same record.
        entity.setBoxId(__assignedId);

        entity.__boxStore = boxStoreForEntities;
        // This runs only after the key is set, because the pending links on assignments refer to
        // this object's id.
        checkApplyToManyToDb(entity.getAssignments(), Assignment.class);
        return __assignedId;
    }

    public static final class GradeDisciplineCursorFactory implements CursorFactory<GradeDiscipline> {
        @Override
        public final Cursor<GradeDiscipline> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new GradeDisciplineCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
