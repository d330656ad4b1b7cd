/*
 * Writes ExamAnswer entities. put stores the linked exam question first if needed, then writes the
 * id, question id, description and question link in one native call, and sets the returned id on
 * the entity.
 */
package br.com.belsarel.data.classroom.exam;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class ExamAnswerCursor extends Cursor<ExamAnswer> {
    /**
     * Builds this cursor for a transaction whenever the store needs one for ExamAnswer.
     */
    public static final class Factory implements CursorFactory<ExamAnswer> {
        @Override
        public final Cursor<ExamAnswer> createCursor(Transaction transaction, long cursor, BoxStore boxStore) {
            return new ExamAnswerCursor(transaction, cursor, boxStore);
        }
    }

    public static final ExamAnswer_.ExamAnswerIdGetter idProperty = ExamAnswer_.__ID_GETTER;
    public static final int ID_ID;
    public static final int ID_QUESTION_ID;
    public static final int ID_DESCRIPTION;
    /**
     * Long property holding the linked question's box id.
     */
    public static final int ID_EXAM_QUESTION;

    static {
        // Schema property ids; they must keep matching ExamAnswer_.
        ID_ID = 2;
        ID_QUESTION_ID = 3;
        ID_DESCRIPTION = 4;
        ID_EXAM_QUESTION = 5;
    }

    public ExamAnswerCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, ExamAnswer_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ExamAnswer examAnswer) {
        return examAnswer.getBoxId();
    }

    @Override
    public final long put(ExamAnswer examAnswer) {
        ToOne<ExamQuestion> examQuestion = examAnswer.getExamQuestion();
        // The question is stored through a cursor from the same transaction when it still needs a
        // put, so it has an id before getTargetId is read; finally closes that cursor on any
        // outcome.
        if (examQuestion != null && examQuestion.internalRequiresPutTarget()) {
            Cursor<ExamQuestion> targetCursor = this.getRelationTargetCursor(ExamQuestion.class);
            try {
                examQuestion.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String id = examAnswer.getId();
        // Example: an answer with id "a1" and a null question id sends property 2 for the first
        // and 0 for the second, so only the first of the two columns gets a value.
        int idPropertyId = id != null ? ID_ID : 0;
        String questionId = examAnswer.getQuestionId();
        int questionIdPropertyId = questionId != null ? ID_QUESTION_ID : 0;
        String description = examAnswer.getDescription();
        int descriptionPropertyId = description != null ? ID_DESCRIPTION : 0;
        // PUT_FLAG_FIRST | PUT_FLAG_COMPLETE: three strings and the relation fit in one call, so no split is needed. A null
        // string gets id 0 and is skipped.
        long boxId = Cursor.collect313311(this.cursor, examAnswer.getBoxId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, idPropertyId, id, questionIdPropertyId, questionId, descriptionPropertyId, description, 0, null, ID_EXAM_QUESTION, examAnswer.getExamQuestion().getTargetId(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // Writing the id back makes the next put of this object update the same row.
        examAnswer.setBoxId(boxId);
        // Attaching the store lets this entity's relation be resolved later.
        examAnswer.__boxStore = this.boxStoreForEntities;
        return boxId;
    }
}
