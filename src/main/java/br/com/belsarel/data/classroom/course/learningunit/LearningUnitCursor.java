/*
 * Writes LearningUnit objects and their to-many relations into an ObjectBox store. put sends the
 * string fields in two collect calls, the first flagged PUT_FLAG_FIRST, and then the dates,
 * counters and feedback flag in a numeric call. A last call flagged PUT_FLAG_COMPLETE sends the
 * exams flag and returns the stored id. After that id is set, the entity receives the store
 * reference and each of its four relation lists is applied to the database, so related rows can
 * refer to a known owner id. Null strings get property id 0 and are skipped.
 */
package br.com.belsarel.data.classroom.course.learningunit;

import br.com.belsarel.data.classroom.course.assignments.Assignment;
import br.com.belsarel.data.classroom.exam.Exam;
import br.com.belsarel.data.classroom.lesson.LessonSection;
import br.com.belsarel.data.converters.NullToEmptyStringConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * {@link Cursor} implementation for working with entities of type {@link LearningUnit}.
 */
public final class LearningUnitCursor extends Cursor {
    public static final LearningUnit_.LearningUnitIdGetter idProperty = LearningUnit_.__ID_GETTER;
    public static final int idColumn = 2;
    /**
     * Column ids are not in field order, and each must stay paired with its own value in put
     * because the number picks the property.
     */
    public static final int originalLearningUnitIdColumn = 14;
    public static final int disciplineIdColumn = 3;
    public static final int learningUnitVersionIdColumn = 19;
    public static final int userIdColumn = 4;
    public static final int nameColumn = 5;
    public static final int orderColumn = 15;
    public static final int descriptionColumn = 6;
    public static final int startDateColumn = 8;
    public static final int endDateColumn = 9;
    public static final int valueColumn = 16;
    public static final int imagePathColumn = 11;
    public static final int feedbackShownColumn = 13;
    public static final int percentageCompletionColumn = 12;
    public static final int lastUpdatedTimeColumn = 17;
    public static final int hasLearningUnitExamsColumn = 18;

    /**
     * These are two separate instances of the same converter type, used only on non-null
     * discipline and version ids.
     */
    public final NullToEmptyStringConverter disciplineIdConverter = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter learningUnitVersionIdConverter = new NullToEmptyStringConverter();

    public static final class Factory implements CursorFactory<LearningUnit> {
        @Override
        public final Cursor<LearningUnit> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LearningUnitCursor(tx, cursor, boxStore);
        }
    }

    public LearningUnitCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LearningUnit_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Object entity) {
        return ((LearningUnit) entity).getBoxId();
    }

    @Override
    public final long put(Object object) {
        LearningUnit entity = (LearningUnit) object;
        String id = entity.getId();
        int idPropertyId = id != null ? idColumn : 0;

        String originalLearningUnitId = entity.getOriginalLearningUnitId();
        int originalLearningUnitIdPropertyId = originalLearningUnitId != null ? originalLearningUnitIdColumn : 0;

        String disciplineIdValue = entity.getDisciplineId();
        int disciplineIdPropertyId = disciplineIdValue != null ? disciplineIdColumn : 0;
        // Starting at null means a missing discipline id is skipped instead of being converted, so
        // the converter only ever sees non-null input.
        String disciplineId = null;
        if (disciplineIdPropertyId != 0) {
            disciplineId = disciplineIdConverter.convertToDatabaseValue(disciplineIdValue);
        }

        String learningUnitVersionIdValue = entity.getLearningUnitVersionId();
        int learningUnitVersionIdPropertyId = learningUnitVersionIdValue != null ? learningUnitVersionIdColumn : 0;
        String learningUnitVersionId = null;
        if (learningUnitVersionIdPropertyId != 0) {
            learningUnitVersionId = learningUnitVersionIdConverter.convertToDatabaseValue(learningUnitVersionIdValue);
        }

        // Properties go to the native cursor in batches; the last call (PUT_FLAG_COMPLETE) gets the key and returns the stored id.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, idPropertyId, id, originalLearningUnitIdPropertyId, originalLearningUnitId, disciplineIdPropertyId, disciplineId, learningUnitVersionIdPropertyId, learningUnitVersionId);

        String userId = entity.getUserId();
        int userIdPropertyId = userId != null ? userIdColumn : 0;

        String name = entity.getName();
        int namePropertyId = name != null ? nameColumn : 0;

        String description = entity.getDescription();
        int descriptionPropertyId = description != null ? descriptionColumn : 0;

        String imagePath = entity.getImagePath();
        int imagePathPropertyId = imagePath != null ? imagePathColumn : 0;

        collect400000(this.cursor, 0, 0, userIdPropertyId, userId, namePropertyId, name, descriptionPropertyId, description, imagePathPropertyId, imagePath);

        // Booleans are sent as 1 or 0, so a true feedbackShown goes out as 1. The four null string
        // slots and the final 0, 0 pair carry nothing.
        collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, startDateColumn, entity.getStartDateInEpochDay(),
                endDateColumn, entity.getEndDateInEpochDay(), lastUpdatedTimeColumn, entity.getLastUpdatedTime(), orderColumn, entity.getOrder(),
                percentageCompletionColumn, entity.getPercentageCompletion(), feedbackShownColumn, entity.getFeedbackShown()?1:0, valueColumn, entity.getValue(), 0, 0);

        // Only the exams flag is sent, as 1 or 0; this call ends the put and returns the new or
        // updated box id.
        long boxId = collect004000(this.cursor, entity.getBoxId(), PUT_FLAG_COMPLETE, hasLearningUnitExamsColumn, entity.getHasLearningUnitExams() ? 1 : 0, 0, 0, 0, 0, 0, 0);
        entity.setBoxId(boxId);

        // The store reference lets the entity's relation lists load and save through this same
        // store.
        entity.__boxStore = boxStoreForEntities;

        // Runs only after the id is set, because the related links need the owner's id; each call
        // writes the pending changes of one relation list.
        checkApplyToManyToDb(entity.getLearningUnitAssignments(), Assignment.class);
        checkApplyToManyToDb(entity.getLessonSections(), LessonSection.class);
        checkApplyToManyToDb(entity.getProjects(), LearningUnitProject.class);
        checkApplyToManyToDb(entity.getExams(), Exam.class);

        return boxId;
    }
}
