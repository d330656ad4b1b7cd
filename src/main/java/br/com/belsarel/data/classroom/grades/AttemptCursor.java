/*
 * Maps an Attempt to and from the object store. put gathers every field into one native
 * collect313311 call and writes the returned numeric key back onto the entity, and getId reads
 * that same key. The nested factory builds a cursor bound to a given transaction and native cursor
 * handle.
 */
package br.com.belsarel.data.classroom.grades;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.NullToEmptyStringConverter;
import io.objectbox.internal.CursorFactory;

public final class AttemptCursor extends Cursor<Attempt> {
    public static final Attempt_.AttemptIdGetter ID_PROPERTY = Attempt_.__ID_GETTER;
    /**
     * These are property ids from the store's model. Passing one beside a value tells the native
     * put which column that value fills, and passing 0 in its place leaves the slot unwritten.
     */
    public static final int ID_PROP_ID = 2;
    public static final int GRADE_PERCENT_PROP_ID = 3;
    public static final int ATTEMPT_DATE_PROP_ID = 4;
    public static final int REFERENCE_ID_PROP_ID = 5;

    public final NullToEmptyStringConverter stringConverter = new NullToEmptyStringConverter();

    public AttemptCursor(Transaction transaction, long rawCursor, BoxStore boxStore) {
        super(transaction, rawCursor, Attempt_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Attempt entity) {
        // The store keys objects by the numeric box id, not by the String id property.
        return entity.getBoxId();
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public final long put(Attempt entity) {
        String id = entity.getId();
        int idPropertyId = id != null ? ID_PROP_ID : 0;
        String referenceId = entity.getReferenceId();
        int referenceIdPropertyId = referenceId != null ? REFERENCE_ID_PROP_ID : 0;
        Integer gradePercent = entity.getGradePercent();
        // This guard matters. The conditional in the put mixes Integer with int, which unboxes
        // gradePercent, so a null grade would throw without it; with it, a null grade just skips
        // its long slot.
        int gradePercentPropertyId = gradePercent != null ? GRADE_PERCENT_PROP_ID : 0;
        long date = entity.getAttemptDate();

        // PUT_FLAG_FIRST | PUT_FLAG_COMPLETE starts and completes the put in this one call. The converter sees only non-null
        // values, and the primitive date is always written.
        long __assignedId = collect313311(cursor, entity.getBoxId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, idPropertyId, id, referenceIdPropertyId, referenceIdPropertyId != 0 ? stringConverter.convertToDatabaseValue(referenceId) : null, 0, null, 0, null, ATTEMPT_DATE_PROP_ID, date, gradePercentPropertyId, gradePercentPropertyId != 0? gradePercent : 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0);
        // Keeping the returned key on the entity means a later put of the same object targets that
        // key.
        entity.setBoxId(__assignedId);
        return __assignedId;
    }

    public static final class AttemptCursorFactory implements CursorFactory<Attempt> {
        @Override
        public final Cursor<Attempt> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AttemptCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
