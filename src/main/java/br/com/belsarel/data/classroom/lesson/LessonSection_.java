/*
 * Tells ObjectBox how the LessonSection entity is stored under model id 39: eleven stored
 * properties and one relation, learningObjects, to LearningObject with model id 33. ObjectBox
 * reads the name, id property, id getter and cursor factory through the EntityInfo overrides, and
 * queries use the static Property fields. Static fields are set top to bottom at class load, so
 * __INSTANCE precedes everything that takes it.
 */
package br.com.belsarel.data.classroom.lesson;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.RelationInfo;

/** ObjectBox meta information of {@link LessonSection} (ids of the store model), in the generated form. */
public final class LessonSection_ implements EntityInfo<LessonSection> {

    public static final String __ENTITY_NAME = "LessonSection";
    public static final int __ENTITY_ID = 39;
    public static final Class<LessonSection> __ENTITY_CLASS = LessonSection.class;
    public static final CursorFactory<LessonSection> __CURSOR_FACTORY = new LessonSectionCursor.Factory();
    public static final IdGetter __ID_GETTER = new IdGetter();
    public static final LessonSection_ __INSTANCE = new LessonSection_();

    public static final Property<LessonSection> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<LessonSection> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    /**
     * From here on the property ids no longer follow the ordinals. learningUnitId is at index 2
     * with id 17, title at 3 with id 19, and expectedDateInEpochDay at 8 with id 9. Only the first
     * number ties a property to its slot in __ALL_PROPERTIES.
     */
    public static final Property<LessonSection> learningUnitId = new Property<>(__INSTANCE, 2, 17, String.class, "learningUnitId");
    public static final Property<LessonSection> title = new Property<>(__INSTANCE, 3, 19, String.class, "title");
    public static final Property<LessonSection> downloaded = new Property<>(__INSTANCE, 4, 12, boolean.class, "downloaded");
    public static final Property<LessonSection> feedbackShown = new Property<>(__INSTANCE, 5, 16, boolean.class, "feedbackShown");
    /**
     * Declared as primitive float here, while the value property of LearningObject_ is a boxed
     * Float.
     */
    public static final Property<LessonSection> value = new Property<>(__INSTANCE, 6, 18, float.class, "value");
    public static final Property<LessonSection> order = new Property<>(__INSTANCE, 7, 20, int.class, "order");
    public static final Property<LessonSection> expectedDateInEpochDay = new Property<>(__INSTANCE, 8, 9, long.class, "expectedDateInEpochDay");
    public static final Property<LessonSection> dateInEpochDay = new Property<>(__INSTANCE, 9, 11, long.class, "dateInEpochDay");
    /**
     * An int, unlike the float percentComplete of LearningObject_.
     */
    public static final Property<LessonSection> percentageCompletion = new Property<>(__INSTANCE, 10, 15, int.class, "percentageCompletion");

    @SuppressWarnings("unchecked")
    public static final Property<LessonSection>[] __ALL_PROPERTIES = new Property[]{boxId, id, learningUnitId, title, downloaded, feedbackShown, value, order, expectedDateInEpochDay, dateInEpochDay, percentageCompletion};
    public static final Property<LessonSection> __ID_PROPERTY = boxId;

    /**
     * Its relation id 33 sits after the 25 to 32 used by LearningObject_ and
     * LearningObjectContentAsset_; the relation is not part of __ALL_PROPERTIES.
     */
    public static final RelationInfo<LessonSection, LearningObject> learningObjects = new RelationInfo<>(__INSTANCE, LearningObject_.__INSTANCE, LessonSection::getLearningObjects, 33);

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<LessonSection> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<LessonSection>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<LessonSection> getIdProperty() { return __ID_PROPERTY; }
    @Override public io.objectbox.internal.IdGetter<LessonSection> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<LessonSection> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class IdGetter implements io.objectbox.internal.IdGetter<LessonSection> {
        /**
         * Returns boxId, the property marked as id.
         */
        @Override public long getId(LessonSection object) { return object.getBoxId(); }
    }
}
