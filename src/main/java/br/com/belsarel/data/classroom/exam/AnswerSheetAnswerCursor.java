package br.com.belsarel.data.classroom.exam;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for AnswerSheetAnswer; five strings exceed one call's string slots, so put spreads the
 * write over two calls.
 */
public final class AnswerSheetAnswerCursor extends Cursor<AnswerSheetAnswer> {
    public static final class Factory implements CursorFactory<AnswerSheetAnswer> {
        @Override
        public final Cursor<AnswerSheetAnswer> createCursor(Transaction transaction, long cursor,
                                                 BoxStore boxStore) {
            return new AnswerSheetAnswerCursor(transaction, cursor, boxStore);
        }
    }

    public static final AnswerSheetAnswer_.AnswerSheetAnswerIdGetter idProperty = AnswerSheetAnswer_.__ID_GETTER;
    public static final int ID_QUESTION_ID;
    public static final int ID_ANSWER_ID;
    public static final int ID_CORRECT;
    public static final int ID_CORRECT_ANSWER_ID;
    public static final int ID_DESCRIPTION;
    public static final int ID_FEEDBACK;
    public static final int ID_ANSWER_SHEET;

    static {
        // Each read of the cursor factory makes sure the entity info class is initialized.
        Factory questionIdFactory = AnswerSheetAnswer_.__CURSOR_FACTORY;
        ID_QUESTION_ID = 2;
        Factory answerIdFactory = AnswerSheetAnswer_.__CURSOR_FACTORY;
        ID_ANSWER_ID = 3;
        Factory correctFactory = AnswerSheetAnswer_.__CURSOR_FACTORY;
        ID_CORRECT = 4;
        Factory correctAnswerIdFactory = AnswerSheetAnswer_.__CURSOR_FACTORY;
        ID_CORRECT_ANSWER_ID = 5;
        Factory descriptionFactory = AnswerSheetAnswer_.__CURSOR_FACTORY;
        ID_DESCRIPTION = 6;
        Factory feedbackFactory = AnswerSheetAnswer_.__CURSOR_FACTORY;
        ID_FEEDBACK = 7;
        Factory answerSheetFactory = AnswerSheetAnswer_.__CURSOR_FACTORY;
        ID_ANSWER_SHEET = 8;
    }

    public AnswerSheetAnswerCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, AnswerSheetAnswer_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AnswerSheetAnswer answerSheetAnswer) {
        idProperty.getClass();
        return answerSheetAnswer.getBoxId();
    }

    @Override
    public final long put(AnswerSheetAnswer answerSheetAnswer) {
        ToOne<AnswerSheet> toOne = answerSheetAnswer.getAnswerSheet();
        // A new or changed sheet is stored first, so its target id is known before this row
        // records it. The relation cursor is closed in finally even when that put fails.
        if (toOne != null && toOne.internalRequiresPutTarget()) {
            Cursor<AnswerSheet> cursor = this.getRelationTargetCursor(AnswerSheet.class);
            try {
                toOne.internalPutTarget(cursor);
            } finally {
                cursor.close();
            }
        }
        String questionId = answerSheetAnswer.getQuestionId();
        int n = questionId != null ? ID_QUESTION_ID : 0;
        String answerId = answerSheetAnswer.getAnswerId();
        int n2 = answerId != null ? ID_ANSWER_ID : 0;
        String correctAnswerId = answerSheetAnswer.getCorrectAnswerId();
        int n3 = correctAnswerId != null ? ID_CORRECT_ANSWER_ID : 0;
        String description = answerSheetAnswer.getDescription();
        int n4 = description != null ? ID_DESCRIPTION : 0;
        // Flag 1 opens the object; the 0 id here is not used, and the values stay pending until
        // the closing call. Four string slots take four of the five strings.
        Cursor.collect400000(this.cursor, (long)0L, (int)1, (int)n, (String)questionId, (int)n2,
                (String)answerId, (int)n3, (String)correctAnswerId, (int)n4, (String)description);
        String feedback = answerSheetAnswer.getFeedback();
        int n5 = feedback != null ? ID_FEEDBACK : 0;
        // Flag 2 completes the object under the real boxId. The sheet link is written as its
        // target id, and correct as 1 or 0 in a long slot.
        long l = Cursor.collect313311(this.cursor, (long)answerSheetAnswer.getBoxId(), (int)2, (int)n5, (String)feedback, (int)0, null, (int)0, null, (int)0, null, (int)ID_ANSWER_SHEET, (long)answerSheetAnswer.getAnswerSheet().getTargetId(), (int)ID_CORRECT, (long)(answerSheetAnswer.isCorrect() ? 1L : 0L), (int)0, (long)0L, (int)0, (int)0, (int)0, (int)0, (int)0, (int)0, (int)0, (float)0.0f, (int)0, (double)0.0);
        answerSheetAnswer.setBoxId(l);
        // Lets the entity's relations reach this store after the put.
        answerSheetAnswer.__boxStore = this.boxStoreForEntities;
        return l;
    }
}
