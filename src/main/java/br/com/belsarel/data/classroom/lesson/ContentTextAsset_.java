/*
 * Registers the ContentTextAsset entity with ObjectBox under model id 34. It has the same boxId,
 * id, learningObjectBoxId, parentId and type layout as the table asset, with text as the sixth
 * field. ObjectBox reads the name, properties and id through the EntityInfo getters and opens
 * cursors through ContentTextAssetCursor.Factory. The static fields are set once at class load, in
 * textual order.
 */
package br.com.belsarel.data.classroom.lesson;

import br.com.belsarel.data.classroom.ContentAssetTypeConverter;
import content.ContentAssetType;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/** ObjectBox meta information of {@link ContentTextAsset} (ids of the store model), in the generated form. */
public final class ContentTextAsset_ implements EntityInfo<ContentTextAsset> {

    public static final String __ENTITY_NAME = "ContentTextAsset";
    public static final int __ENTITY_ID = 34;
    public static final Class<ContentTextAsset> __ENTITY_CLASS = ContentTextAsset.class;
    public static final CursorFactory<ContentTextAsset> __CURSOR_FACTORY = new ContentTextAssetCursor.Factory();
    public static final IdGetter __ID_GETTER = new IdGetter();
    public static final ContentTextAsset_ __INSTANCE = new ContentTextAsset_();

    public static final Property<ContentTextAsset> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<ContentTextAsset> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public static final Property<ContentTextAsset> learningObjectBoxId = new Property<>(__INSTANCE, 2, 3, long.class, "learningObjectBoxId");
    public static final Property<ContentTextAsset> parentId = new Property<>(__INSTANCE, 3, 4, String.class, "parentId");
    /**
     * The String column goes through ContentAssetTypeConverter to give the entity a
     * ContentAssetType.
     */
    public static final Property<ContentTextAsset> type = new Property<>(__INSTANCE, 4, 5, String.class, "type", false, "type", ContentAssetTypeConverter.class, ContentAssetType.class);
    public static final Property<ContentTextAsset> text = new Property<>(__INSTANCE, 5, 6, String.class, "text");

    @SuppressWarnings("unchecked")
    public static final Property<ContentTextAsset>[] __ALL_PROPERTIES = new Property[]{boxId, id, learningObjectBoxId, parentId, type, text};
    public static final Property<ContentTextAsset> __ID_PROPERTY = boxId;

    @Override public String getEntityName() { return __ENTITY_NAME; }
    /**
     * Returns the entity name unchanged, so the database name follows __ENTITY_NAME.
     */
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<ContentTextAsset> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<ContentTextAsset>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<ContentTextAsset> getIdProperty() { return __ID_PROPERTY; }
    @Override public io.objectbox.internal.IdGetter<ContentTextAsset> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<ContentTextAsset> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class IdGetter implements io.objectbox.internal.IdGetter<ContentTextAsset> {
        /**
         * Reads the same boxId field that __ID_PROPERTY names.
         */
        @Override public long getId(ContentTextAsset object) { return object.getBoxId(); }
    }
}
