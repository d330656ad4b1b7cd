package br.com.belsarel.data.classroom.course;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor that writes Track instances to the store.
 */
public final class TrackCursor extends Cursor<Track>
{
    public static final Track_.TrackIdGetter ID_GETTER = Track_.__ID_GETTER;

    public static final int NAME        = 2;
    public static final int CODE        = 3;
    public static final int DESCRIPTION = 4;
    public static final int COURSE_ID   = 5;
    public static final int ID          = 6;
    public static final int POSITION    = 7;
    public static final int ACTIVE      = 8;

    @Override
    public final long getId(final Track entity)
    {
        return entity.getBoxId();
    }

    @Override
    public final long put(final Track t)
    {
        String referenceId = t.getReferenceId();
        int referenceIdOffset = referenceId != null ? NAME : 0;
        String key = t.getKey();
        int keyOffset = key != null ? CODE: 0;
        String description = t.getDescription();
        int descriptionOffset = description != null ? DESCRIPTION : 0;
        String value = t.getValue();
        int valueOffset = value!= null ? COURSE_ID : 0;
        collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST,
                referenceIdOffset, referenceId,
                keyOffset, key,
                descriptionOffset, description,
                valueOffset, value);
        long id = collect004000(cursor, t.getBoxId(), Cursor.PUT_FLAG_COMPLETE,
                ID, t.getCreatedDate(),
                POSITION, t.getLastModifiedDate(),
                ACTIVE, t.isSync() ? 1 : 0,
                0, 0);
        // Keeps the entity bound to its row, so a later put updates it rather than inserting a new
        // one.
        t.setBoxId(id);
        return id;
    }

    public static final class TrackCursorFactory implements CursorFactory<Track>
    {
        @Override
        public final Cursor<Track> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new TrackCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public TrackCursor(final Transaction tx, final long cursor, final BoxStore boxStore)
    {
        super(tx, cursor, Track_.__INSTANCE, boxStore);
    }
}
