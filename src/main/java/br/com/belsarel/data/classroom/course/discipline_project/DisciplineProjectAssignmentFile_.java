/*
 * Describes the DisciplineProjectAssignmentFile entity to ObjectBox. It gives the entity's name
 * and model id 16, one Property per stored field, the boxId primary key, and the cursor factory
 * and id getter the store calls when reading and writing. Every Property is built with the single
 * __INSTANCE, so query conditions made from these constants and the EntityInfo getters below point
 * at the same metadata object. Ten columns are stored, all String except the long key. Two of them
 * pass through enum converters.
 */
package br.com.belsarel.data.classroom.course.discipline_project;

import assignmentfile.DisciplineAssignmentFileStatus;
import assignmentfile.DisciplineAssignmentFileType;
import br.com.belsarel.data.converters.DisciplineAssignmentFileStatusConverter;
import br.com.belsarel.data.converters.DisciplineAssignmentFileTypeConverter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** ObjectBox meta information of {@link DisciplineProjectAssignmentFile} (ids of the store model), in the generated form. */
public final class DisciplineProjectAssignmentFile_ implements EntityInfo<DisciplineProjectAssignmentFile> {

    /**
     * getEntityName and getDbName both return this string, so the stored entity name is the same
     * as the entity name.
     */
    public static final String __ENTITY_NAME = "DisciplineProjectAssignmentFile";
    public static final int __ENTITY_ID = 16;
    public static final Class<DisciplineProjectAssignmentFile> __ENTITY_CLASS = DisciplineProjectAssignmentFile.class;
    public static final CursorFactory<DisciplineProjectAssignmentFile> __CURSOR_FACTORY = new DisciplineProjectAssignmentFileCursor.Factory();
    public static final DisciplineProjectAssignmentFileIdGetter __ID_GETTER = new DisciplineProjectAssignmentFileIdGetter();
    /**
     * Must stay above the Property fields. Java runs static initializers top to bottom, and each
     * Property below takes __INSTANCE, which would still be null if this line moved after them.
     */
    public static final DisciplineProjectAssignmentFile_ __INSTANCE = new DisciplineProjectAssignmentFile_();

    /**
     * The arguments run: ordinal, model property id, column type, name. The true marks boxId as
     * the primary key, a long the store assigns, where 0 means the object has not been put yet.
     */
    public static final Property<DisciplineProjectAssignmentFile> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<DisciplineProjectAssignmentFile> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public static final Property<DisciplineProjectAssignmentFile> disciplineAssignmentId = new Property<>(__INSTANCE, 2, 3, String.class, "disciplineAssignmentId");
    public static final Property<DisciplineProjectAssignmentFile> sentDate = new Property<>(__INSTANCE, 3, 4, String.class, "sentDate");
    public static final Property<DisciplineProjectAssignmentFile> disciplineAssignmentFileUrl = new Property<>(__INSTANCE, 4, 5, String.class, "disciplineAssignmentFileUrl");
    public static final Property<DisciplineProjectAssignmentFile> feedback = new Property<>(__INSTANCE, 5, 6, String.class, "feedback");
    public static final Property<DisciplineProjectAssignmentFile> validationDate = new Property<>(__INSTANCE, 6, 7, String.class, "validationDate");
    public static final Property<DisciplineProjectAssignmentFile> fileType = new Property<>(__INSTANCE, 7, 8, String.class, "fileType");
    /**
     * The column type is String, but the entity field is DisciplineAssignmentFileType.
     * DisciplineAssignmentFileTypeConverter maps between the two on each read and write.
     * statusDisciplineAssignmentFile on the next line follows the same scheme with
     * DisciplineAssignmentFileStatusConverter.
     */
    public static final Property<DisciplineProjectAssignmentFile> disciplineAssignmentFileType = new Property<>(__INSTANCE, 8, 9, String.class, "disciplineAssignmentFileType", false, "disciplineAssignmentFileType", DisciplineAssignmentFileTypeConverter.class, DisciplineAssignmentFileType.class);
    public static final Property<DisciplineProjectAssignmentFile> statusDisciplineAssignmentFile = new Property<>(__INSTANCE, 9, 10, String.class, "statusDisciplineAssignmentFile", false, "statusDisciplineAssignmentFile", DisciplineAssignmentFileStatusConverter.class, DisciplineAssignmentFileStatus.class);

    /**
     * The ordinals 0 to 9 given above equal each property's index in this array, so a new property
     * takes the next ordinal and goes at that index.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DisciplineProjectAssignmentFile>[] __ALL_PROPERTIES = new Property[]{boxId, id, disciplineAssignmentId, sentDate, disciplineAssignmentFileUrl, feedback, validationDate, fileType, disciplineAssignmentFileType, statusDisciplineAssignmentFile};
    public static final Property<DisciplineProjectAssignmentFile> __ID_PROPERTY = boxId;

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<DisciplineProjectAssignmentFile> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<DisciplineProjectAssignmentFile>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<DisciplineProjectAssignmentFile> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<DisciplineProjectAssignmentFile> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<DisciplineProjectAssignmentFile> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class DisciplineProjectAssignmentFileIdGetter implements IdGetter<DisciplineProjectAssignmentFile> {
        /**
         * Reads the long key from the entity. The store uses it to tell an object never put (0)
         * from a stored one.
         */
        @Override public long getId(DisciplineProjectAssignmentFile object) { return object.getBoxId(); }
    }
}
