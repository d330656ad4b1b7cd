/*
 * Writes ContentTextAsset entities into an ObjectBox store, one cursor per transaction from the
 * nested Factory. put sends four strings (id, parent ID, converted type and text) in an opening
 * batch. A closing batch then carries the learning-object link and the entity's box ID, and the ID
 * the store returns is copied back onto the entity.
 */
package br.com.belsarel.data.classroom.lesson;

import br.com.belsarel.data.classroom.ContentAssetTypeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import content.ContentAssetType;

public final class ContentTextAssetCursor extends Cursor<ContentTextAsset> {

    /**
     * Box-ID accessor from the metadata class, exposed where the library expects it.
     */
    public static final ContentTextAsset_.IdGetter ID = ContentTextAsset_.__ID_GETTER;

    /**
     * Must match the property IDs of the entity's model; TEXT shares number 6 with the content
     * column of the formula and table assets only because those are separate entities.
     */
    public static final int ID_ID                 = 2;
    public static final int LEARNING_OBJECT_ID    = 3;
    public static final int PARENT_ID             = 4;
    public static final int TYPE                  = 5;
    public static final int TEXT               = 6;

    /**
     * Enum-to-string converter for the type, reused across puts on this cursor.
     */
    public final ContentAssetTypeConverter assetTypeConverter = new ContentAssetTypeConverter();

    public static final class Factory implements CursorFactory<ContentTextAsset> {
        @Override
        public final Cursor<ContentTextAsset> createCursor(final Transaction tx, final long cursor, final BoxStore boxStore) {
            return new ContentTextAssetCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Binds the native cursor handle and transaction to this entity's metadata.
     */
    public ContentTextAssetCursor(final Transaction tx, final long cursor, final BoxStore boxStore) {
        super(tx, cursor, ContentTextAsset_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(final ContentTextAsset entity) {
        return entity.getBoxId();
    }

    @Override
    public final long put(final ContentTextAsset entity) {
        // A property ID of 0 makes the native call skip the paired value
        final String collId                = entity.getId();
        // For example, an asset whose text is null still stores id, parent and type, while
        // propertyText becomes 0 and the text column is left out.
        final int propertyId               = collId                  != null ? ID_ID               : 0;
        final String collParentId          = entity.getParentId();
        final int propertyParentId         = collParentId            != null ? PARENT_ID           : 0;
        final ContentAssetType collType    = entity.getType();
        final int propertyType             = collType                != null ? TYPE                : 0;
        final String collText              = entity.getText();
        final int propertyText             = collText                != null ? TEXT           : 0;

        long insertedId;
        // Opening batch: PUT_FLAG_FIRST with key 0, four string slots, and the type converted only
        // when present.
        collect400000(cursor, 0, PUT_FLAG_FIRST, propertyId, collId, propertyParentId, collParentId, propertyType, propertyType              != 0 ? assetTypeConverter.convertToDatabaseValue(collType) : null, propertyText, collText);
        // Completing batch keyed by the box ID; a key of 0 creates a new record, and the new ID is
        // returned.
        insertedId = collect004000(cursor, entity.getBoxId(), PUT_FLAG_COMPLETE, LEARNING_OBJECT_ID, entity.getLearningObjectBoxId(), 0, 0, 0, 0, 0, 0);
        // Writing the ID back lets a repeated put update rather than duplicate.
        entity.setBoxId(insertedId);
        return insertedId;

    }

}
