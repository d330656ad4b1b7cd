/*
 * Writes LearningUnitProject objects into an ObjectBox store. LearningUnitProject_ hands the
 * Factory to the store as its cursor factory, and each cursor the Factory creates is bound to one
 * transaction. put sends the boolean in one native call, then copies the key the store returns
 * back into the entity.
 */
package br.com.belsarel.data.classroom.course.learningunit;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * {@link Cursor} implementation for working with entities of type {@link LearningUnitProject}.
 */
public final class LearningUnitProjectCursor extends Cursor<LearningUnitProject> {
    public static final LearningUnitProject_.LearningUnitProjectIdGetter idProperty = LearningUnitProject_.__ID_GETTER;
    /**
     * Equals the model property id 2 that LearningUnitProject_ gives isCompleted. This number
     * tells the native put which column gets the flag, so the two values must change together.
     */
    public static final int completedColumn = 2;

    public static final class Factory implements CursorFactory<LearningUnitProject> {
        @Override
        public final Cursor<LearningUnitProject> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LearningUnitProjectCursor(tx, cursor, boxStore);
        }
    }

    public LearningUnitProjectCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Passes LearningUnitProject_.__INSTANCE, which gives this cursor the entity's column
        // layout.
        super(tx, cursor, LearningUnitProject_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(LearningUnitProject entity) {
        return entity.getBoxId();
    }

    @Override
    public final long put(LearningUnitProject entity) {
        // One call (PUT_FLAG_FIRST | PUT_FLAG_COMPLETE) carries the key and the completed flag as 1 or 0.
        long id = collect004000(this.cursor, entity.getBoxId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, completedColumn, entity.isCompleted() ? 1 : 0, 0, 0, 0, 0, 0, 0);
        // When boxId was 0, the store picks a new key (for example 0 in, 5 out). Writing it back
        // means a later put of the same object updates row 5 instead of inserting another row.
        entity.setBoxId(id);
        return id;
    }
}
