/*
 * Writes Exam entities into the store. put first stores the linked answer sheet if needed, then
 * feeds the values through four native calls on the same cursor: two for strings, one for dates,
 * scores and latitude, and a closing one that returns the id. After that it sets the id, attaches
 * the store and applies pending question-list changes. Per-cursor converters turn status and type
 * into strings, and latitude and longitude pass through a converter only when they are present.
 */
package br.com.belsarel.data.classroom.exam;

import br.com.belsarel.data.converters.NullToDoubleConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Exam holds eight strings, six long values, four ints, a float and two doubles, so put spreads
 * them over four calls. Only the last carries PUT_FLAG_COMPLETE and the real id.
 */
public final class ExamCursor extends Cursor<Exam> {
    /**
     * Builds this cursor for a transaction whenever the store needs one for Exam.
     */
    public static final class Factory implements CursorFactory<Exam> {
        @Override
        public final Cursor<Exam> createCursor(Transaction transaction, long cursor, BoxStore boxStore) {
            return new ExamCursor(transaction, cursor, boxStore);
        }
    }

    public static final Exam_.ExamIdGetter idProperty = Exam_.__ID_GETTER;
    public static final int ID_ID;
    public static final int ID_PARENT_ID;
    public static final int ID_SCHEDULED_EXAM_ID;
    public static final int ID_NAME;
    public static final int ID_CONTENT;
    public static final int ID_START_DATE;
    public static final int ID_END_DATE;
    public static final int ID_STARTED_TIME;
    public static final int ID_FINISHED_TIME;
    public static final int ID_VALUE;
    public static final int ID_DELIVERED;
    public static final int ID_ASSIGNMENT_ID;
    public static final int ID_STATUS;
    public static final int ID_TYPE;
    public static final int ID_USER_SCORE;
    public static final int ID_USER_SCORE_PERCENTAGE;
    public static final int ID_DURATION;
    public static final int ID_LAST_UPDATED_TIME;
    public static final int ID_USER_LAT;
    public static final int ID_USER_LNG;
    /**
     * Long property holding the linked answer sheet's box id.
     */
    public static final int ID_ANSWER_SHEET;
    /**
     * Each cursor gets its own converters, and put calls them only for non-null values, so they
     * never receive null from this class.
     */
    public final ExamStatusConverter statusConverter = new ExamStatusConverter();
    public final ExamTypeConverter typeConverter = new ExamTypeConverter();
    public final NullToDoubleConverter userLatConverter = new NullToDoubleConverter();
    public final NullToDoubleConverter userLngConverter = new NullToDoubleConverter();

    static {
        ID_ID = 2;
        ID_PARENT_ID = 3;
        ID_SCHEDULED_EXAM_ID = 4;
        ID_NAME = 5;
        ID_CONTENT = 6;
        ID_START_DATE = 7;
        ID_END_DATE = 8;
        // Ids do not follow field order (started time is 12, value is 9). They are schema ids and
        // must keep matching Exam_.
        ID_STARTED_TIME = 12;
        ID_FINISHED_TIME = 13;
        ID_VALUE = 9;
        ID_DELIVERED = 10;
        ID_ASSIGNMENT_ID = 18;
        ID_STATUS = 11;
        ID_TYPE = 16;
        ID_USER_SCORE = 14;
        ID_USER_SCORE_PERCENTAGE = 15;
        ID_DURATION = 19;
        ID_LAST_UPDATED_TIME = 20;
        ID_USER_LAT = 21;
        ID_USER_LNG = 22;
        ID_ANSWER_SHEET = 17;
    }

