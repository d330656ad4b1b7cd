/*
 * Gives ObjectBox the layout of the LearningObjectContentAsset entity under model id 37 and links
 * it to five asset entities. Its own stored fields are only boxId, id and parentId. The text,
 * image, video, table and formula assets hang off it through RelationInfo fields, each pairing
 * this __INSTANCE with the target's __INSTANCE and a getter on the entity. Loading this class
 * therefore initialises those target meta classes too, since each RelationInfo reads their static
 * __INSTANCE.
 */
package br.com.belsarel.data.classroom.lesson;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.RelationInfo;

/** ObjectBox meta information of {@link LearningObjectContentAsset} (ids of the store model), in the generated form. */
public final class LearningObjectContentAsset_ implements EntityInfo<LearningObjectContentAsset> {

    public static final String __ENTITY_NAME = "LearningObjectContentAsset";
    public static final int __ENTITY_ID = 37;
    public static final Class<LearningObjectContentAsset> __ENTITY_CLASS = LearningObjectContentAsset.class;
    public static final CursorFactory<LearningObjectContentAsset> __CURSOR_FACTORY = new LearningObjectContentAssetCursor.Factory();
    public static final IdGetter __ID_GETTER = new IdGetter();
    /**
     * Must stay above the properties and relations, which all take __INSTANCE while the class is
     * still initialising.
     */
    public static final LearningObjectContentAsset_ __INSTANCE = new LearningObjectContentAsset_();

    public static final Property<LearningObjectContentAsset> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<LearningObjectContentAsset> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public static final Property<LearningObjectContentAsset> parentId = new Property<>(__INSTANCE, 2, 3, String.class, "parentId");

    @SuppressWarnings("unchecked")
    public static final Property<LearningObjectContentAsset>[] __ALL_PROPERTIES = new Property[]{boxId, id, parentId};
    public static final Property<LearningObjectContentAsset> __ID_PROPERTY = boxId;

    /**
     * Each relation names its target's meta instance, the entity getter for the related objects,
     * and a relation id in the model. The five ids here run from 28 to 32 and differ from the 25
     * to 27 in LearningObject_ and the 33 in LessonSection_.
     */
    public static final RelationInfo<LearningObjectContentAsset, ContentTextAsset> textAssets = new RelationInfo<>(__INSTANCE, ContentTextAsset_.__INSTANCE, LearningObjectContentAsset::getTextAssets, 28);
    public static final RelationInfo<LearningObjectContentAsset, ContentImageAsset> imageAssets = new RelationInfo<>(__INSTANCE, ContentImageAsset_.__INSTANCE, LearningObjectContentAsset::getImageAssets, 29);
    public static final RelationInfo<LearningObjectContentAsset, ContentVideoAsset> videoAssets = new RelationInfo<>(__INSTANCE, ContentVideoAsset_.__INSTANCE, LearningObjectContentAsset::getVideoAssets, 30);
    public static final RelationInfo<LearningObjectContentAsset, ContentTableAsset> tableAssets = new RelationInfo<>(__INSTANCE, ContentTableAsset_.__INSTANCE, LearningObjectContentAsset::getTableAssets, 31);
    public static final RelationInfo<LearningObjectContentAsset, ContentFormulaAsset> formulaAssets = new RelationInfo<>(__INSTANCE, ContentFormulaAsset_.__INSTANCE, LearningObjectContentAsset::getFormulaAssets, 32);

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<LearningObjectContentAsset> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<LearningObjectContentAsset>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<LearningObjectContentAsset> getIdProperty() { return __ID_PROPERTY; }
    @Override public io.objectbox.internal.IdGetter<LearningObjectContentAsset> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<LearningObjectContentAsset> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class IdGetter implements io.objectbox.internal.IdGetter<LearningObjectContentAsset> {
        /**
         * Returns the boxId field that __ID_PROPERTY names.
         */
        @Override public long getId(LearningObjectContentAsset object) { return object.getBoxId(); }
    }
}
