/*
 * Writes a GradingMethod to the object store in a single native collect313311 call covering three
 * strings and two longs. It then writes back the returned key, attaches the store and applies
 * pending changes to the assignmentConfigs to-many relation. The nested factory makes a cursor for
 * a given transaction and native handle.
 */
package br.com.belsarel.data.classroom.grades;

import br.com.belsarel.data.classroom.course.assignments.AssignmentConfig;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class GradingMethodCursor extends Cursor<GradingMethod> {
    public static final GradingMethod_.GradingMethodIdGetter ID_PROPERTY = GradingMethod_.__ID_GETTER;
    public static final int ID_ID = 2;
    /**
     * The discipline grade id is 6 and the cut-off score is 5, so these constants are not in
     * property-id order.
     */
    public static final int DISCIPLINE_GRADE_ID_ID = 6;
    public static final int NAME_ID = 3;
    public static final int DESCRIPTION_ID = 4;
    public static final int CUT_OFF_SCORE_ID = 5;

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
        String id = entity.getId();
        int idPropertyId = id != null ? ID_ID : 0;
        String name = entity.getName();
        int namePropertyId = name != null ? NAME_ID : 0;
        String description = entity.getDescription();
        int descriptionPropertyId = description != null ? DESCRIPTION_ID : 0;
        // Both the discipline grade id and the cut-off score fill long slots with fixed nonzero
        // ids, so both are always written, including a value of 0. The discipline grade id is a
        // plain column here, not a relation.
        long disciplineGradeId = entity.getDisciplineGradeId();
        // PUT_FLAG_FIRST | PUT_FLAG_COMPLETE starts and completes the put. Null strings get id 0 and stay unwritten.
        long __assignedId = collect313311(cursor, entity.getBoxId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, idPropertyId, id, namePropertyId, name, descriptionPropertyId, description, 0, null, DISCIPLINE_GRADE_ID_ID, disciplineGradeId, CUT_OFF_SCORE_ID, entity.getCutOffScore(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Storing the key makes a later put of this object address the same record.
        entity.setBoxId(__assignedId);

        entity.__boxStore = boxStoreForEntities;
        // This runs after the key is set, because the pending links on assignmentConfigs refer to
        // this object's id.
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
