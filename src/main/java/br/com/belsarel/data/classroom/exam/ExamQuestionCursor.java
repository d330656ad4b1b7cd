/*
 * Writes ExamQuestion entities. put stores the linked exam first when needed, then writes the six
 * strings in two native calls, four and then two. The closing call also adds the exam link and the
 * number, and returns the id, which is set on the entity before the question's answer list is
 * applied.
 */
package br.com.belsarel.data.classroom.exam;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class ExamQuestionCursor extends Cursor<ExamQuestion> {
    /**
     * Builds this cursor for a transaction whenever the store needs one for ExamQuestion.
     */
    public static final class Factory implements CursorFactory<ExamQuestion> {
        @Override
        public final Cursor<ExamQuestion> createCursor(Transaction transaction, long cursor, BoxStore boxStore) {
            return new ExamQuestionCursor(transaction, cursor, boxStore);
        }
    }

    public static final ExamQuestion_.ExamQuestionIdGetter idProperty = ExamQuestion_.__ID_GETTER;
    public static final int ID_ID;
    public static final int ID_EXAM_ID;
    public static final int ID_DESCRIPTION;
    public static final int ID_STATEMENT;
    public static final int ID_NUMBER;
    public static final int ID_CORRECT_ANSWER_ID;
    public static final int ID_CORRECT_ANSWER_DESCRIPTION;
    /**
     * Long property holding the linked exam's box id.
     */
    public static final int ID_EXAM_ORIGINAL;

    static {
        ID_ID = 2;
        ID_EXAM_ID = 3;
        ID_DESCRIPTION = 4;
        ID_STATEMENT = 8;
        ID_NUMBER = 5;
        ID_CORRECT_ANSWER_ID = 6;
        ID_CORRECT_ANSWER_DESCRIPTION = 7;
        // Ids skip 9 and do not follow field order. They are schema ids and must keep matching
        // ExamQuestion_.
        ID_EXAM_ORIGINAL = 10;
    }

    public ExamQuestionCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, ExamQuestion_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ExamQuestion examQuestion) {
        return examQuestion.getBoxId();
    }

    @Override
    public final long put(ExamQuestion examQuestion) {
        ToOne<Exam> examOriginal = examQuestion.getExamOriginal();
        // Storing the linked exam first through a cursor of the same transaction gives it an id
        // before getTargetId is read below; the finally block closes that cursor even if the put
        // throws.
        if (examOriginal != null && examOriginal.internalRequiresPutTarget()) {
            Cursor<Exam> targetCursor = this.getRelationTargetCursor(Exam.class);
            try {
                examOriginal.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String id = examQuestion.getId();
        int idPropertyId = id != null ? ID_ID : 0;
        String examId = examQuestion.getExamId();
        int examIdPropertyId = examId != null ? ID_EXAM_ID : 0;
        String description = examQuestion.getDescription();
        int descriptionPropertyId = description != null ? ID_DESCRIPTION : 0;
        String statement = examQuestion.getStatement();
        int statementPropertyId = statement != null ? ID_STATEMENT : 0;
        // First of two calls, PUT_FLAG_FIRST: four string slots take id, exam id, description and
        // statement. Nulls get id 0 and are left out.
        Cursor.collect400000(this.cursor, 0L, PUT_FLAG_FIRST, idPropertyId, id, examIdPropertyId, examId, descriptionPropertyId, description, statementPropertyId, statement);
        String correctAnswerId = examQuestion.getCorrectAnswerId();
        int correctAnswerIdPropertyId = correctAnswerId != null ? ID_CORRECT_ANSWER_ID : 0;
        // The correct answer description has no separate id variable: its null check is done
        // inline in the closing call, and the same rule applies, so null sends id 0.
        String correctAnswerDescription = examQuestion.getCorrectAnswerDescription();
        // Closing call with PUT_FLAG_COMPLETE and the real boxId adds the last two strings, the exam's target
        // id and the number widened to a long.
        long boxId = Cursor.collect313311(this.cursor, examQuestion.getBoxId(), PUT_FLAG_COMPLETE, correctAnswerIdPropertyId, correctAnswerId, correctAnswerDescription != null ? ID_CORRECT_ANSWER_DESCRIPTION : 0, correctAnswerDescription, 0, null, 0, null, ID_EXAM_ORIGINAL, examQuestion.getExamOriginal().getTargetId(), ID_NUMBER, examQuestion.getNumber(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // Example: a new question with boxId 0 gets a fresh id from the closing call, and it is
        // stored here so the answer list below can link to it.
        examQuestion.setBoxId(boxId);
        // Attaching the store lets this entity's relations be resolved later.
        examQuestion.__boxStore = this.boxStoreForEntities;
        // Pending changes to the answers list are applied after the id is known and within the
        // same transaction.
        this.checkApplyToManyToDb(examQuestion.getAnswers(), ExamAnswer.class);
        return boxId;
    }
}