    public ExamCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, Exam_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Exam exam) {
        return exam.getBoxId();
    }

    @Override
    public final long put(Exam exam) {
        ToOne<AnswerSheet> answerSheet = exam.getAnswerSheet();
        // A linked sheet that still needs storing is put first through a cursor of the same
        // transaction, so getTargetId in the closing call sees its real id; the cursor is closed
        // in finally even if that put throws.
        if (answerSheet != null && answerSheet.internalRequiresPutTarget()) {
            Cursor<AnswerSheet> targetCursor = this.getRelationTargetCursor(AnswerSheet.class);
            try {
                answerSheet.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String id = exam.getId();
        int idPropertyId = id != null ? ID_ID : 0;
        String parentId = exam.getParentId();
        int parentIdPropertyId = parentId != null ? ID_PARENT_ID : 0;
        String scheduledExamId = exam.getScheduledExamId();
        int scheduledExamIdPropertyId = scheduledExamId != null ? ID_SCHEDULED_EXAM_ID : 0;
        String name = exam.getName();
        int namePropertyId = name != null ? ID_NAME : 0;
        // PUT_FLAG_FIRST opens the object; the four string slots take id, parent id, scheduled exam id and
        // name.
        Cursor.collect400000(this.cursor, 0L, PUT_FLAG_FIRST, idPropertyId, id, parentIdPropertyId, parentId, scheduledExamIdPropertyId, scheduledExamId, namePropertyId, name);
        String content = exam.getContent();
        int contentPropertyId = content != null ? ID_CONTENT : 0;
        String assignmentId = exam.getAssignmentId();
        int assignmentIdPropertyId = assignmentId != null ? ID_ASSIGNMENT_ID : 0;
        ExamStatus status = exam.getStatus();
        // A null status or type gets id 0, its converter is skipped, and null travels in that
        // string slot without being stored.
        int statusPropertyId = status != null ? ID_STATUS : 0;
        ExamType type = exam.getType();
        int typePropertyId = type != null ? ID_TYPE : 0;
        // Second call, with no flags, adds content, assignment id and the converted status and
        // type; the object is still open, so its 0 id is not used.
        Cursor.collect400000(this.cursor, 0L, 0, contentPropertyId, content, assignmentIdPropertyId, assignmentId, statusPropertyId, statusPropertyId != 0 ? this.statusConverter.convertToDatabaseValue(status) : null, typePropertyId, typePropertyId != 0 ? this.typeConverter.convertToDatabaseValue(type) : null);
        Double userLat = exam.getUserLat();
        int userLatPropertyId = userLat != null ? ID_USER_LAT : 0;
        // Third call: start day, end day and started time go in long slots, user score, percentage
        // and duration in int slots, value in the float slot and latitude in the double slot. With
        // a null latitude its id is 0 and the 0.0 placeholder is not stored; with 12.5 the
        // converter's result is sent under property 21.
        Cursor.collect313311(this.cursor, 0L, 0, 0, null, 0, null, 0, null, 0, null, ID_START_DATE, exam.getStartDateInEpochDay(), ID_END_DATE, exam.getEndDateInEpochDay(), ID_STARTED_TIME, exam.getStartedTimeInMilli(), ID_USER_SCORE, exam.getUserScore(), ID_USER_SCORE_PERCENTAGE, exam.getUserScorePercentage(), ID_DURATION, exam.getDurationInMinutes(), ID_VALUE, exam.getValue(), userLatPropertyId, userLatPropertyId != 0 ? this.userLatConverter.convertToDatabaseValue(userLat.doubleValue()).doubleValue() : 0.0);
        Double userLng = exam.getUserLng();
        // Closing call with PUT_FLAG_COMPLETE and the real boxId returns the stored id. Delivered is written
        // as 1 or 0, and longitude follows the same null rule as latitude.
        long boxId = Cursor.collect313311(this.cursor, exam.getBoxId(), PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, ID_FINISHED_TIME, exam.getFinishedTimeInMilli(), ID_LAST_UPDATED_TIME, exam.getLastUpdatedTime(), ID_ANSWER_SHEET, exam.getAnswerSheet().getTargetId(), ID_DELIVERED, exam.getDelivered() ? 1 : 0, 0, 0, 0, 0, 0, 0.0f, userLng != null ? ID_USER_LNG : 0, userLng != null ? this.userLngConverter.convertToDatabaseValue(userLng.doubleValue()).doubleValue() : 0.0);
        // The entity takes its stored id here, so later puts update the same row.
        exam.setBoxId(boxId);
        // Attaching the store lets the entity's relations be resolved later.
        exam.__boxStore = this.boxStoreForEntities;
        // Applies pending changes to the question list only after setBoxId, since linked questions
        // need the exam's id; the changes go into the same transaction.
        this.checkApplyToManyToDb(exam.getQuestions(), ExamQuestion.class);
        return boxId;
    }
}
