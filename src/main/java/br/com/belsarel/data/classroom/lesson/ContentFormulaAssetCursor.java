/*
 * Writes ContentFormulaAsset entities into an ObjectBox store through the library's native collect
 * calls. The store gets one cursor per transaction from the nested Factory. put reads the entity's
 * fields and sends the string-valued ones in an opening batch. It then closes the record with the
 * learning-object link and the box ID in a second batch, and writes the returned ID back onto the
 * entity.
 */
package br.com.belsarel.data.classroom.lesson;

import br.com.belsarel.data.classroom.ContentAssetTypeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import content.ContentAssetType;

public final class ContentFormulaAssetCursor extends Cursor<ContentFormulaAsset> {

    /**
     * Exposes the box-ID accessor from the entity's metadata class under the name the library
     * looks for.
     */
    public static final ContentFormulaAsset_.IdGetter ID = ContentFormulaAsset_.__ID_GETTER;

    /**
     * Property IDs that tie each value to its column; they must match the IDs the entity's model
     * assigns, so changing one here without the model misplaces data.
     */
    public static final int ID_ID                 = 2;
    public static final int LEARNING_OBJECT_ID    = 3;
    public static final int PARENT_ID             = 4;
    public static final int TYPE                  = 5;
    public static final int CONTENT               = 6;

    /**
     * Each cursor holds its own converter; it turns the type enum into the string that goes into a
     * string slot of the collect call.
     */
    public final ContentAssetTypeConverter assetTypeConverter = new ContentAssetTypeConverter();

    public static final class Factory implements CursorFactory<ContentFormulaAsset> {
        @Override
        public final Cursor<ContentFormulaAsset> createCursor(final Transaction tx, final long cursor, final BoxStore boxStore) {
            return new ContentFormulaAssetCursor(tx, cursor, boxStore);
        }
    }

    /**
     * tx is the owning transaction and cursor is the native handle that every collect call below
     * writes through.
     */
    public ContentFormulaAssetCursor(final Transaction tx, final long cursor, final BoxStore boxStore) {
        super(tx, cursor, ContentFormulaAsset_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(final ContentFormulaAsset entity) {
        return entity.getBoxId();
    }

    @Override
    public final long put(final ContentFormulaAsset entity) {
        // A property ID of 0 makes the native call skip the paired value
        final String collId                = entity.getId();
        // For example, with id "f1" and a null parent ID, propertyId is 2 and propertyParentId is
        // 0, so only the id reaches the record.
        final int propertyId               = collId                  != null ? ID_ID               : 0;
        final String collParentId          = entity.getParentId();
        final int propertyParentId         = collParentId            != null ? PARENT_ID           : 0;
        final ContentAssetType collType    = entity.getType();
        final int propertyType             = collType                != null ? TYPE                : 0;
        final String collContent           = entity.getContent();
        final int propertyContent          = collContent             != null ? CONTENT           : 0;

        long insertedId;
        // Opening batch: flag PUT_FLAG_FIRST with key 0 starts a record and carries up to four
        // strings; the type converter runs only for a non-null type.
        collect400000(cursor, 0, PUT_FLAG_FIRST, propertyId, collId, propertyParentId, collParentId, propertyType, propertyType              != 0 ? assetTypeConverter.convertToDatabaseValue(collType) : null, propertyContent, collContent);
        // Closing batch: the learning-object link goes in as a long, and the entity's box ID is
        // the key; a key of 0 makes ObjectBox assign a new ID, which is returned here.
        insertedId = collect004000(cursor, entity.getBoxId(), PUT_FLAG_COMPLETE, LEARNING_OBJECT_ID, entity.getLearningObjectBoxId(), 0, 0, 0, 0, 0, 0);
        // Storing the returned ID on the entity makes a later put of the same object update this
        // record instead of inserting another.
        entity.setBoxId(insertedId);
        return insertedId;

    }

}
