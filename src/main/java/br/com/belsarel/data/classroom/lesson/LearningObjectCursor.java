/*
 * Writes LearningObject entities into an ObjectBox store, one cursor per transaction from the
 * nested Factory. put first stores the to-one content target if it needs it, using a separate
 * target cursor. It then writes the entity's values in three collect batches: an opening batch of
 * strings, a middle batch of more strings and numbers, and a closing batch with the content link
 * and percent complete. Last, it sets the returned ID and attaches the store, then applies the
 * video, image and exercise to-many lists.
 */
package br.com.belsarel.data.classroom.lesson;

import br.com.belsarel.data.converters.NullToLongConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class LearningObjectCursor extends Cursor<LearningObject> {

    /**
     * Box-ID accessor, exposed for the library.
     */
    public static final LearningObject_.IdGetter ID = LearningObject_.__ID_GETTER;

    /**
     * Column IDs taken from the entity's model; they are not sequential (ORDER is 19, TITLE is 4),
     * so each value must be paired with its own constant and not with a position.
     */
    public static final int ID_ID                          = 2;
    public static final int LESSON_SECTION_ID              = 3;
    public static final int ORDER                          = 19;
    public static final int TITLE                          = 4;
    public static final int SUBTITLE                       = 10;
    public static final int TEXT                           = 11;
    public static final int VALUE                          = 17;
    public static final int PERCENT_COMPLETE               = 8;
    public static final int DURATION                       = 5;
    public static final int TYPE                           = 6;
    public static final int TRACKING_ID                    = 18;
    public static final int DOWNLOADED                     = 13;
    public static final int COMPLETED                      = 15;
    public static final int COMPLETED_TIME                 = 16;
    public static final int LAST_UPDATED_TIME              = 20;
    public static final int LEARNING_OBJECT_CONTENT_ID     = 21;

    /**
     * Converters reused across puts; each is called only when its value is non-null.
     */
    public final LearningObjectTypeConverter learningObjectTypeConverter = new LearningObjectTypeConverter();
    public final NullToLongConverter nullToLongConverter = new NullToLongConverter();

    public static final class Factory implements CursorFactory<LearningObject> {
        @Override
        public final Cursor<LearningObject> createCursor(final Transaction tx, final long cursor, final BoxStore boxStore) {
            return new LearningObjectCursor(tx, cursor, boxStore);
        }
    }

    public LearningObjectCursor(final Transaction tx, final long cursor, final BoxStore boxStore) {
        super(tx, cursor, LearningObject_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(final LearningObject entity) {
        return entity.getBoxId();
    }

    @Override
    public final long put(final LearningObject entity) {
            // Store the related content first so its ID can be written below
            final ToOne<LearningObjectContentAsset> learningObjectContent = entity.getLearningObjectContent();
            // The related content is stored only when the relation object exists and its target
            // still needs a put.
            if (learningObjectContent != null && learningObjectContent.internalRequiresPutTarget()) {
                // The target entity type has its own cursor in the same transaction; closing it in
                // finally releases it even when the target put throws.
                Cursor targetCursor = getRelationTargetCursor(LearningObjectContentAsset.class);
                try {
                    // After this put the to-one knows its target's ID, which the closing batch
                    // reads below.
                    learningObjectContent.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }

        final String collId                       = entity.getId();
        final int propertyId                      = collId                    != null ? ID_ID                         : 0;
        final String collLessonSectionId          = entity.getLessonSectionId();
        final int propertyLessonSectionId         = collLessonSectionId       != null ? LESSON_SECTION_ID             : 0;
        final String collTitle                    = entity.getTitle();
        final int propertyTitle                   = collTitle                 != null ? TITLE                         : 0;
        final String collSubtitle                 = entity.getSubtitle();
        final int propertySubtitle                = collSubtitle              != null ? SUBTITLE                      : 0;

        long insertedId;
        // Opening batch with PUT_FLAG_FIRST and key 0: id, lesson section ID, title and subtitle.
        collect400000(cursor, 0, PUT_FLAG_FIRST, propertyId, collId, propertyLessonSectionId, collLessonSectionId, propertyTitle, collTitle, propertySubtitle, collSubtitle);

        final String collText                     = entity.getText();
        final int propertyText                    = collText                  != null ? TEXT                          : 0;
        final LearningObjectType collType         = entity.getType();
        final int propertyType                    = collType                  != null ? TYPE                          : 0;
        final String collTrackingId               = entity.getTrackingId();
        final int propertyTrackingId              = collTrackingId            != null ? TRACKING_ID                   : 0;
        // Last-updated time and value are boxed, so null means "absent" and the column is skipped
        // instead of storing 0.
        final Long collLastUpdatedTime            = entity.getLastUpdatedTime();
        final int propertyLastUpdatedTime         = collLastUpdatedTime       != null ? LAST_UPDATED_TIME             : 0;
        final Float collValue                     = entity.getValue();
        final int propertyValue                   = collValue                 != null ? VALUE                         : 0;
        // Middle batch with flags 0 and key 0: three strings, an unused byte-array slot, three
        // longs (duration, completed time, last-updated time), three ints (order, downloaded,
        // completed as 1 or 0), the value in the float slot, and an unused double.
        collect313311(cursor, 0, 0,

                propertyText, collText,           propertyType, propertyType       != 0 ? learningObjectTypeConverter.convertToDatabaseValue(collType) : null,
                propertyTrackingId, collTrackingId,

                0, null,
                DURATION, entity.getDuration(), COMPLETED_TIME, entity.getCompletedTime(),

                propertyLastUpdatedTime, propertyLastUpdatedTime != 0 ? nullToLongConverter.convertToDatabaseValue(collLastUpdatedTime) : 0,
                ORDER                           , entity.getOrder(),

                DOWNLOADED, entity.isDownloaded() ? 1 : 0, COMPLETED, entity.isCompleted() ? 1 : 0,
                propertyValue, propertyValue           != 0 ? collValue                                    : 0.0F,
                0, 0.0);

        // Read only after the target put above, so a content asset that was just created already
        // has its ID here.
        final long learningObjectContentAssetId = entity.getLearningObjectContent().getTargetId();

        // Closing batch: the content link as the only long and percent complete in the float slot,
        // keyed by the box ID so that 0 creates a new record.
        insertedId = collect313311(cursor, entity.getBoxId(), PUT_FLAG_COMPLETE,
                0, null, 0, null,
                0, null,     0, null,

                LEARNING_OBJECT_CONTENT_ID    , learningObjectContentAssetId,
                0, 0,    0, 0,
                0, 0,    0, 0,    0, 0,
                PERCENT_COMPLETE             , entity.getPercentComplete(), 0, 0.0);
        entity.setBoxId(insertedId);
        // The store is attached so the entity's relations can resolve through it.
        entity.__boxStore = boxStoreForEntities;

        // Applied after the ID is known, since each relation entry refers to this learning object.
        checkApplyToManyToDb(entity.getVideos(), ContentVideoAsset.class);
        checkApplyToManyToDb(entity.getImages(), ContentImageAsset.class);
        checkApplyToManyToDb(entity.getExercises(), LessonExercise.class);

        return insertedId;

    }
}
