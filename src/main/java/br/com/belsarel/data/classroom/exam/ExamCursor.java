package br.com.belsarel.data.classroom.exam;

import br.com.belsarel.data.converters.NullToDoubleConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Exam holds eight strings, six long values, four ints, a float and two doubles, so put spreads
 * them over four calls. Only the last carries flag 2 and the real id.
 */
public final class ExamCursor extends Cursor<Exam> {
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
    public static final int ID_ANSWER_SHEET;
    public final ExamStatusConverter statusConverter = new ExamStatusConverter();
    public final ExamTypeConverter typeConverter = new ExamTypeConverter();
    public final NullToDoubleConverter scoreConverter = new NullToDoubleConverter();
    public final NullToDoubleConverter weightConverter = new NullToDoubleConverter();

    static {
        // Each read of the cursor factory makes sure the entity info class is initialized.
        Factory idFactory = Exam_.__CURSOR_FACTORY;
        ID_ID = 2;
        Factory parentIdFactory = Exam_.__CURSOR_FACTORY;
        ID_PARENT_ID = 3;
        Factory scheduledExamIdFactory = Exam_.__CURSOR_FACTORY;
        ID_SCHEDULED_EXAM_ID = 4;
        Factory nameFactory = Exam_.__CURSOR_FACTORY;
        ID_NAME = 5;
        Factory contentFactory = Exam_.__CURSOR_FACTORY;
        ID_CONTENT = 6;
        Factory startDateFactory = Exam_.__CURSOR_FACTORY;
        ID_START_DATE = 7;
        Factory endDateFactory = Exam_.__CURSOR_FACTORY;
        ID_END_DATE = 8;
        Factory startedTimeFactory = Exam_.__CURSOR_FACTORY;
        // Ids do not follow field order (started time is 12, value is 9). They are schema ids and
        // must keep matching Exam_.
        ID_STARTED_TIME = 12;
        Factory finishedTimeFactory = Exam_.__CURSOR_FACTORY;
        ID_FINISHED_TIME = 13;
        Factory valueFactory = Exam_.__CURSOR_FACTORY;
        ID_VALUE = 9;
        Factory deliveredFactory = Exam_.__CURSOR_FACTORY;
        ID_DELIVERED = 10;
        Factory assignmentIdFactory = Exam_.__CURSOR_FACTORY;
        ID_ASSIGNMENT_ID = 18;
        Factory statusFactory = Exam_.__CURSOR_FACTORY;
        ID_STATUS = 11;
        Factory typeFactory = Exam_.__CURSOR_FACTORY;
        ID_TYPE = 16;
        Factory userScoreFactory = Exam_.__CURSOR_FACTORY;
        ID_USER_SCORE = 14;
        Factory userScorePercentageFactory = Exam_.__CURSOR_FACTORY;
        ID_USER_SCORE_PERCENTAGE = 15;
        Factory durationFactory = Exam_.__CURSOR_FACTORY;
        ID_DURATION = 19;
        Factory lastUpdatedTimeFactory = Exam_.__CURSOR_FACTORY;
        ID_LAST_UPDATED_TIME = 20;
        Factory userLatFactory = Exam_.__CURSOR_FACTORY;
        ID_USER_LAT = 21;
        Factory userLngFactory = Exam_.__CURSOR_FACTORY;
        ID_USER_LNG = 22;
        Factory answerSheetFactory = Exam_.__CURSOR_FACTORY;
        ID_ANSWER_SHEET = 17;
    }

