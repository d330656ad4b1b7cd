/*
 * Registers the LessonExercise entity with ObjectBox under model id 38 with two properties, boxId
 * and a String answer. LessonExerciseCursor.Factory comes from here, and that cursor writes answer
 * under the same property id 2 given below. The fields are static finals built in textual order,
 * with __INSTANCE ahead of the properties that take it.
 */
package br.com.belsarel.data.classroom.lesson;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/** ObjectBox meta information of {@link LessonExercise} (ids of the store model), in the generated form. */
public final class LessonExercise_ implements EntityInfo<LessonExercise> {

    public static final String __ENTITY_NAME = "LessonExercise";
    public static final int __ENTITY_ID = 38;
    public static final Class<LessonExercise> __ENTITY_CLASS = LessonExercise.class;
    public static final CursorFactory<LessonExercise> __CURSOR_FACTORY = new LessonExerciseCursor.Factory();
    public static final IdGetter __ID_GETTER = new IdGetter();
    public static final LessonExercise_ __INSTANCE = new LessonExercise_();

    public static final Property<LessonExercise> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    /**
     * Its id, 2, has to equal LessonExerciseCursor.ANSWER, because put writes the answer under
     * that constant rather than reading it from here.
     */
    public static final Property<LessonExercise> answer = new Property<>(__INSTANCE, 1, 2, String.class, "answer");

    @SuppressWarnings("unchecked")
    public static final Property<LessonExercise>[] __ALL_PROPERTIES = new Property[]{boxId, answer};
    public static final Property<LessonExercise> __ID_PROPERTY = boxId;

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<LessonExercise> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<LessonExercise>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<LessonExercise> getIdProperty() { return __ID_PROPERTY; }
    @Override public io.objectbox.internal.IdGetter<LessonExercise> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<LessonExercise> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class IdGetter implements io.objectbox.internal.IdGetter<LessonExercise> {
        /**
         * Returns boxId, the same value the cursor's getId returns.
         */
        @Override public long getId(LessonExercise object) { return object.getBoxId(); }
    }
}
