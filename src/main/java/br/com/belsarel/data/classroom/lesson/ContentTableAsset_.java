/*
 * Tells ObjectBox how the ContentTableAsset entity is stored: its name, model id 33, cursor
 * factory, id getter and one Property per stored field. The store reads these through the
 * EntityInfo getters, and queries use the static Property fields directly. All members are static
 * finals built once when the class initialises, in the order they appear.
 */
package br.com.belsarel.data.classroom.lesson;

import br.com.belsarel.data.classroom.ContentAssetTypeConverter;
import content.ContentAssetType;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/** ObjectBox meta information of {@link ContentTableAsset} (ids of the store model), in the generated form. */
public final class ContentTableAsset_ implements EntityInfo<ContentTableAsset> {

    public static final String __ENTITY_NAME = "ContentTableAsset";
    public static final int __ENTITY_ID = 33;
    public static final Class<ContentTableAsset> __ENTITY_CLASS = ContentTableAsset.class;
    public static final CursorFactory<ContentTableAsset> __CURSOR_FACTORY = new ContentTableAssetCursor.Factory();
    public static final IdGetter __ID_GETTER = new IdGetter();
    /**
     * Created before the Property fields because each of them passes __INSTANCE. Java runs static
     * initialisers top to bottom, so moving this line below them would hand them null.
     */
    public static final ContentTableAsset_ __INSTANCE = new ContentTableAsset_();

    /**
     * The two numbers are the position in __ALL_PROPERTIES and the property id in the model, here
     * 0 and 1. True marks boxId as the id, and __ID_PROPERTY and IdGetter below read the same
     * field.
     */
    public static final Property<ContentTableAsset> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<ContentTableAsset> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public static final Property<ContentTableAsset> learningObjectBoxId = new Property<>(__INSTANCE, 2, 3, long.class, "learningObjectBoxId");
    public static final Property<ContentTableAsset> parentId = new Property<>(__INSTANCE, 3, 4, String.class, "parentId");
    /**
     * Stored as a String column; ContentAssetTypeConverter maps it to and from ContentAssetType on
     * the entity.
     */
    public static final Property<ContentTableAsset> type = new Property<>(__INSTANCE, 4, 5, String.class, "type", false, "type", ContentAssetTypeConverter.class, ContentAssetType.class);
    public static final Property<ContentTableAsset> content = new Property<>(__INSTANCE, 5, 6, String.class, "content");

    @SuppressWarnings("unchecked")
    public static final Property<ContentTableAsset>[] __ALL_PROPERTIES = new Property[]{boxId, id, learningObjectBoxId, parentId, type, content};
    public static final Property<ContentTableAsset> __ID_PROPERTY = boxId;

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<ContentTableAsset> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<ContentTableAsset>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<ContentTableAsset> getIdProperty() { return __ID_PROPERTY; }
    @Override public io.objectbox.internal.IdGetter<ContentTableAsset> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<ContentTableAsset> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class IdGetter implements io.objectbox.internal.IdGetter<ContentTableAsset> {
        @Override public long getId(ContentTableAsset object) { return object.getBoxId(); }
    }
}
