/*
 * Writes ContentVideoAsset entities into an ObjectBox store, one cursor per transaction from the
 * nested Factory. put has more string values than one collect call can carry, so it sends them in
 * three batches. The first opens the record, the second only adds values, and the third closes it
 * with the numbers, the learning-object link and the downloaded flag, keyed by the entity's box
 * ID. The ID the store returns is set on the entity.
 */
package br.com.belsarel.data.classroom.lesson;

import br.com.belsarel.data.classroom.ContentAssetTypeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import content.ContentAssetType;

public final class ContentVideoAssetCursor extends Cursor<ContentVideoAsset> {

    /**
     * Library-facing accessor for the entity's box ID.
     */
    public static final ContentVideoAsset_.IdGetter ID = ContentVideoAsset_.__ID_GETTER;

    /**
     * Column IDs for the video asset; they must match the model, and they are listed in model
     * order, not in the order put sends them.
     */
    public static final int ID_ID                       = 2;
    public static final int LEARNING_OBJECT_ID          = 3;
    public static final int PARENT_ID                   = 4;
    public static final int TYPE                        = 5;
    public static final int TITLE                       = 6;
    public static final int DURATION                    = 7;
    public static final int CURRENT_VIDEO_POSITION      = 8;
    public static final int REMOTE_PATH                 = 9;
    public static final int VIDEO_SIZE                  = 10;
    public static final int DOWNLOADED                  = 11;
    public static final int SUBTITLE_REMOTE_PATH        = 12;
    public static final int SUBTITLE_LOCAL_PATH         = 13;
    public static final int LOCAL_SAVED_PATH            = 14;
    public static final int LOCAL_ENCRYPTED_PATH        = 15;
    public static final int MEDIA_STREAM_ID             = 16;

    /**
     * Converts the type enum to its stored string; called only for a non-null type.
     */
    public final ContentAssetTypeConverter assetTypeConverter = new ContentAssetTypeConverter();

    public static final class Factory implements CursorFactory<ContentVideoAsset> {
        @Override
        public final Cursor<ContentVideoAsset> createCursor(final Transaction tx, final long cursor, final BoxStore boxStore) {
            return new ContentVideoAssetCursor(tx, cursor, boxStore);
        }
    }

    /**
     * tx and the native handle are the context for every collect call in put.
     */
    public ContentVideoAssetCursor(final Transaction tx, final long cursor, final BoxStore boxStore) {
        super(tx, cursor, ContentVideoAsset_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(final ContentVideoAsset entity) {
        return entity.getBoxId();
    }

    @Override
    public final long put(final ContentVideoAsset entity) {
        // A property ID of 0 makes the native call skip the paired value
        final String collId                    = entity.getId();
        // For example, a video with no subtitle has a null subtitleRemotePath, so
        // propertySubtitleRemotePath is 0 and that column is left out while the other paths are
        // stored.
        final int propertyId                   = collId                   != null ? ID_ID                    : 0;
        final String collParentId              = entity.getParentId();
        final int propertyParentId             = collParentId             != null ? PARENT_ID                : 0;
        final ContentAssetType collType        = entity.getType();
        final int propertyType                 = collType                 != null ? TYPE                     : 0;
        final String collTitle                 = entity.getTitle();
        final int propertyTitle                = collTitle                != null ? TITLE                    : 0;
        final String collSubtitleRemotePath    = entity.getSubtitleRemotePath();
        final int propertySubtitleRemotePath   = collSubtitleRemotePath   != null ? SUBTITLE_REMOTE_PATH   : 0;
        final String collSubtitleLocalPath     = entity.getSubtitleLocalPath();
        final int propertySubtitleLocalPath    = collSubtitleLocalPath    != null ? SUBTITLE_LOCAL_PATH    : 0;

        final String collLocalSavedPath        = entity.getLocalSavedPath();
        final int propertyLocalSavedPath       = collLocalSavedPath       != null ? LOCAL_SAVED_PATH         : 0;
        final String collLocalEncryptedPath    = entity.getLocalEncryptedPath();
        final int propertyLocalEncryptedPath   = collLocalEncryptedPath   != null ? LOCAL_ENCRYPTED_PATH    : 0;
        final String collMediaStreamId         = entity.getMediaStreamId();
        final int propertyMediaStreamId        = collMediaStreamId        != null ? MEDIA_STREAM_ID          : 0;

        // Duration is a String here, not a number, so it travels in a string slot of the middle
        // batch.
        final String collDuration              = entity.getDuration();
        final int propertyDuration             = collDuration             != null ? DURATION                 : 0;
        final String collRemotePath            = entity.getRemotePath();
        final int propertyRemotePath           = collRemotePath           != null ? REMOTE_PATH              : 0;

        long insertedId;
        // Opening batch: PUT_FLAG_FIRST with key 0, carrying id, parent ID, converted type and
        // title.
        collect400000(cursor, 0, PUT_FLAG_FIRST, propertyId, collId, propertyParentId, collParentId, propertyType, propertyType              != 0 ? assetTypeConverter.convertToDatabaseValue(collType) : null, propertyTitle, collTitle);
        // Middle batch: flags 0 and key 0 neither open nor complete the record, they only add four
        // more strings (duration, remote path and the two subtitle paths); it must come between
        // the opening and closing calls.
        collect400000(cursor, 0, 0, propertyDuration, collDuration, propertyRemotePath, collRemotePath, propertySubtitleRemotePath, collSubtitleRemotePath, propertySubtitleLocalPath, collSubtitleLocalPath);
        // Closing batch: three path strings, an unused byte-array slot, three longs (playback
        // position, video size, learning-object link), the downloaded flag as an int 1 or 0, and
        // zeros in the rest; position and size are sent on every put with no null check.
        insertedId = collect313311(cursor, entity.getBoxId(), PUT_FLAG_COMPLETE,
                propertyLocalSavedPath, collLocalSavedPath,
                propertyLocalEncryptedPath, collLocalEncryptedPath,
                propertyMediaStreamId, collMediaStreamId,

                0, null,
                CURRENT_VIDEO_POSITION  , entity.getCurrentVideoPosition(),  VIDEO_SIZE    , entity.getVideoSize(),

                LEARNING_OBJECT_ID      , entity.getLearningObjectBoxId(),
                DOWNLOADED              , (entity.isDownloaded()                ? 1 : 0),
                0, 0,   0, 0,  0, 0.0F,  0, 0.0);
        // The returned ID, new when the box ID was 0, is kept on the entity for later updates.
        entity.setBoxId(insertedId);
        return insertedId;

    }
}
