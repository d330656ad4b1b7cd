/*
 * Writes Track entities in two native collect calls. The first call, flagged PUT_FLAG_FIRST,
 * stores four nullable strings. The second completes the put with the entity's box id and stores
 * two dates and the sync flag, and put then writes the returned key back to the entity.
 */
package br.com.belsarel.data.classroom.course;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class TrackCursor extends Cursor<Track>
{
    public static final Track_.TrackIdGetter ID_GETTER = Track_.__ID_GETTER;

    /**
     * The property ids run from 2 to 8, and put writes all seven of them.
     */
    public static final int REFERENCE_ID = 2;
    public static final int KEY         = 3;
    public static final int DESCRIPTION = 4;
    public static final int VALUE       = 5;
    public static final int CREATED_DATE = 6;
    public static final int LAST_MODIFIED_DATE = 7;
    public static final int SYNC        = 8;

    @Override
    public final long getId(final Track entity)
    {
        return entity.getBoxId();
    }

    @Override
    public final long put(final Track t)
    {
        String referenceId = t.getReferenceId();
        int referenceIdOffset = referenceId != null ? REFERENCE_ID : 0;
        String key = t.getKey();
        int keyOffset = key != null ? KEY: 0;
        String description = t.getDescription();
        int descriptionOffset = description != null ? DESCRIPTION : 0;
        String value = t.getValue();
        int valueOffset = value!= null ? VALUE : 0;
        // A null string gets offset 0 and is skipped; for example, a null description leaves
        // nothing under 4.
        collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST,
                referenceIdOffset, referenceId,
                keyOffset, key,
                descriptionOffset, description,
                valueOffset, value);
        // PUT_FLAG_COMPLETE with the entity's box id commits both calls. The created and
        // last-modified dates and the sync flag, stored as 1 or 0, fill three long slots, and the
        // fourth slot is unused.
        long id = collect004000(cursor, t.getBoxId(), Cursor.PUT_FLAG_COMPLETE,
                CREATED_DATE, t.getCreatedDate(),
                LAST_MODIFIED_DATE, t.getLastModifiedDate(),
                SYNC, t.isSync() ? 1 : 0,
                0, 0);
        // The returned key is stored on the entity so the next put updates the same row.
        t.setBoxId(id);
        return id;
    }

    /**
     * The store uses this factory to create a TrackCursor for a transaction and native cursor
     * handle.
     */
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
