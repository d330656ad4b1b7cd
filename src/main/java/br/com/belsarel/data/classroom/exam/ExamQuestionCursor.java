package br.com.belsarel.data.classroom.exam;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class ExamQuestionCursor extends Cursor<ExamQuestion> {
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
    public static final int ID_EXAM_ORIGINAL;

    static {
        // Each read of the cursor factory makes sure the entity info class is initialized.
        Factory idFactory = ExamQuestion_.__CURSOR_FACTORY;
        ID_ID = 2;
        Factory examIdFactory = ExamQuestion_.__CURSOR_FACTORY;
        ID_EXAM_ID = 3;
        Factory descriptionFactory = ExamQuestion_.__CURSOR_FACTORY;
        ID_DESCRIPTION = 4;
        Factory statementFactory = ExamQuestion_.__CURSOR_FACTORY;
        ID_STATEMENT = 8;
        Factory numberFactory = ExamQuestion_.__CURSOR_FACTORY;
        ID_NUMBER = 5;
        Factory correctAnswerIdFactory = ExamQuestion_.__CURSOR_FACTORY;
        ID_CORRECT_ANSWER_ID = 6;
        Factory correctAnswerDescriptionFactory = ExamQuestion_.__CURSOR_FACTORY;
        ID_CORRECT_ANSWER_DESCRIPTION = 7;
        Factory examOriginalFactory = ExamQuestion_.__CURSOR_FACTORY;
        // Ids skip 9 and do not follow field order. They are schema ids and must keep matching
        // ExamQuestion_.
        ID_EXAM_ORIGINAL = 10;
    }

    public ExamQuestionCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, ExamQuestion_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ExamQuestion examQuestion) {
        idProperty.getClass();
        return examQuestion.getBoxId();
    }

    @Override
    public final long put(ExamQuestion examQuestion) {
        ToOne<Exam> toOne = examQuestion.getExamOriginal();
        // A new or changed exam is stored first, so its target id exists when this question
        // records it. The cursor is closed in finally even when that put fails.
        if (toOne != null && toOne.internalRequiresPutTarget()) {
            Cursor<Exam> cursor = this.getRelationTargetCursor(Exam.class);
            try {
                toOne.internalPutTarget(cursor);
            } finally {
                cursor.close();
            }
        }
        String id = examQuestion.getId();
        int textId = id != null ? ID_ID : 0;
        String examId = examQuestion.getExamId();
        int headerId = examId != null ? ID_EXAM_ID : 0;
        String description = examQuestion.getDescription();
        int noteId = description != null ? ID_DESCRIPTION : 0;
        String statement = examQuestion.getStatement();
        int imageId = statement != null ? ID_STATEMENT : 0;
        // First of two calls, flag 1: four string slots take id, exam id, description and
        // statement. Nulls get id 0 and are left out.
        Cursor.collect400000(this.cursor, (long)0L, (int)1, (int)textId, (String)id, (int)headerId, (String)examId, (int)noteId, (String)description, (int)imageId, (String)statement);
        String correctAnswerId = examQuestion.getCorrectAnswerId();
        int n = correctAnswerId != null ? ID_CORRECT_ANSWER_ID : 0;
        String correctAnswerDescription = examQuestion.getCorrectAnswerDescription();
        // Closing call with flag 2 and the real boxId adds the last two strings, the exam's target
        // id and the number widened to a long.
        long l = Cursor.collect313311(this.cursor, (long)examQuestion.getBoxId(), (int)2, (int)n, (String)correctAnswerId, (int)(correctAnswerDescription != null ? ID_CORRECT_ANSWER_DESCRIPTION : 0), (String)correctAnswerDescription, (int)0, null, (int)0, null, (int)ID_EXAM_ORIGINAL, (long)examQuestion.getExamOriginal().getTargetId(), (int)ID_NUMBER, (long)examQuestion.getNumber(), (int)0, (long)0L, (int)0, (int)0, (int)0, (int)0, (int)0, (int)0, (int)0, (float)0.0f, (int)0, (double)0.0);
        examQuestion.setBoxId(l);
        examQuestion.__boxStore = this.boxStoreForEntities;
        // Answers are applied after setBoxId, because their links need this question's id.
        this.checkApplyToManyToDb(examQuestion.getAnswers(), ExamAnswer.class);
        return l;
    }
}
