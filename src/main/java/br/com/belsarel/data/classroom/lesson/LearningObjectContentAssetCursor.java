/*
 * Writes LearningObjectContentAsset entities, which store only an id and a parent ID as columns
 * but own five to-many lists of content assets. put sends both strings in one collect call that
 * opens and completes the record. It then puts the returned ID on the entity and attaches the
 * store. After that it applies pending changes of each asset list, so the relation rows can refer
 * to the owner's ID.
 */
package br.com.belsarel.data.classroom.lesson;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class LearningObjectContentAssetCursor extends Cursor<LearningObjectContentAsset> {

    /**
     * Accessor for the box ID, read by the library through this field.
     */
    public static final LearningObjectContentAsset_.IdGetter ID = LearningObjectContentAsset_.__ID_GETTER;

    /**
     * The two column IDs; they must match the entity's model.
     */
    public static final int ID_ID                       = 2;
    public static final int PARENT_ID                   = 3;

    public static final class Factory implements CursorFactory<LearningObjectContentAsset> {
        @Override
        public final Cursor<LearningObjectContentAsset> createCursor(final Transaction tx, final long cursor, final BoxStore boxStore) {
            return new LearningObjectContentAssetCursor(tx, cursor, boxStore);
        }
    }

    public LearningObjectContentAssetCursor(final Transaction tx, final long cursor, final BoxStore boxStore) {
        super(tx, cursor, LearningObjectContentAsset_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(final LearningObjectContentAsset entity) {
        return entity.getBoxId();
    }

    @Override
    public final long put(final LearningObjectContentAsset entity) {
        // A property ID of 0 makes the native call skip the paired value
        final String collId                     = entity.getId();
        // For example, a null parent ID makes propertyParentId 0, so only the id column is
        // written.
        final int propertyId                    = collId                  != null ? ID_ID                      : 0;
        final String collParentId               = entity.getParentId();
        final int propertyParentId              = collParentId            != null ? PARENT_ID                  : 0;

        long insertedId;
        // A single call with PUT_FLAG_FIRST | PUT_FLAG_COMPLETE is enough because both values fit
        // in the string slots; every other slot is zero or null, and the key is the box ID, where
        // 0 gets a new one.
        insertedId = collect313311(cursor, entity.getBoxId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                propertyId, collId, propertyParentId, collParentId, 0, null,
                0, null,
                0, 0,    0, 0,    0, 0,
                0, 0,    0, 0,    0, 0,
                0, 0.0F, 0, 0.0);
        entity.setBoxId(insertedId);
        // Attaching the store lets the entity's relation lists load and save through it later.
        entity.__boxStore = boxStoreForEntities;

        // The to-many lists are applied only after setBoxId, because their entries link to this
        // record's ID; text, image, video, table and formula assets follow in that order.
        checkApplyToManyToDb(entity.getTextAssets()   , ContentTextAsset.class);
        checkApplyToManyToDb(entity.getImageAssets()  , ContentImageAsset.class);
        checkApplyToManyToDb(entity.getVideoAssets()  , ContentVideoAsset.class);
        checkApplyToManyToDb(entity.getTableAssets()  , ContentTableAsset.class);
        checkApplyToManyToDb(entity.getFormulaAssets(), ContentFormulaAsset.class);

        return insertedId;

    }

}
