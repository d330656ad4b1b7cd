/*
 * Describes ContentImageAsset to ObjectBox: the five ContentAsset base properties first, then six
 * image fields. Three of those go through the project's own converters, NullToLongConverter for
 * imageSize and NullToEmptyStringConverter for caption and localImagePath. As in
 * ContentFormulaAsset_, the nested IdGetter class shadows the library interface, so getIdGetter
 * names the interface in full.
 */
package br.com.belsarel.data.classroom.lesson;

import br.com.belsarel.data.classroom.ContentAssetTypeConverter;
import br.com.belsarel.data.converters.NullToEmptyStringConverter;
import br.com.belsarel.data.converters.NullToLongConverter;
import content.ContentAssetType;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/** ObjectBox meta information of {@link ContentImageAsset} (ids of the store model), in the generated form. */
public final class ContentImageAsset_ implements EntityInfo<ContentImageAsset> {

    public static final String __ENTITY_NAME = "ContentImageAsset";
    public static final int __ENTITY_ID = 32;
    public static final Class<ContentImageAsset> __ENTITY_CLASS = ContentImageAsset.class;
    public static final CursorFactory<ContentImageAsset> __CURSOR_FACTORY = new ContentImageAssetCursor.Factory();
    public static final IdGetter __ID_GETTER = new IdGetter();
    /**
     * Must be created before the Property fields below, which receive it as their first argument
     * while the class initializes.
     */
    public static final ContentImageAsset_ __INSTANCE = new ContentImageAsset_();

    public static final Property<ContentImageAsset> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<ContentImageAsset> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    /**
     * A plain long column from ContentAsset rather than a relation, so loading it yields only a
     * number.
     */
    public static final Property<ContentImageAsset> learningObjectBoxId = new Property<>(__INSTANCE, 2, 3, long.class, "learningObjectBoxId");
    public static final Property<ContentImageAsset> parentId = new Property<>(__INSTANCE, 3, 4, String.class, "parentId");
    public static final Property<ContentImageAsset> type = new Property<>(__INSTANCE, 4, 5, String.class, "type", false, "type", ContentAssetTypeConverter.class, ContentAssetType.class);
    public static final Property<ContentImageAsset> baseUrl = new Property<>(__INSTANCE, 5, 6, String.class, "baseUrl");
    public static final Property<ContentImageAsset> descriptionText = new Property<>(__INSTANCE, 6, 7, String.class, "descriptionText");
    /**
     * A boxed Long mapped by NullToLongConverter, with Long as both the stored type and the entity
     * type.
     */
    public static final Property<ContentImageAsset> imageSize = new Property<>(__INSTANCE, 7, 9, Long.class, "imageSize", false, "imageSize", NullToLongConverter.class, Long.class);
    /**
     * caption (ordinal 8, id 11) and localImagePath (ordinal 10, id 10) both use the project's
     * NullToEmptyStringConverter, not the one in io.objectbox.converter that Attempt_ uses.
     */
    public static final Property<ContentImageAsset> caption = new Property<>(__INSTANCE, 8, 11, String.class, "caption", false, "caption", NullToEmptyStringConverter.class, String.class);
    /**
     * A primitive boolean, false when unset, at ordinal 9 but property id 8.
     */
    public static final Property<ContentImageAsset> downloaded = new Property<>(__INSTANCE, 9, 8, boolean.class, "downloaded");
    public static final Property<ContentImageAsset> localImagePath = new Property<>(__INSTANCE, 10, 10, String.class, "localImagePath", false, "localImagePath", NullToEmptyStringConverter.class, String.class);

    @SuppressWarnings("unchecked")
    public static final Property<ContentImageAsset>[] __ALL_PROPERTIES = new Property[]{boxId, id, learningObjectBoxId, parentId, type, baseUrl, descriptionText, imageSize, caption, downloaded, localImagePath};
    public static final Property<ContentImageAsset> __ID_PROPERTY = boxId;

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<ContentImageAsset> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<ContentImageAsset>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<ContentImageAsset> getIdProperty() { return __ID_PROPERTY; }
    @Override public io.objectbox.internal.IdGetter<ContentImageAsset> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<ContentImageAsset> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class IdGetter implements io.objectbox.internal.IdGetter<ContentImageAsset> {
        /**
         * Returns the inherited boxId, where 0 means ObjectBox has not yet put the object.
         */
        @Override public long getId(ContentImageAsset object) { return object.getBoxId(); }
    }
}
