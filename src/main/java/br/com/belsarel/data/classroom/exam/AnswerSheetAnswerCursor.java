/*
 * Writes AnswerSheetAnswer entities into the ObjectBox store for one transaction. put first stores
 * the linked answer sheet if it still needs storing. It then sends the five strings, the sheet
 * link and the correct flag in two native calls, opened with PUT_FLAG_FIRST and closed with
 * PUT_FLAG_COMPLETE, and writes the returned id back onto the entity. The property ids in the
 * static block decide which column each value lands in.
 */
package br.com.belsarel.data.classroom.exam;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class AnswerSheetAnswerCursor extends Cursor<AnswerSheetAnswer> {
    /**
     * Lets the store build this cursor around a native cursor handle opened inside the given
     * transaction.
     */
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
    /**
     * The sheet relation is kept as a plain long property that holds the target sheet's box id.
     */
    public static final int ID_ANSWER_SHEET;

    static {
        ID_QUESTION_ID = 2;
        ID_ANSWER_ID = 3;
        ID_CORRECT = 4;
        ID_CORRECT_ANSWER_ID = 5;
        ID_DESCRIPTION = 6;
        ID_FEEDBACK = 7;
        ID_ANSWER_SHEET = 8;
    }

    public AnswerSheetAnswerCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, AnswerSheetAnswer_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AnswerSheetAnswer answerSheetAnswer) {
        return answerSheetAnswer.getBoxId();
    }

    @Override
    public final long put(AnswerSheetAnswer answerSheetAnswer) {
        ToOne<AnswerSheet> answerSheet = answerSheetAnswer.getAnswerSheet();
        // A linked sheet that still needs storing is put first through a cursor in the same
        // transaction, so getTargetId below returns its real id; closing in finally releases that
        // cursor even when the put throws.
        if (answerSheet != null && answerSheet.internalRequiresPutTarget()) {
            Cursor<AnswerSheet> targetCursor = this.getRelationTargetCursor(AnswerSheet.class);
            try {
                answerSheet.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String questionId = answerSheetAnswer.getQuestionId();
        // A null value maps to property id 0, so its slot is skipped; for example, a null question
        // id leaves that column without a value while the other strings are still written.
        int questionIdPropertyId = questionId != null ? ID_QUESTION_ID : 0;
        String answerId = answerSheetAnswer.getAnswerId();
        int answerIdPropertyId = answerId != null ? ID_ANSWER_ID : 0;
        String correctAnswerId = answerSheetAnswer.getCorrectAnswerId();
        int correctAnswerIdPropertyId = correctAnswerId != null ? ID_CORRECT_ANSWER_ID : 0;
        String description = answerSheetAnswer.getDescription();
        int descriptionPropertyId = description != null ? ID_DESCRIPTION : 0;
        // PUT_FLAG_FIRST opens the object; the 0 id here is not used, and the values stay pending until
        // the closing call. Four string slots take four of the five strings.
        Cursor.collect400000(this.cursor, 0L, PUT_FLAG_FIRST, questionIdPropertyId, questionId, answerIdPropertyId,
                answerId, correctAnswerIdPropertyId, correctAnswerId, descriptionPropertyId, description);
        String feedback = answerSheetAnswer.getFeedback();
        int feedbackPropertyId = feedback != null ? ID_FEEDBACK : 0;
        // PUT_FLAG_COMPLETE completes the object under the real boxId. The sheet link is written as its
        // target id, and correct as 1 or 0 in a long slot.
        long boxId = Cursor.collect313311(this.cursor, answerSheetAnswer.getBoxId(), PUT_FLAG_COMPLETE, feedbackPropertyId, feedback, 0, null, 0, null, 0, null, ID_ANSWER_SHEET, answerSheetAnswer.getAnswerSheet().getTargetId(), ID_CORRECT, answerSheetAnswer.isCorrect() ? 1L : 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // The entity takes its stored id here, so a later put of the same object targets the same
        // row instead of adding a new one.
        answerSheetAnswer.setBoxId(boxId);
        // Attaching the store lets the entity's relations be resolved later against this store.
        answerSheetAnswer.__boxStore = this.boxStoreForEntities;
        return boxId;
    }
}
