package br.com.belsarel.data.classroom.grades;

import br.com.belsarel.data.classroom.course.assignments.Assignment;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes GradeLearningUnit over two put calls, then applies its to-many Assignments.
 */
public final class GradeLearningUnitCursor extends Cursor<GradeLearningUnit> {
    public static final GradeLearningUnit_.GradeLearningUnitIdGetter ID_PROPERTY = GradeLearningUnit_.__ID_GETTER;
    public static final int FIRST_TEXT_ID = 2;
    public static final int SECOND_TEXT_ID = 8;
    public static final int THIRD_TEXT_ID = 4;
    public static final int FLOAT_ID = 5;
    public static final int LONG_ID = 6;
    public static final int LONG2_ID = 7;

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
        String text = entity.getId();
        int __id1 = text != null ? FIRST_TEXT_ID : 0;
        String text6 = entity.getGradeDisciplineId();
        int __id6 = text6 != null ? SECOND_TEXT_ID : 0;
        String text2 = entity.getLearningUnitId();
        int __id2 = text2 != null ? THIRD_TEXT_ID : 0;
        Float float_ = entity.getGrade();
        // A null grade is sent with id 0, so it is neither unboxed nor written.
        int __id5 = float_ != null ? FLOAT_ID : 0;

        // Partial put; the following call completes it and returns the id
        collect313311(cursor, 0, 1, __id1, text, __id6, text6, __id2, text2, 0, null, LONG2_ID, entity.getLastUpdatedTime(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __id5, __id5 != 0 ? float_ : 0, 0, 0);

        // The first call passes box id 0. This completing call carries the real id and returns the
        // one assigned.
        long __assignedId = collect313311(cursor, entity.getBoxId(), 2, 0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, LONG_ID, entity.getMaxGrade(), 0, 0);
        entity.setBoxId(__assignedId);

        entity.__boxStore = boxStoreForEntities;
        // Runs after the id is known, since the Assignment links refer to it.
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
