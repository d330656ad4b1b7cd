/*
 * Writes AnswerSheet entities, whose only own column is the grade, in a single native put, then
 * sets the id, attaches the store and applies pending changes to the sheet's answer list.
 */
package br.com.belsarel.data.classroom.exam;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class AnswerSheetCursor extends Cursor<AnswerSheet> {
    /**
     * Builds this cursor for a transaction whenever the store needs one for AnswerSheet.
     */
    public static final class Factory implements CursorFactory<AnswerSheet> {
        @Override
        public final Cursor<AnswerSheet> createCursor(Transaction transaction, long cursor, BoxStore boxStore) {
            return new AnswerSheetCursor(transaction, cursor, boxStore);
        }
    }

    public static final AnswerSheet_.AnswerSheetIdGetter idProperty = AnswerSheet_.__ID_GETTER;
    public static final int ID_GRADE;

    static {
        // Schema property id; must keep matching AnswerSheet_.
        ID_GRADE = 2;
    }

    public AnswerSheetCursor(Transaction transaction, long cursor, BoxStore boxStore){
        super(transaction, cursor, AnswerSheet_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AnswerSheet answerSheet){
        return answerSheet.getBoxId();
    }

    @Override
    public final long put(AnswerSheet answerSheet){
        // One call with PUT_FLAG_FIRST | PUT_FLAG_COMPLETE. The grade travels in the only float slot;
        // every other slot carries id 0 and is ignored.
        long answerSheetId  = Cursor.collect313311(this.cursor, answerSheet.getBoxId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                0, null, 0, null, 0,
                null, 0, null, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0, 0,
                0, ID_GRADE, answerSheet.getGrade(), 0, 0);

        // Example: a new sheet with boxId 0 and grade 7.5 gets a fresh id from the store, and that
        // id is set here before the answer list is processed.
        answerSheet.setBoxId(answerSheetId);
        answerSheet.__boxStore = this.boxStoreForEntities;

        // Runs after setBoxId because answers linked to the sheet need its id; any pending
        // additions or removals in the list are applied in this same transaction.
        this.checkApplyToManyToDb(answerSheet.getAnswerSheetAnswers(), AnswerSheetAnswer.class);
        return answerSheetId;
    }
}
