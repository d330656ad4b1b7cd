package br.com.belsarel.data.classroom.grades;

import br.com.belsarel.data.classroom.course.assignments.AssignmentConfig;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes GradingMethod in a single put call, then applies its to-many AssignmentConfigs.
 */
public final class GradingMethodCursor extends Cursor<GradingMethod> {
    public static final GradingMethod_.GradingMethodIdGetter ID_PROPERTY = GradingMethod_.__ID_GETTER;
    public static final int FIRST_TEXT_ID = 2;
    public static final int LONG_ID = 6;
    public static final int SECOND_TEXT_ID = 3;
    public static final int THIRD_TEXT_ID = 4;
    public static final int LONG2_ID = 5;

    public GradingMethodCursor(Transaction transaction, long rawCursor, BoxStore boxStore) {
        super(transaction, rawCursor, GradingMethod_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(GradingMethod entity) {
        return entity.getBoxId();
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public final long put(GradingMethod entity) {
        String text = entity.getId();
        int __id1 = text != null ? FIRST_TEXT_ID : 0;
        String text2 = entity.getName();
        int __id2 = text2 != null ? SECOND_TEXT_ID : 0;
        String text3 = entity.getDescription();
        int __id3 = text3 != null ? THIRD_TEXT_ID : 0;
        // A primitive long, so there is no null case and it is always written.
        long _data = entity.getDisciplineGradeId();
        // Flag 3 starts and completes the put. Null strings get id 0 and stay unwritten.
        long __assignedId = collect313311(cursor, entity.getBoxId(), 3, __id1, text, __id2, text2, __id3, text3, 0, null, LONG_ID, _data, LONG2_ID, entity.getCutOffScore(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Storing the assigned id back makes later puts update this row.
        entity.setBoxId(__assignedId);

        entity.__boxStore = boxStoreForEntities;
        // Must come after setBoxId, because the config links reference this entity's id.
        checkApplyToManyToDb(entity.getAssignmentConfigs(), AssignmentConfig.class);
        return __assignedId;
    }

    public static final class GradingMethodCursorFactory implements CursorFactory<GradingMethod> {
        @Override
        public final Cursor<GradingMethod> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new GradingMethodCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
