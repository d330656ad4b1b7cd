/*
 * Writes a GradeLearningUnit to the object store through two native collect313311 calls. The first
 * opens the put with three strings, the update time and the grade. The second completes it with
 * the max grade and the box id, and returns the key. After the key is written back, the store is
 * attached and pending changes to the assignments to-many relation are applied.
 */
package br.com.belsarel.data.classroom.grades;

import br.com.belsarel.data.classroom.course.assignments.Assignment;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class GradeLearningUnitCursor extends Cursor<GradeLearningUnit> {
    public static final GradeLearningUnit_.GradeLearningUnitIdGetter ID_PROPERTY = GradeLearningUnit_.__ID_GETTER;
    public static final int ID_ID = 2;
    /**
     * The grade discipline id is 8 while learning unit is 4, so each value must be paired with its
     * own constant.
     */
    public static final int GRADE_DISCIPLINE_ID_ID = 8;
    public static final int LEARNING_UNIT_ID_ID = 4;
    public static final int GRADE_ID = 5;
    public static final int MAX_GRADE_ID = 6;
    public static final int LAST_UPDATED_TIME_ID = 7;

    public GradeLearningUnitCursor(Transaction transaction, long rawCursor, BoxStore boxStore) {
        super(transaction, rawCursor, GradeLearningUnit_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(GradeLearningUnit entity) {
        return entity.getBoxId();
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public final long put(GradeLearningUnit entity) {
        String id = entity.getId();
        int idPropertyId = id != null ? ID_ID : 0;
        String gradeDisciplineId = entity.getGradeDisciplineId();
        int gradeDisciplineIdPropertyId = gradeDisciplineId != null ? GRADE_DISCIPLINE_ID_ID : 0;
        String learningUnitId = entity.getLearningUnitId();
        int learningUnitIdPropertyId = learningUnitId != null ? LEARNING_UNIT_ID_ID : 0;
        Float grade = entity.getGrade();
        // Grade and max grade are both floats, but collect313311 has only one float slot, which is
        // why the put is split in two. The null check also keeps the Float-with-int conditional
        // from unboxing a null grade.
        int gradePropertyId = grade != null ? GRADE_ID : 0;

        // Partial put; the following call completes it and returns the id
        collect313311(cursor, 0, PUT_FLAG_FIRST, idPropertyId, id, gradeDisciplineIdPropertyId, gradeDisciplineId, learningUnitIdPropertyId, learningUnitId, 0, null, LAST_UPDATED_TIME_ID, entity.getLastUpdatedTime(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, gradePropertyId, gradePropertyId != 0 ? grade : 0, 0, 0);

        // This is the only call that passes the box id. Every other slot is 0, so it adds just the
        // max grade and closes the put.
        long __assignedId = collect313311(cursor, entity.getBoxId(), PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, MAX_GRADE_ID, entity.getMaxGrade(), 0, 0);
        // Storing the key makes a later put of this object address the same record.
        entity.setBoxId(__assignedId);

        entity.__boxStore = boxStoreForEntities;
        // This runs after the key is set, because the pending links on assignments refer to this
        // object's id.
        checkApplyToManyToDb(entity.getAssignments(), Assignment.class);
        return __assignedId;
    }

    public static final class GradeLearningUnitCursorFactory implements CursorFactory<GradeLearningUnit> {
        @Override
        public final Cursor<GradeLearningUnit> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new GradeLearningUnitCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
