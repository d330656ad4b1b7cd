/*
 * Writes CourseDiscipline entities in two native collect calls. Before that, it stores the Course
 * held by the student course relation when that relation reports a target still to be put, so the
 * course key exists when STUDENT_COURSE_ID is written. The first call takes four raw strings with
 * PUT_FLAG_FIRST. The second completes the put with the entity's box id, and put then writes the
 * returned key and the box store back to the entity.
 */
package br.com.belsarel.data.classroom.course;

import br.com.belsarel.data.converters.StringListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Cursor de acesso aos dados das instâncias de {@link CourseDiscipline}
 */
public final class CourseDisciplineCursor extends Cursor<CourseDiscipline>
{
    public static final CourseDiscipline_.CourseDisciplineIdGetter ID_GETTER = CourseDiscipline_.__ID_GETTER;

    /**
     * Property ids. The numbers, not the names, fix where each value is stored. For example,
     * getId() goes under 2 (ID) and getCourseId() under 8 (COURSE_ID).
     */
    public static final int ID            = 2;
    public static final int SUBJECT_ID    = 10;
    public static final int COURSE_ID     = 8;
    public static final int IMAGE_PATH    = 3;
    public static final int NAME          = 4;
    public static final int CODE          = 6;
    public static final int ORDER         = 9;
    public static final int IS_ELECTIVE   = 12;
    public static final int DEPENDENT_LIST = 5;
    public static final int LAST_UPDATED_TIME = 7;
    public static final int STUDENT_COURSE_ID = 11;

    /**
     * Returns the store key that put writes back with setBoxId, not the string returned by
     * getId().
     */
    @Override
    public final long getId(final CourseDiscipline entity)
    {
        return entity.getBoxId();
    }

    @Override
    public final long put(final CourseDiscipline cd)
    {
        // When the relation needs its target stored first, the Course is put through a Course
        // cursor opened on the same transaction. The finally block closes that cursor even if the
        // target put throws.
        Cursor targetCursor;
        final ToOne<Course> courseRelation = cd.getStudentCourse();
        if (courseRelation != null && courseRelation.internalRequiresPutTarget()) {
            targetCursor = getRelationTargetCursor(Course.class);
            try {
                courseRelation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String id = cd.getId();
        int idOffset = id != null ? ID : 0;
        String subjectId = cd.getSubjectId();
        int subjectIdOffset = subjectId != null ? SUBJECT_ID : 0;
        String courseId = cd.getCourseId();
        int courseIdOffset = courseId != null ? COURSE_ID : 0;
        String imagePath = cd.getImagePath();
        int imagePathOffset = imagePath != null ? IMAGE_PATH : 0;
        // The first part of the put takes four string slots written without converters; a null
        // value gets offset 0 and is skipped.
        collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST,
                idOffset, id,
                subjectIdOffset, subjectId,
                courseIdOffset, courseId,
                imagePathOffset, imagePath);
        String name = cd.getName();
        int nameOffset = name != null ? NAME : 0;
        String code = cd.getCode();
        int codeOffset = code != null ? CODE : 0;
        List<String> dependentList = cd.getDependentList();
        int dependentListOffset = dependentList != null ? DEPENDENT_LIST : 0;
        // Final call with the box id. A null dependent list is skipped; otherwise it goes through
        // listConverter. The course target id is written under 11 (STUDENT_COURSE_ID), and isElective is
        // written as 1 or 0.
        long boxId = collect313311(cursor, cd.getBoxId(), Cursor.PUT_FLAG_COMPLETE,
                nameOffset, name,
                codeOffset, code,
                dependentListOffset, dependentListOffset != 0 ? listConverter.convertToDatabaseValue(dependentList) : null,
                0, null,

                LAST_UPDATED_TIME, cd.getLastUpdatedTime(),
                STUDENT_COURSE_ID, cd.getStudentCourse().getTargetId(),
                ORDER, cd.getOrder(),

                IS_ELECTIVE, cd.isElective() ? 1 : 0, 0, 0,
                0, 0, 0, 0.0F,
                0, 0.0);
        // Writes the key back and attaches the box store so the entity's student course relation
        // can resolve through this store.
        cd.setBoxId(boxId);
        cd.__boxStore = this.boxStoreForEntities;
        return boxId;
    }

    /**
     * The store uses this factory to create a CourseDisciplineCursor for a transaction and native
     * cursor handle.
     */
    public static final class CourseDisciplineCursorFactory implements CursorFactory<CourseDiscipline>
    {
        @Override
        public final Cursor<CourseDiscipline> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CourseDisciplineCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Used only for the dependent list in put.
     */
    public final StringListConverter listConverter = new StringListConverter();

    /**
     * Binds the cursor to its transaction and native handle, with CourseDiscipline_.__INSTANCE as
     * the entity info.
     */
    public CourseDisciplineCursor(final Transaction tx, final long cursor, final BoxStore boxStore)
    {
        super(tx, cursor, CourseDiscipline_.__INSTANCE, boxStore);
    }
}
