/*
 * Registers ExamQuestion with ObjectBox: nine columns keyed by boxId, a to-one link to Exam held
 * in examOriginalId, and a standalone to-many list of ExamAnswer objects. Both relations start
 * from the __INSTANCE here and name the target's __INSTANCE, which ties this metadata to Exam_ and
 * ExamAnswer_. The EntityInfo methods return the static fields.
 */
package br.com.belsarel.data.classroom.exam;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;

/** ObjectBox meta information of {@link ExamQuestion} (ids of the store model), in the generated form. */
public final class ExamQuestion_ implements EntityInfo<ExamQuestion> {

    public static final String __ENTITY_NAME = "ExamQuestion";
    public static final int __ENTITY_ID = 25;
    public static final Class<ExamQuestion> __ENTITY_CLASS = ExamQuestion.class;
    public static final ExamQuestionCursor.Factory __CURSOR_FACTORY = new ExamQuestionCursor.Factory();
    public static final ExamQuestionIdGetter __ID_GETTER = new ExamQuestionIdGetter();
    /**
     * Declared ahead of every field that captures it, since statics initialize top to bottom.
     */
    public static final ExamQuestion_ __INSTANCE = new ExamQuestion_();

    public static final Property<ExamQuestion> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<ExamQuestion> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public static final Property<ExamQuestion> examId = new Property<>(__INSTANCE, 2, 3, String.class, "examId");
    public static final Property<ExamQuestion> description = new Property<>(__INSTANCE, 3, 4, String.class, "description");
    /**
     * Ordinal and model id differ here: statement is ordinal 4 but property id 8, while number on
     * the next line keeps ordinal 5 and id 5.
     */
    public static final Property<ExamQuestion> statement = new Property<>(__INSTANCE, 4, 8, String.class, "statement");
    public static final Property<ExamQuestion> number = new Property<>(__INSTANCE, 5, 5, int.class, "number");
    public static final Property<ExamQuestion> correctAnswerId = new Property<>(__INSTANCE, 6, 6, String.class, "correctAnswerId");
    public static final Property<ExamQuestion> correctAnswerDescription = new Property<>(__INSTANCE, 7, 7, String.class, "correctAnswerDescription");
    /**
     * A long column storing the linked Exam's box id. The String examId above is a separate field
     * that no relation here reads.
     */
    public static final Property<ExamQuestion> examOriginalId = new Property<>(__INSTANCE, 8, 10, long.class, "examOriginalId", true);

    @SuppressWarnings("unchecked")
    public static final Property<ExamQuestion>[] __ALL_PROPERTIES = new Property[]{boxId, id, examId, description, statement, number, correctAnswerId, correctAnswerDescription, examOriginalId};
    public static final Property<ExamQuestion> __ID_PROPERTY = boxId;

    /**
     * A to-one keyed on examOriginalId, and the getter hands the store the entity's ToOne holder.
     */
    public static final RelationInfo<ExamQuestion, Exam> examOriginal = new RelationInfo<>(__INSTANCE, Exam_.__INSTANCE, examOriginalId, ExamQuestion::getExamOriginal);
    /**
     * A to-many under relation id 21 with its own link storage, so it is not filled from
     * ExamAnswer.examQuestionId.
     */
    public static final RelationInfo<ExamQuestion, ExamAnswer> answers = new RelationInfo<>(__INSTANCE, ExamAnswer_.__INSTANCE, ExamQuestion::getAnswers, 21);

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<ExamQuestion> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<ExamQuestion>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<ExamQuestion> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<ExamQuestion> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<ExamQuestion> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class ExamQuestionIdGetter implements IdGetter<ExamQuestion> {
        /**
         * Returns boxId, the key stored in ExamAnswer.examQuestionId.
         */
        @Override public long getId(ExamQuestion object) { return object.getBoxId(); }
    }
}
