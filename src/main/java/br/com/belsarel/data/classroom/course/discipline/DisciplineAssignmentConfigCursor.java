/*
 * Writes DisciplineAssignmentConfig objects into ObjectBox through a native cursor. The factory
 * builds a cursor for each transaction, and put packs the enum method, converted to a string, and
 * the long value into the fixed argument slots of collect313311, then writes the returned id back
 * onto the object.
 */
package br.com.belsarel.data.classroom.course.discipline;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes DisciplineAssignmentConfig rows in one chunk.
 */
public final class DisciplineAssignmentConfigCursor extends Cursor<DisciplineAssignmentConfig> {
    public static final DisciplineAssignmentConfig_.DisciplineAssignmentConfigIdGetter ID_GETTER = DisciplineAssignmentConfig_.ID_GETTER;

    // Property ids of DisciplineAssignmentConfig in the database model
    public static final int PROPERTY_METHOD = 2;
    /**
     * These ids match the property ids of method (2) and value (3) in DisciplineAssignmentConfig_.
     */
    public static final int PROPERTY_VALUE = 3;

    public final DisciplineAssignmentMethodConverter methodConverter = new DisciplineAssignmentMethodConverter();

    public static final class DisciplineAssignmentConfigCursorFactory implements CursorFactory<DisciplineAssignmentConfig> {
        @Override
        public final Cursor<DisciplineAssignmentConfig> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DisciplineAssignmentConfigCursor(tx, cursor, boxStore);
        }
    }

    public DisciplineAssignmentConfigCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DisciplineAssignmentConfig_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DisciplineAssignmentConfig entity) {
        return entity.getBoxId();
    }

    @Override
    public final long put(DisciplineAssignmentConfig entity) {
        AssignmentMethod method = entity.getMethod();
        // A null method yields offset 0, so its string slot is left unused like the other zero-id
        // slots, and the converter is not called; EXAM gives offset 2 and passes the converted
        // string.
        int methodOffset = method != null ? PROPERTY_METHOD : 0;
        // Single chunk: it starts and completes the put and returns the stored id.
        long id = collect313311(
                cursor, entity.getBoxId(),
                PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                methodOffset, methodOffset != 0 ? methodConverter.convertToDatabaseValue(method) : null,
                0, null,
                0, null,
                0, null,
                PROPERTY_VALUE, entity.getValue(),
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Written back so the object carries the id the store assigned or kept.
        entity.setBoxId(id);
        return id;
    }
}
