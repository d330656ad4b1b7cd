/*
 * Maps the ContentVideoAsset entity for ObjectBox under model id 35 with sixteen properties: the
 * shared asset fields plus playback, download and subtitle fields. ObjectBox takes the name, id
 * property and cursor factory from the EntityInfo getters, and queries build conditions from the
 * static Property fields. Everything is a static final set when the class loads, so __INSTANCE has
 * to exist before the Property fields that reference it.
 */
package br.com.belsarel.data.classroom.lesson;

import br.com.belsarel.data.classroom.ContentAssetTypeConverter;
import content.ContentAssetType;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/** ObjectBox meta information of {@link ContentVideoAsset} (ids of the store model), in the generated form. */
public final class ContentVideoAsset_ implements EntityInfo<ContentVideoAsset> {

    public static final String __ENTITY_NAME = "ContentVideoAsset";
    public static final int __ENTITY_ID = 35;
    public static final Class<ContentVideoAsset> __ENTITY_CLASS = ContentVideoAsset.class;
    /**
     * Handed out by getCursorFactory; ObjectBox uses it to create ContentVideoAssetCursor
     * instances.
     */
    public static final CursorFactory<ContentVideoAsset> __CURSOR_FACTORY = new ContentVideoAssetCursor.Factory();
    public static final IdGetter __ID_GETTER = new IdGetter();
    public static final ContentVideoAsset_ __INSTANCE = new ContentVideoAsset_();

    public static final Property<ContentVideoAsset> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<ContentVideoAsset> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public static final Property<ContentVideoAsset> learningObjectBoxId = new Property<>(__INSTANCE, 2, 3, long.class, "learningObjectBoxId");
    public static final Property<ContentVideoAsset> parentId = new Property<>(__INSTANCE, 3, 4, String.class, "parentId");
    /**
     * The type column holds a String, converted to ContentAssetType by ContentAssetTypeConverter.
     */
    public static final Property<ContentVideoAsset> type = new Property<>(__INSTANCE, 4, 5, String.class, "type", false, "type", ContentAssetTypeConverter.class, ContentAssetType.class);
    public static final Property<ContentVideoAsset> title = new Property<>(__INSTANCE, 5, 6, String.class, "title");
    public static final Property<ContentVideoAsset> duration = new Property<>(__INSTANCE, 6, 7, String.class, "duration");
    public static final Property<ContentVideoAsset> currentVideoPosition = new Property<>(__INSTANCE, 7, 8, long.class, "currentVideoPosition");
    public static final Property<ContentVideoAsset> remotePath = new Property<>(__INSTANCE, 8, 9, String.class, "remotePath");
    public static final Property<ContentVideoAsset> videoSize = new Property<>(__INSTANCE, 9, 10, long.class, "videoSize");
    public static final Property<ContentVideoAsset> downloaded = new Property<>(__INSTANCE, 10, 11, boolean.class, "downloaded");
    public static final Property<ContentVideoAsset> subtitleRemotePath = new Property<>(__INSTANCE, 11, 12, String.class, "subtitleRemotePath");
    public static final Property<ContentVideoAsset> subtitleLocalPath = new Property<>(__INSTANCE, 12, 13, String.class, "subtitleLocalPath");
    /**
     * The index and the id part ways here. mediaStreamId is at index 13 of __ALL_PROPERTIES but
     * has id 16, whereas localSavedPath and localEncryptedPath keep 14 and 15 for both. Only the
     * first number follows the array order; the second is the id the store model knows the
     * property by.
     */
    public static final Property<ContentVideoAsset> mediaStreamId = new Property<>(__INSTANCE, 13, 16, String.class, "mediaStreamId");
    public static final Property<ContentVideoAsset> localSavedPath = new Property<>(__INSTANCE, 14, 14, String.class, "localSavedPath");
    public static final Property<ContentVideoAsset> localEncryptedPath = new Property<>(__INSTANCE, 15, 15, String.class, "localEncryptedPath");

    @SuppressWarnings("unchecked")
    public static final Property<ContentVideoAsset>[] __ALL_PROPERTIES = new Property[]{boxId, id, learningObjectBoxId, parentId, type, title, duration, currentVideoPosition, remotePath, videoSize, downloaded, subtitleRemotePath, subtitleLocalPath, mediaStreamId, localSavedPath, localEncryptedPath};
    public static final Property<ContentVideoAsset> __ID_PROPERTY = boxId;

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<ContentVideoAsset> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<ContentVideoAsset>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<ContentVideoAsset> getIdProperty() { return __ID_PROPERTY; }
    @Override public io.objectbox.internal.IdGetter<ContentVideoAsset> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<ContentVideoAsset> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class IdGetter implements io.objectbox.internal.IdGetter<ContentVideoAsset> {
        /**
         * Returns boxId, the field that __ID_PROPERTY marks as the id.
         */
        @Override public long getId(ContentVideoAsset object) { return object.getBoxId(); }
    }
}
