/*
 * Describes ExamAnswer to ObjectBox: a long key, three String columns, and examQuestionId, the
 * long column behind the to-one link to ExamQuestion. The examQuestion RelationInfo pairs that
 * column with the entity getter, so the store can load an answer's question by box id. The
 * EntityInfo methods return the static fields.
 */
package br.com.belsarel.data.classroom.exam;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;

/** ObjectBox meta information of {@link ExamAnswer} (ids of the store model), in the generated form. */
public final class ExamAnswer_ implements EntityInfo<ExamAnswer> {

    public static final String __ENTITY_NAME = "ExamAnswer";
    public static final int __ENTITY_ID = 24;
    public static final Class<ExamAnswer> __ENTITY_CLASS = ExamAnswer.class;
    public static final ExamAnswerCursor.Factory __CURSOR_FACTORY = new ExamAnswerCursor.Factory();
    public static final ExamAnswerIdGetter __ID_GETTER = new ExamAnswerIdGetter();
    /**
     * Must come before the Property and RelationInfo fields that take it as their entity.
     */
    public static final ExamAnswer_ __INSTANCE = new ExamAnswer_();

    public static final Property<ExamAnswer> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<ExamAnswer> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public static final Property<ExamAnswer> questionId = new Property<>(__INSTANCE, 2, 3, String.class, "questionId");
    public static final Property<ExamAnswer> description = new Property<>(__INSTANCE, 3, 4, String.class, "description");
    /**
     * Holds the box id of the linked ExamQuestion, with 0 when it is unlinked. This column is
     * separate from the String questionId above, which no relation here reads.
     */
    public static final Property<ExamAnswer> examQuestionId = new Property<>(__INSTANCE, 4, 5, long.class, "examQuestionId", true);

    @SuppressWarnings("unchecked")
    public static final Property<ExamAnswer>[] __ALL_PROPERTIES = new Property[]{boxId, id, questionId, description, examQuestionId};
    public static final Property<ExamAnswer> __ID_PROPERTY = boxId;

    /**
     * The reverse list, ExamQuestion_.answers, is a standalone relation with id 21 and does not
     * read this column.
     */
    public static final RelationInfo<ExamAnswer, ExamQuestion> examQuestion = new RelationInfo<>(__INSTANCE, ExamQuestion_.__INSTANCE, examQuestionId, ExamAnswer::getExamQuestion);

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<ExamAnswer> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<ExamAnswer>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<ExamAnswer> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<ExamAnswer> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<ExamAnswer> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class ExamAnswerIdGetter implements IdGetter<ExamAnswer> {
        /**
         * Returns the long key the store uses to tell inserts (0) from updates.
         */
        @Override public long getId(ExamAnswer object) { return object.getBoxId(); }
    }
}
