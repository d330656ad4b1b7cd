/*
 * Maps the LearningObject entity for ObjectBox under model id 36 with seventeen properties and
 * four relations. The link to LearningObjectContentAsset is held in the learningObjectContentId
 * property, while videos, images and exercises are relations of their own with model ids 25 to 27.
 * Two properties pass through converters: type is stored as a String via
 * LearningObjectTypeConverter, and lastUpdatedTime goes through NullToLongConverter. The Property
 * and RelationInfo fields all take __INSTANCE, so it must be created first.
 */
package br.com.belsarel.data.classroom.lesson;

import br.com.belsarel.data.converters.NullToLongConverter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.RelationInfo;

/** ObjectBox meta information of {@link LearningObject} (ids of the store model), in the generated form. */
public final class LearningObject_ implements EntityInfo<LearningObject> {

    public static final String __ENTITY_NAME = "LearningObject";
    public static final int __ENTITY_ID = 36;
    public static final Class<LearningObject> __ENTITY_CLASS = LearningObject.class;
    public static final CursorFactory<LearningObject> __CURSOR_FACTORY = new LearningObjectCursor.Factory();
    public static final IdGetter __ID_GETTER = new IdGetter();
    public static final LearningObject_ __INSTANCE = new LearningObject_();

    public static final Property<LearningObject> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<LearningObject> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public static final Property<LearningObject> lessonSectionId = new Property<>(__INSTANCE, 2, 3, String.class, "lessonSectionId");
    /**
     * Property ids are out of ordinal order in this entity: order is at index 3 but has id 19,
     * while title at index 4 has id 4. The array position follows the first number only.
     */
    public static final Property<LearningObject> order = new Property<>(__INSTANCE, 3, 19, int.class, "order");
    public static final Property<LearningObject> title = new Property<>(__INSTANCE, 4, 4, String.class, "title");
    public static final Property<LearningObject> subtitle = new Property<>(__INSTANCE, 5, 10, String.class, "subtitle");
    public static final Property<LearningObject> text = new Property<>(__INSTANCE, 6, 11, String.class, "text");
    public static final Property<LearningObject> duration = new Property<>(__INSTANCE, 7, 5, long.class, "duration");
    /**
     * LearningObjectTypeConverter writes the enum's constant name, so READING is stored as
     * "READING". A stored code that matches no constant reads back as null.
     */
    public static final Property<LearningObject> type = new Property<>(__INSTANCE, 8, 6, String.class, "type", false, "type", LearningObjectTypeConverter.class, LearningObjectType.class);
    public static final Property<LearningObject> downloaded = new Property<>(__INSTANCE, 9, 13, boolean.class, "downloaded");
    public static final Property<LearningObject> completed = new Property<>(__INSTANCE, 10, 15, boolean.class, "completed");
    public static final Property<LearningObject> completedTime = new Property<>(__INSTANCE, 11, 16, long.class, "completedTime");
    /**
     * Float.class is boxed, so value can hold null, unlike percentComplete below, which is
     * declared as primitive float.
     */
    public static final Property<LearningObject> value = new Property<>(__INSTANCE, 12, 17, Float.class, "value");
    public static final Property<LearningObject> percentComplete = new Property<>(__INSTANCE, 13, 8, float.class, "percentComplete");
    public static final Property<LearningObject> trackingId = new Property<>(__INSTANCE, 14, 18, String.class, "trackingId");
    /**
     * NullToLongConverter turns null into 0 both ways. An entity with a null lastUpdatedTime is
     * written as 0, and a stored null reads back as 0.
     */
    public static final Property<LearningObject> lastUpdatedTime = new Property<>(__INSTANCE, 15, 20, Long.class, "lastUpdatedTime", false, "lastUpdatedTime", NullToLongConverter.class, Long.class);
    /**
     * Holds the boxId of the linked LearningObjectContentAsset; the learningObjectContent relation
     * below is built on this property.
     */
    public static final Property<LearningObject> learningObjectContentId = new Property<>(__INSTANCE, 16, 21, long.class, "learningObjectContentId", true);

    @SuppressWarnings("unchecked")
    public static final Property<LearningObject>[] __ALL_PROPERTIES = new Property[]{boxId, id, lessonSectionId, order, title, subtitle, text, duration, type, downloaded, completed, completedTime, value, percentComplete, trackingId, lastUpdatedTime, learningObjectContentId};
    public static final Property<LearningObject> __ID_PROPERTY = boxId;

    /**
     * Unlike the other three, this relation takes learningObjectContentId instead of a relation
     * id, so the link lives in that column of LearningObject.
     */
    public static final RelationInfo<LearningObject, LearningObjectContentAsset> learningObjectContent = new RelationInfo<>(__INSTANCE, LearningObjectContentAsset_.__INSTANCE, learningObjectContentId, LearningObject::getLearningObjectContent);
    public static final RelationInfo<LearningObject, ContentVideoAsset> videos = new RelationInfo<>(__INSTANCE, ContentVideoAsset_.__INSTANCE, LearningObject::getVideos, 25);
    public static final RelationInfo<LearningObject, ContentImageAsset> images = new RelationInfo<>(__INSTANCE, ContentImageAsset_.__INSTANCE, LearningObject::getImages, 26);
    public static final RelationInfo<LearningObject, LessonExercise> exercises = new RelationInfo<>(__INSTANCE, LessonExercise_.__INSTANCE, LearningObject::getExercises, 27);

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<LearningObject> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<LearningObject>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<LearningObject> getIdProperty() { return __ID_PROPERTY; }
    @Override public io.objectbox.internal.IdGetter<LearningObject> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<LearningObject> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class IdGetter implements io.objectbox.internal.IdGetter<LearningObject> {
        @Override public long getId(LearningObject object) { return object.getBoxId(); }
    }
}
