/*
 * Writes ContentImageAsset entities into an ObjectBox store, one cursor per transaction from the
 * nested Factory. put gathers the entity's values, and each nullable one gets its property ID or
 * 0. It sends four strings in an opening batch, then the rest of the strings, the numbers and the
 * downloaded flag in a closing batch keyed by the entity's box ID. The ID the store returns is
 * written back onto the entity.
 */
package br.com.belsarel.data.classroom.lesson;

import br.com.belsarel.data.classroom.ContentAssetTypeConverter;
import br.com.belsarel.data.converters.NullToEmptyStringConverter;
import br.com.belsarel.data.converters.NullToLongConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import content.ContentAssetType;

public final class ContentImageAssetCursor extends Cursor<ContentImageAsset> {

    public static final ContentImageAsset_.IdGetter ID = ContentImageAsset_.__ID_GETTER;

    /**
     * Column IDs for the image asset; they must match the entity's model, and their numeric order
     * does not follow the order in which put sends the values.
     */
    public static final int ID_ID                 = 2;
    public static final int LEARNING_OBJECT_ID    = 3;
    public static final int PARENT_ID             = 4;
    public static final int TYPE                  = 5;
    public static final int BASE_URL              = 6;
    public static final int DESCRIPTION_TEXT      = 7;
    public static final int DOWNLOADED            = 8;
    public static final int IMAGE_SIZE            = 9;
    public static final int LOCAL_IMAGE_PATH      = 10;
    public static final int CAPTION               = 11;

    /**
     * Converters live on the cursor and are reused across puts; each one below is called only when
     * its value is non-null.
     */
    public final ContentAssetTypeConverter assetTypeConverter = new ContentAssetTypeConverter();
    public final NullToLongConverter nullToLongConverter = new NullToLongConverter();
    /**
     * Two separate instances of the same converter class, one for the local path and one for the
     * caption.
     */
    public final NullToEmptyStringConverter localImagePathConverter = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter captionConverter = new NullToEmptyStringConverter();

    public static final class Factory implements CursorFactory<ContentImageAsset> {
        @Override
        public final Cursor<ContentImageAsset> createCursor(final Transaction tx, final long cursor, final BoxStore boxStore) {
            return new ContentImageAssetCursor(tx, cursor, boxStore);
        }
    }

    public ContentImageAssetCursor(final Transaction tx, final long cursor, final BoxStore boxStore) {
        super(tx, cursor, ContentImageAsset_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(final ContentImageAsset entity) {
        return entity.getBoxId();
    }

    @Override
    public final long put(final ContentImageAsset entity) {
        // A property ID of 0 makes the native call skip the paired value
        final String collId                    = entity.getId();
        // For example, a null caption gives propertyCaption 0, so captionConverter is never called
        // and a null is sent that the store skips.
        final int propertyId                   = collId                      != null ? ID_ID               : 0;
        final String collParentId              = entity.getParentId();
        final int propertyParentId             = collParentId                != null ? PARENT_ID           : 0;
        final ContentAssetType collType        = entity.getType();
        final int propertyType                 = collType                    != null ? TYPE                : 0;
        final String collBaseUrl               = entity.getBaseUrl();
        final int propertyBaseUrl              = collBaseUrl                 != null ? BASE_URL          : 0;
        final String collDescriptionText       = entity.getDescriptionText();
        final int propertyDescriptionText      = collDescriptionText         != null ? DESCRIPTION_TEXT  : 0;
        final String collLocalImagePath        = entity.getLocalImagePath();
        final int propertyLocalImagePath       = collLocalImagePath          != null ? LOCAL_IMAGE_PATH  : 0;
        final String collCaption               = entity.getCaption();
        final int propertyCaption              = collCaption                 != null ? CAPTION           : 0;
        // The size is a boxed Long, so a missing size is detected as null and left out instead of
        // being stored as a number.
        final Long collImageSize               = entity.getImageSize();
        final int propertyImageSize            = collImageSize               != null ? IMAGE_SIZE        : 0;

        long insertedId;
        // Opening batch with PUT_FLAG_FIRST and key 0: id, parent ID, converted type and base URL
        // fill the four string slots.
        collect400000(cursor, 0, PUT_FLAG_FIRST, propertyId, collId, propertyParentId, collParentId, propertyType, propertyType             != 0 ? assetTypeConverter.convertToDatabaseValue(collType) : null, propertyBaseUrl, collBaseUrl);
        // Closing batch layout: three strings, an unused byte-array slot, three longs (image size,
        // learning-object link, downloaded flag as 1L or 0L), then unused int, float and double
        // slots; the key is the current box ID, where 0 gets a new one.
        insertedId = collect313311(cursor, entity.getBoxId(), PUT_FLAG_COMPLETE,

         propertyDescriptionText, collDescriptionText,
         propertyLocalImagePath, propertyLocalImagePath       != 0 ? localImagePathConverter.convertToDatabaseValue(collLocalImagePath) : null,
         propertyCaption, propertyCaption              != 0 ? captionConverter.convertToDatabaseValue(collCaption) : null,

          0, null,
          propertyImageSize, propertyImageSize != 0 ? nullToLongConverter.convertToDatabaseValue(collImageSize) : 0,

          LEARNING_OBJECT_ID, entity.getLearningObjectBoxId(),
          DOWNLOADED         , (entity.isDownloaded()                  ? 1L : 0L),
          0, 0,   0, 0,  0, 0,  0, 0.0F,   0, 0.0);
        // Writing back the returned ID lets the next put of this object update the same record.
        entity.setBoxId(insertedId);
        return insertedId;

    }

}
