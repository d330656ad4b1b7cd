/*
 * Lists LearningObjectTracking's metadata for ObjectBox, entity id 9: nine properties, boxId as
 * the id, no relations, and a cursor factory nested in LearningObjectTrackingCursor. The runtime
 * gets each piece through the EntityInfo getters, all of which return static constants created
 * once when the class loads. Here each ordinal plus one gives the model id; for example,
 * completedTime has ordinal 7 and id 8, so the order of __ALL_PROPERTIES matches the id order.
 */
package br.com.belsarel.data.classroom.course;

import br.com.belsarel.data.converters.NullToLongConverter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** ObjectBox meta information of {@link LearningObjectTracking} (ids of the store model), in the generated form. */
public final class LearningObjectTracking_ implements EntityInfo<LearningObjectTracking> {

    public static final String __ENTITY_NAME = "LearningObjectTracking";
    public static final int __ENTITY_ID = 9;
    public static final Class<LearningObjectTracking> __ENTITY_CLASS = LearningObjectTracking.class;
    public static final CursorFactory<LearningObjectTracking> __CURSOR_FACTORY = new LearningObjectTrackingCursor.LearningObjectTrackingCursorFactory();
    public static final LearningObjectTrackingIdGetter __ID_GETTER = new LearningObjectTrackingIdGetter();
    public static final LearningObjectTracking_ __INSTANCE = new LearningObjectTracking_();

    public static final Property<LearningObjectTracking> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<LearningObjectTracking> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    /**
     * The four String ids from disciplineId to learningObjectId are plain columns, not ObjectBox
     * relations; nothing in this class links them to the metadata of other entities.
     */
    public static final Property<LearningObjectTracking> disciplineId = new Property<>(__INSTANCE, 2, 3, String.class, "disciplineId");
    public static final Property<LearningObjectTracking> learningUnitId = new Property<>(__INSTANCE, 3, 4, String.class, "learningUnitId");
    public static final Property<LearningObjectTracking> lessonSectionId = new Property<>(__INSTANCE, 4, 5, String.class, "lessonSectionId");
    public static final Property<LearningObjectTracking> learningObjectId = new Property<>(__INSTANCE, 5, 6, String.class, "learningObjectId");
    /**
     * Primitive boolean, so it is stored as false or true and never null, unlike synchronizedTime,
     * which is boxed.
     */
    public static final Property<LearningObjectTracking> synchronizedToServer = new Property<>(__INSTANCE, 6, 7, boolean.class, "synchronizedToServer");
    public static final Property<LearningObjectTracking> completedTime = new Property<>(__INSTANCE, 7, 8, long.class, "completedTime");
    /**
     * Boxed Long both in the store and on the entity, routed through NullToLongConverter on every
     * read and write; completedTime above is a primitive long with no converter.
     */
    public static final Property<LearningObjectTracking> synchronizedTime = new Property<>(__INSTANCE, 8, 9, Long.class, "synchronizedTime", false, "synchronizedTime", NullToLongConverter.class, Long.class);

    /**
     * Java cannot create generic arrays directly, so the raw Property array needs an unchecked
     * conversion to Property<LearningObjectTracking>[]; that is why the warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    public static final Property<LearningObjectTracking>[] __ALL_PROPERTIES = new Property[]{boxId, id, disciplineId, learningUnitId, lessonSectionId, learningObjectId, synchronizedToServer, completedTime, synchronizedTime};
    public static final Property<LearningObjectTracking> __ID_PROPERTY = boxId;

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<LearningObjectTracking> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<LearningObjectTracking>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<LearningObjectTracking> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<LearningObjectTracking> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<LearningObjectTracking> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class LearningObjectTrackingIdGetter implements IdGetter<LearningObjectTracking> {
        @Override public long getId(LearningObjectTracking object) { return object.getBoxId(); }
    }
}
