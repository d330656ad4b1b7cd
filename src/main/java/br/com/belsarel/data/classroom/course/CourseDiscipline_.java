/*
 * Describes CourseDiscipline, entity id 7, to ObjectBox, including a to-one link to Course. The
 * studentCourseId property holds the target's box id, and the studentCourse RelationInfo ties that
 * column to getStudentCourse. Course_.courseDisciplines names the same column and getter to build
 * the reverse backlink, so the two declarations depend on each other. dependentList is kept as a
 * single String column and turned into a List by StringListConverter.
 */
package br.com.belsarel.data.classroom.course;

import br.com.belsarel.data.converters.StringListConverter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;
import java.util.List;

/** ObjectBox meta information of {@link CourseDiscipline} (ids of the store model), in the generated form. */
public final class CourseDiscipline_ implements EntityInfo<CourseDiscipline> {

    public static final String __ENTITY_NAME = "CourseDiscipline";
    public static final int __ENTITY_ID = 7;
    public static final Class<CourseDiscipline> __ENTITY_CLASS = CourseDiscipline.class;
    public static final CursorFactory<CourseDiscipline> __CURSOR_FACTORY = new CourseDisciplineCursor.CourseDisciplineCursorFactory();
    public static final CourseDisciplineIdGetter __ID_GETTER = new CourseDisciplineIdGetter();
    public static final CourseDiscipline_ __INSTANCE = new CourseDiscipline_();

    public static final Property<CourseDiscipline> boxId = new Property<>(__INSTANCE, 0, 1, long.class, "boxId", true, "boxId");
    public static final Property<CourseDiscipline> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    /**
     * Ordinal 2 with model id 10; ids 1 through 12 are each used once here, but in a different
     * order from the ordinals.
     */
    public static final Property<CourseDiscipline> subjectId = new Property<>(__INSTANCE, 2, 10, String.class, "subjectId");
    public static final Property<CourseDiscipline> courseId = new Property<>(__INSTANCE, 3, 8, String.class, "courseId");
    public static final Property<CourseDiscipline> imagePath = new Property<>(__INSTANCE, 4, 3, String.class, "imagePath");
    public static final Property<CourseDiscipline> name = new Property<>(__INSTANCE, 5, 4, String.class, "name");
    public static final Property<CourseDiscipline> code = new Property<>(__INSTANCE, 6, 6, String.class, "code");
    public static final Property<CourseDiscipline> order = new Property<>(__INSTANCE, 7, 9, int.class, "order");
    public static final Property<CourseDiscipline> isElective = new Property<>(__INSTANCE, 8, 12, boolean.class, "isElective");
    /**
     * The entity field is a List while the store column is a String; StringListConverter converts
     * between them on each put and get.
     */
    public static final Property<CourseDiscipline> dependentList = new Property<>(__INSTANCE, 9, 5, String.class, "dependentList", false, "dependentList", StringListConverter.class, List.class);
    public static final Property<CourseDiscipline> lastUpdatedTime = new Property<>(__INSTANCE, 10, 7, long.class, "lastUpdatedTime");
    /**
     * Target box id of the studentCourse to-one. It is read by studentCourse below, and by
     * Course_.courseDisciplines to find the disciplines whose value equals a course's boxId.
     */
    public static final Property<CourseDiscipline> studentCourseId = new Property<>(__INSTANCE, 11, 11, long.class, "studentCourseId", true);

    @SuppressWarnings("unchecked")
    public static final Property<CourseDiscipline>[] __ALL_PROPERTIES = new Property[]{boxId, id, subjectId, courseId, imagePath, name, code, order, isElective, dependentList, lastUpdatedTime, studentCourseId};
    public static final Property<CourseDiscipline> __ID_PROPERTY = boxId;

    /**
     * Declared after __INSTANCE and studentCourseId because this class and Course_ reference each
     * other during static initialization. Whichever class loads first has already assigned those
     * fields before the other one reads them, so neither sees null.
     */
    public static final RelationInfo<CourseDiscipline, Course> studentCourse = new RelationInfo<>(__INSTANCE, Course_.__INSTANCE, studentCourseId, CourseDiscipline::getStudentCourse);

    @Override public String getEntityName() { return __ENTITY_NAME; }
    @Override public String getDbName() { return __ENTITY_NAME; }
    @Override public Class<CourseDiscipline> getEntityClass() { return __ENTITY_CLASS; }
    @Override public int getEntityId() { return __ENTITY_ID; }
    @Override public Property<CourseDiscipline>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override public Property<CourseDiscipline> getIdProperty() { return __ID_PROPERTY; }
    @Override public IdGetter<CourseDiscipline> getIdGetter() { return __ID_GETTER; }
    @Override public CursorFactory<CourseDiscipline> getCursorFactory() { return __CURSOR_FACTORY; }

    public static final class CourseDisciplineIdGetter implements IdGetter<CourseDiscipline> {
        @Override public long getId(CourseDiscipline object) { return object.getBoxId(); }
    }
}
