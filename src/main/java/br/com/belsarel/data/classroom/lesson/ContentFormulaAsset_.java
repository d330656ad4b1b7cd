/*
 * Describes ContentFormulaAsset to ObjectBox. Its first five properties, boxId through type, are
 * the fields of the ContentAsset base entity, and content is the only property of its own. The
 * nested class is named IdGetter, which shadows the library interface, so that interface is
 * written out by its full name wherever it is meant.
 */
package br.com.belsarel.data.classroom.lesson;

import br.com.belsarel.data.classroom.ContentAssetTypeConverter;
import content.ContentAssetType;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/** ObjectBox meta information of {@link ContentFormulaAsset} (ids of the store model), in the generated form. */
public final class ContentFormulaAsset_ implements EntityInfo<ContentFormulaAsset> {

    public static final String __ENTITY_NAME = "ContentFormulaAsset";
    public static final int __ENTITY_ID = 31;
    public static final Class<ContentFormulaAsset> __ENTITY_CLASS = ContentFormulaAsset.class;
    public static final CursorFactory<ContentFormulaAsset> __CURSOR_FACTORY = new ContentFormulaAssetCursor.Factory();
    /**
     * Here IdGetter is the nested class below, not the ObjectBox interface.
     */
    public static final IdGetter __ID_GETTER = new IdGetter();
    /**
     * Created after the factory and id getter but before the properties, which pass it in during
     * static initialization.
     */
    public static final ContentFormulaAsset_ __INSTANCE = new ContentFormulaAsset_();

    public static final Property<ContentFormulaAsset> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<ContentFormulaAsset> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public static final Property<ContentFormulaAsset> learningObjectBoxId = new Property<>(__INSTANCE, 2, 3, long.class, "learningObjectBoxId");
    public static final Property<ContentFormulaAsset> parentId = new Property<>(__INSTANCE, 3, 4, String.class, "parentId");
    /**
     * ContentAsset declares type as nullable, and ContentAssetTypeConverter maps it to a String
     * column and back.
     */
    public static final Property<ContentFormulaAsset> type = new Property<>(__INSTANCE, 4, 5, String.class, "type", false, "type", ContentAssetTypeConverter.class, ContentAssetType.class);
    /**
     * The one property declared by the subclass, at ordinal 5 and id 6.
     */
    public static final Property<ContentFormulaAsset> content = new Property<>(__INSTANCE, 5, 6, String.class, "content");

    @SuppressWarnings("unchecked")
    public static final Property<ContentFormulaAsset>[] __ALL_PROPERTIES = new Property[]{boxId, id, learningObjectBoxId, parentId, type, content};
    public static final Property<ContentFormulaAsset> __ID_PROPERTY = boxId;

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<ContentFormulaAsset> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<ContentFormulaAsset>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<ContentFormulaAsset> getIdProperty() { return __ID_PROPERTY; }
    /**
     * The return type needs the full interface name because plain IdGetter refers to the nested
     * class.
     */
    @Override public io.objectbox.internal.IdGetter<ContentFormulaAsset> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<ContentFormulaAsset> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class IdGetter implements io.objectbox.internal.IdGetter<ContentFormulaAsset> {
        /**
         * Returns the boxId inherited from ContentAsset, which starts at 0 until ObjectBox assigns
         * one on put.
         */
        @Override public long getId(ContentFormulaAsset object) { return object.getBoxId(); }
    }
}
