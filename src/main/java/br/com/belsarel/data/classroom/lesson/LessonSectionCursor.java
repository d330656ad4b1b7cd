/*
 * Writes LessonSection entities into an ObjectBox store, one cursor per transaction from the
 * nested Factory. put packs every column into a single collect call that both opens and completes
 * the record. It keys that call by the entity's box ID, sets the returned ID and attaches the
 * store. Last, it applies pending changes of the learning-object to-many list.
 */
package br.com.belsarel.data.classroom.lesson;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class LessonSectionCursor extends Cursor<LessonSection> {

    /**
     * Accessor the library uses to read the box ID.
     */
    public static final LessonSection_.IdGetter ID = LessonSection_.__ID_GETTER;

    /**
     * Column IDs from the entity's model; they are not in sequence, so each value must keep its
     * paired constant.
     */
    public static final int ID_ID                              = 2;
    public static final int LEARNING_UNIT_ID                   = 17;
    public static final int DOWNLOADED                         = 12;
    public static final int FEEDBACK_SHOWN                     = 16;
    public static final int EXPECTED_DATE_IN_EPOCH_DAY         = 9;
    public static final int DATE_IN_EPOCH_DAY                  = 11;
    public static final int PERCENTAGE_COMPLETION              = 15;
    public static final int VALUE                              = 18;
    public static final int TITLE                              = 19;
    public static final int ORDER                              = 20;

    public static final class Factory implements CursorFactory<LessonSection> {
        @Override
        public final Cursor<LessonSection> createCursor(final Transaction tx, final long cursor, final BoxStore boxStore) {
            return new LessonSectionCursor(tx, cursor, boxStore);
        }
    }

    public LessonSectionCursor(final Transaction tx, final long cursor, final BoxStore boxStore) {
        super(tx, cursor, LessonSection_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(final LessonSection entity) {
        return entity.getBoxId();
    }

    @Override
    public final long put(final LessonSection entity) {
        // A property ID of 0 makes the native call skip the paired value
        final String collId                       = entity.getId();
        // For example, a section without a learning unit ID gets propertyLearningUnitId 0, and
        // only id and title among the strings are written.
        final int propertyId                      = collId                  != null ? ID_ID               : 0;
        final String collLearningUnitId           = entity.getLearningUnitId();
        final int propertyLearningUnitId          = collLearningUnitId      != null ? LEARNING_UNIT_ID    : 0;
        final String collTitle                    = entity.getTitle();
        final int propertyTitle                   = collTitle               != null ? TITLE               : 0;

        long insertedId;
        // All values fit in one call's slot layout: three strings, an unused byte-array slot,
        // three longs (expected date, date, order), three ints (percentage completion, downloaded
        // and feedback-shown as 1 or 0), the value as the float, and an unused double.
        insertedId = collect313311(cursor, entity.getBoxId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, propertyId, collId, propertyLearningUnitId, collLearningUnitId, propertyTitle, collTitle,

                0, null,

                EXPECTED_DATE_IN_EPOCH_DAY  , entity.getExpectedDateInEpochDay(), DATE_IN_EPOCH_DAY  , entity.getDateInEpochDay(),


                ORDER                       , entity.getOrder(),    PERCENTAGE_COMPLETION, entity.getPercentageCompletion(),

                DOWNLOADED                  , (entity.isDownloaded()                ? 1 : 0), FEEDBACK_SHOWN  , (entity.isFeedbackShown() ? 1 : 0),
                VALUE                       , entity.getValue(),    0, 0.0);
        // The returned ID is new when the box ID was 0; keeping it makes the next put an update.
        entity.setBoxId(insertedId);

        // Attaching the store lets the learning-object list resolve through it.
        entity.__boxStore = boxStoreForEntities;

        // Applied after setBoxId because the relation entries link to this section's ID.
        checkApplyToManyToDb(entity.getLearningObjects(), LearningObject.class);

        return insertedId;

    }

}
