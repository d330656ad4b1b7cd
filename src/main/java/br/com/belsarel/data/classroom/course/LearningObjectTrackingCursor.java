/*
 * Writes LearningObjectTracking entities in two native collect calls. The first call stores four
 * string ids with PUT_FLAG_FIRST and key 0. The second stores the learning object id, the
 * completed and synchronized times and the synchronized flag, then completes the put with the
 * entity's box id. put writes the returned key back to the entity.
 */
package br.com.belsarel.data.classroom.course;

import br.com.belsarel.data.converters.NullToLongConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class LearningObjectTrackingCursor extends Cursor<LearningObjectTracking>
{
    public static final LearningObjectTracking_.LearningObjectTrackingIdGetter ID_GETTER = LearningObjectTracking_.__ID_GETTER;

    public static final int ID           = 2;
    public static final int DISCIPLINE_ID = 3;
    public static final int LEARNING_UNIT_ID = 4;
    public static final int LESSON_SECTION_ID = 5;
    public static final int LEARNING_OBJECT_ID = 6;
    public static final int SYNCHRONIZED_TO_SERVER = 7;
    public static final int COMPLETED_TIME = 8;
    public static final int SYNCHRONIZED_TIME = 9;

    /**
     * Used only for the synchronized time, and only when that value is non-null.
     */
    public final NullToLongConverter synchronizedTimeConverter = new NullToLongConverter();

    /**
     * Binds the cursor to its transaction and native handle, with
     * LearningObjectTracking_.__INSTANCE as the entity info.
     */
    public LearningObjectTrackingCursor(final Transaction tx, final long cursor, final BoxStore boxStore)
    {
        super(tx, cursor, LearningObjectTracking_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(final LearningObjectTracking entity)
    {
        return entity.getBoxId();
    }

    @Override
    public final long put(final LearningObjectTracking lot)
    {
        // Each string gets its property id as offset when it is non-null and 0 otherwise; a 0
        // offset makes the collect call skip the slot.
        String id = lot.getId();
        int idOffset = id != null ? ID : 0;
        String disciplineId = lot.getDisciplineId();
        int disciplineIdOffset = disciplineId != null ? DISCIPLINE_ID : 0;
        String learningUnitId = lot.getLearningUnitId();
        int learningUnitIdOffset = learningUnitId != null ? LEARNING_UNIT_ID : 0;
        String lessonSectionId = lot.getLessonSectionId();
        int lessonSectionIdOffset = lessonSectionId != null ? LESSON_SECTION_ID : 0;
        // Opens the put with PUT_FLAG_FIRST and key 0, writing the four strings as they are.
        collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST,
                idOffset, id,
                disciplineIdOffset, disciplineId,
                learningUnitIdOffset, learningUnitId,
                lessonSectionIdOffset, lessonSectionId);
        String learningObjectId = lot.getLearningObjectId();
        int learningObjectIdOffset = learningObjectId != null ? LEARNING_OBJECT_ID : 0;
        // A null synchronized time gives offset 0, so synchronizedTimeConverter is not called and
        // 0 fills an ignored long slot.
        Long synchronizedTime = lot.getSynchronizedTime();
        int synchronizedTimeOffset = synchronizedTime != null ? SYNCHRONIZED_TIME : 0;
        // Completed time is always written under 8 (COMPLETED_TIME). The synchronized flag goes under 7
        // (SYNCHRONIZED_TO_SERVER) as 1 or 0. Only three long slots are used; the int, float and double slots
        // stay unused.
        long boxId = collect313311(cursor, lot.getBoxId(), Cursor.PUT_FLAG_COMPLETE,
                learningObjectIdOffset, learningObjectId,
                0, null,
                0, null,
                0, null,

                COMPLETED_TIME, lot.getCompletedTime(),
                synchronizedTimeOffset, synchronizedTimeOffset != 0 ? synchronizedTimeConverter.convertToDatabaseValue(synchronizedTime) : 0,
                SYNCHRONIZED_TO_SERVER, lot.isSynchronizedToServer() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        // The key the store returns is set on the entity, so a later put of the same object
        // targets that row.
        lot.setBoxId(boxId);
        return boxId;
    }

    /**
     * The store uses this factory to create a LearningObjectTrackingCursor for a transaction and
     * native cursor handle.
     */
    public static final class LearningObjectTrackingCursorFactory implements CursorFactory<LearningObjectTracking>
    {
        @Override
        public final Cursor<LearningObjectTracking> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new LearningObjectTrackingCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
