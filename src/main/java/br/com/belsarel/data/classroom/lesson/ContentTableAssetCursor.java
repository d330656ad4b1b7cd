/*
 * Writes ContentTableAsset entities into an ObjectBox store through native collect calls, one
 * cursor per transaction from the nested Factory. put sends id, parent ID, converted type and
 * content in an opening batch. It finishes with the learning-object link keyed by the entity's box
 * ID, then stores the returned ID on the entity.
 */
package br.com.belsarel.data.classroom.lesson;

import br.com.belsarel.data.classroom.ContentAssetTypeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import content.ContentAssetType;

public final class ContentTableAssetCursor extends Cursor<ContentTableAsset> {

    /**
     * Hands the library the box-ID accessor from the entity's metadata class.
     */
    public static final ContentTableAsset_.IdGetter ID = ContentTableAsset_.__ID_GETTER;

    /**
     * Column IDs that must line up with the entity's model; a mismatch sends values into the wrong
     * columns.
     */
    public static final int ID_ID                 = 2;
    public static final int LEARNING_OBJECT_ID    = 3;
    public static final int PARENT_ID             = 4;
    public static final int TYPE                  = 5;
    public static final int CONTENT               = 6;

    /**
     * Converts the type enum to the string stored in a string slot; one instance per cursor.
     */
    public final ContentAssetTypeConverter assetTypeConverter = new ContentAssetTypeConverter();

    public static final class Factory implements CursorFactory<ContentTableAsset> {
        @Override
        public final Cursor<ContentTableAsset> createCursor(final Transaction tx, final long cursor, final BoxStore boxStore) {
            return new ContentTableAssetCursor(tx, cursor, boxStore);
        }
    }

    /**
     * The native handle passed in is what each collect call writes through, inside transaction tx.
     */
    public ContentTableAssetCursor(final Transaction tx, final long cursor, final BoxStore boxStore) {
        super(tx, cursor, ContentTableAsset_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(final ContentTableAsset entity) {
        return entity.getBoxId();
    }

    @Override
    public final long put(final ContentTableAsset entity) {
        // A property ID of 0 makes the native call skip the paired value
        final String collId                = entity.getId();
        // For example, a non-null id "t7" with null content yields propertyId 2 and
        // propertyContent 0, so the content column is not written.
        final int propertyId               = collId                  != null ? ID_ID               : 0;
        final String collParentId          = entity.getParentId();
        final int propertyParentId         = collParentId            != null ? PARENT_ID           : 0;
        final ContentAssetType collType    = entity.getType();
        final int propertyType             = collType                != null ? TYPE                : 0;
        final String collContent           = entity.getContent();
        final int propertyContent          = collContent             != null ? CONTENT           : 0;

        long insertedId;
        // PUT_FLAG_FIRST with key 0 opens the record; the converter is called only when the type
        // is non-null.
        collect400000(cursor, 0, PUT_FLAG_FIRST, propertyId, collId, propertyParentId, collParentId, propertyType, propertyType              != 0 ? assetTypeConverter.convertToDatabaseValue(collType) : null, propertyContent, collContent);
        // PUT_FLAG_COMPLETE ends the record with the learning-object link as its only long; the
        // box ID is the key, and 0 makes the store assign a new ID.
        insertedId = collect004000(cursor, entity.getBoxId(), PUT_FLAG_COMPLETE, LEARNING_OBJECT_ID, entity.getLearningObjectBoxId(), 0, 0, 0, 0, 0, 0);
        // Keeping the returned ID on the entity turns a later put of it into an update.
        entity.setBoxId(insertedId);
        return insertedId;

    }

}
