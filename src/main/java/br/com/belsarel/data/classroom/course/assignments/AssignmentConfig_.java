/*
 * Describes the AssignmentConfig entity, entity id 12, to the ObjectBox store: sixteen columns
 * keyed by boxId and one to-one link to GradeDiscipline held in gradeDisciplineId. Three enum
 * columns, type, modelType and modelSubType, are kept as strings through their converters, and
 * three Integer columns pass through NullToIntConverter. Store code reads all of this through
 * __INSTANCE, and the relation's reference to GradeDiscipline_.__INSTANCE ties this metadata to
 * that entity's.
 */
package br.com.belsarel.data.classroom.course.assignments;

import br.com.belsarel.data.classroom.grades.GradeDiscipline;
import br.com.belsarel.data.classroom.grades.GradeDiscipline_;
import br.com.belsarel.data.converters.AssignmentModelSubTypeConverter;
import br.com.belsarel.data.converters.AssignmentModelTypeConverter;
import br.com.belsarel.data.converters.AssignmentTypeConverter;
import br.com.belsarel.data.converters.NullToIntConverter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;

/** ObjectBox meta information of {@link AssignmentConfig} (ids of the store model), in the generated form. */
public final class AssignmentConfig_ implements EntityInfo<AssignmentConfig> {

    public static final String __ENTITY_NAME = "AssignmentConfig";
    public static final int __ENTITY_ID = 12;
    public static final Class<AssignmentConfig> __ENTITY_CLASS = AssignmentConfig.class;
    public static final CursorFactory<AssignmentConfig> __CURSOR_FACTORY = new AssignmentConfigCursor.AssignmentConfigCursorFactory();
    public static final AssignmentConfigIdGetter ID_GETTER = new AssignmentConfigIdGetter();
    /**
     * Declared before the properties and the relation because their initializers read it, and Java
     * runs static initializers top to bottom.
     */
    public static final AssignmentConfig_ __INSTANCE = new AssignmentConfig_();

    public static final Property<AssignmentConfig> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<AssignmentConfig> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    /**
     * Ids do not follow column order here: assignmentId sits at index 2 with id 5, while name sits
     * at index 3 with id 3. The index only places a column in __ALL_PROPERTIES, and the id names
     * it in the model.
     */
    public static final Property<AssignmentConfig> assignmentId = new Property<>(__INSTANCE, 2, 5, long.class, "assignmentId");
    public static final Property<AssignmentConfig> name = new Property<>(__INSTANCE, 3, 3, String.class, "name");
    public static final Property<AssignmentConfig> description = new Property<>(__INSTANCE, 4, 4, String.class, "description");
    public static final Property<AssignmentConfig> dueDays = new Property<>(__INSTANCE, 5, 6, int.class, "dueDays");
    public static final Property<AssignmentConfig> weight = new Property<>(__INSTANCE, 6, 9, int.class, "weight");
    /**
     * Stored in a String column; AssignmentTypeConverter maps between that string and
     * AssignmentType, the class given last.
     */
    public static final Property<AssignmentConfig> type = new Property<>(__INSTANCE, 7, 7, String.class, "type", false, "type", AssignmentTypeConverter.class, AssignmentType.class);
    public static final Property<AssignmentConfig> reference = new Property<>(__INSTANCE, 8, 10, String.class, "reference");
    public static final Property<AssignmentConfig> fileUrl = new Property<>(__INSTANCE, 9, 19, String.class, "fileUrl");
    /**
     * The Integer field is kept as an Integer column and goes through NullToIntConverter in both
     * directions, like numberOfAttempts and durationInMinutes.
     */
    public static final Property<AssignmentConfig> minimumProgressToClose = new Property<>(__INSTANCE, 10, 16, Integer.class, "minimumProgressToClose", false, "minimumProgressToClose", NullToIntConverter.class, Integer.class);
    public static final Property<AssignmentConfig> numberOfAttempts = new Property<>(__INSTANCE, 11, 17, Integer.class, "numberOfAttempts", false, "numberOfAttempts", NullToIntConverter.class, Integer.class);
    /**
     * Same pattern as type: a String column turned into ModelType here, and into ModelSubType on
     * the next column, each by its own converter.
     */
    public static final Property<AssignmentConfig> modelType = new Property<>(__INSTANCE, 12, 20, String.class, "modelType", false, "modelType", AssignmentModelTypeConverter.class, ModelType.class);
    public static final Property<AssignmentConfig> modelSubType = new Property<>(__INSTANCE, 13, 21, String.class, "modelSubType", false, "modelSubType", AssignmentModelSubTypeConverter.class, ModelSubType.class);
    public static final Property<AssignmentConfig> durationInMinutes = new Property<>(__INSTANCE, 14, 18, Integer.class, "durationInMinutes", false, "durationInMinutes", NullToIntConverter.class, Integer.class);
    /**
     * Holds the key of the linked GradeDiscipline; the gradeDiscipline relation below names this
     * column as its target id, and it uses the true-flagged constructor form without a separate
     * database name.
     */
    public static final Property<AssignmentConfig> gradeDisciplineId = new Property<>(__INSTANCE, 15, 11, long.class, "gradeDisciplineId", true);

    @SuppressWarnings("unchecked")
    public static final Property<AssignmentConfig>[] __ALL_PROPERTIES = new Property[]{boxId, id, assignmentId, name, description, dueDays, weight, type, reference, fileUrl, minimumProgressToClose, numberOfAttempts, modelType, modelSubType, durationInMinutes, gradeDisciplineId};
    public static final Property<AssignmentConfig> __ID_PROPERTY = boxId;

    /**
     * To-one link: the target key lives in gradeDisciplineId, and getGradeDiscipline gives the
     * relation object held on each AssignmentConfig.
     */
    public static final RelationInfo<AssignmentConfig, GradeDiscipline> gradeDiscipline = new RelationInfo<>(__INSTANCE, GradeDiscipline_.__INSTANCE, gradeDisciplineId, AssignmentConfig::getGradeDiscipline);

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<AssignmentConfig> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<AssignmentConfig>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<AssignmentConfig> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<AssignmentConfig> getIdGetter() { return ID_GETTER; }
    @Override public CursorFactory<AssignmentConfig> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class AssignmentConfigIdGetter implements IdGetter<AssignmentConfig> {
        /**
         * Returns boxId, matching __ID_PROPERTY.
         */
        @Override public long getId(AssignmentConfig object) { return object.getBoxId(); }
    }
}
