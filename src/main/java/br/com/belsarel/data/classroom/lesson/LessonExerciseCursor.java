/*
 * Writes LessonExercise entities for ObjectBox. LessonExercise_ hands out the Factory, ObjectBox
 * calls it with a transaction and native cursor handle, and put sends boxId and answer to the
 * store.
 */
package br.com.belsarel.data.classroom.lesson;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes LessonExercise rows in a single native call.
 */
public final class LessonExerciseCursor extends Cursor<LessonExercise> {

    public static final LessonExercise_.IdGetter ID = LessonExercise_.__ID_GETTER;

    /**
     * Same id as the answer Property in LessonExercise_; put writes the value under this number.
     */
    public static final int ANSWER = 2;

    public static final class Factory implements CursorFactory<LessonExercise> {
        @Override
        public final Cursor<LessonExercise> createCursor(final Transaction tx, final long cursor, final BoxStore boxStore) {
            return new LessonExerciseCursor(tx, cursor, boxStore);
        }
    }

    public LessonExerciseCursor(final Transaction tx, final long cursor, final BoxStore boxStore) {
        super(tx, cursor, LessonExercise_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(final LessonExercise entity) {
        return entity.getBoxId();
    }

    @Override
    public final long put(final LessonExercise entity) {
        final String answer = entity.getAnswer();
        // A null answer gets property ID 0 and is not written.
        long insertedId = collect313311(cursor, entity.getBoxId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                answer != null ? ANSWER : 0, answer, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writes the returned id back, so an exercise created with boxId 0 holds its stored id
        // afterwards.
        entity.setBoxId(insertedId);
        return insertedId;
    }
}