    public ExamCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, Exam_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Exam exam) {
        idProperty.getClass();
        return exam.getBoxId();
    }

    @Override
    public final long put(Exam exam) {
        ToOne<AnswerSheet> toOne = exam.getAnswerSheet();
        // A new or changed answer sheet is stored first, so its target id is known when this exam
        // records it.
        if (toOne != null && toOne.internalRequiresPutTarget()) {
            Cursor<AnswerSheet> cursor = this.getRelationTargetCursor(AnswerSheet.class);
            try {
                toOne.internalPutTarget(cursor);
            } finally {
                cursor.close();
            }
        }
        String id = exam.getId();
        int n = id != null ? ID_ID : 0;
        String parentId = exam.getParentId();
        int n2 = parentId != null ? ID_PARENT_ID : 0;
        String scheduledExamId = exam.getScheduledExamId();
        int n3 = scheduledExamId != null ? ID_SCHEDULED_EXAM_ID : 0;
        String name = exam.getName();
        int n4 = name != null ? ID_NAME : 0;
        // Flag 1 opens the object; the four string slots take id, parent id, scheduled exam id and
        // name.
        Cursor.collect400000(this.cursor, (long)0L, (int)1, (int)n, (String)id, (int)n2, (String)parentId, (int)n3, (String)scheduledExamId, (int)n4, (String)name);
        String content = exam.getContent();
        int n5 = content != null ? ID_CONTENT : 0;
        String assignmentId = exam.getAssignmentId();
        int n6 = assignmentId != null ? ID_ASSIGNMENT_ID : 0;
        ExamStatus status = exam.getStatus();
        int n7 = status != null ? ID_STATUS : 0;
        ExamType type = exam.getType();
        int n8 = type != null ? ID_TYPE : 0;
        // Middle call, flag 0. Status and type are converted only when non-null; a null gets id 0,
        // so the converters never see null.
        Cursor.collect400000(this.cursor, (long)0L, (int)0, (int)n5, (String)content, (int)n6, (String)assignmentId, (int)n7, (String)(n7 != 0 ? this.statusConverter.convertToDatabaseValue(status) : null), (int)n8, (String)(n8 != 0 ? this.typeConverter.convertToDatabaseValue(type) : null));
        Double userLat = exam.getUserLat();
        int n9 = userLat != null ? ID_USER_LAT : 0;
        // Start and end dates go as epoch days and started time in milliseconds, all in long
        // slots. Score, percentage and duration use int slots, value the float slot. Latitude is
        // unboxed only when non-null; otherwise id 0 and 0.0 are sent and ignored.
        Cursor.collect313311(this.cursor, (long)0L, (int)0, (int)0, null, (int)0, null, (int)0, null, (int)0, null, (int)ID_START_DATE, (long)exam.getStartDateInEpochDay(), (int)ID_END_DATE, (long)exam.getEndDateInEpochDay(), (int)ID_STARTED_TIME, (long)exam.getStartedTimeInMilli(), (int)ID_USER_SCORE, (int)exam.getUserScore(), (int)ID_USER_SCORE_PERCENTAGE, (int)exam.getUserScorePercentage(), (int)ID_DURATION, (int)exam.getDurationInMinutes(), (int)ID_VALUE, (float)exam.getValue(), (int)n9, (double)(n9 != 0 ? this.scoreConverter.convertToDatabaseValue(userLat.doubleValue()).doubleValue() : 0.0));
        Double userLng = exam.getUserLng();
        // Closing call with flag 2 and the real boxId returns the stored id. Delivered is written
        // as 1 or 0, and longitude follows the same null rule as latitude.
        long l4 = Cursor.collect313311(this.cursor, (long)exam.getBoxId(), (int)2, (int)0, null, (int)0, null, (int)0, null, (int)0, null, (int)ID_FINISHED_TIME, (long)exam.getFinishedTimeInMilli(), (int)ID_LAST_UPDATED_TIME, (long)exam.getLastUpdatedTime(), (int)ID_ANSWER_SHEET, (long)exam.getAnswerSheet().getTargetId(), (int)ID_DELIVERED, (int)(exam.getDelivered() ? 1 : 0), (int)0, (int)0, (int)0, (int)0, (int)0, (float)0.0f, (int)(userLng != null ? ID_USER_LNG : 0), (double)(userLng != null ? this.weightConverter.convertToDatabaseValue(userLng.doubleValue()).doubleValue() : 0.0));
        exam.setBoxId(l4);
        exam.__boxStore = this.boxStoreForEntities;
        // The to-many questions are applied only after setBoxId, since their links need this
        // exam's id.
        this.checkApplyToManyToDb(exam.getQuestions(), ExamQuestion.class);
        return l4;
    }
}
