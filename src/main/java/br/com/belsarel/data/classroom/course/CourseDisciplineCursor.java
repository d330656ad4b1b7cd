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
     * getId() goes under 2 (NAME) and getCourseId() under 8 (SYLLABUS).
     */
    public static final int NAME          = 2;
    public static final int CODE          = 10;
    public static final int SYLLABUS      = 8;
    public static final int WORKLOAD      = 3;
    public static final int TEACHER       = 4;
    public static final int ROLE          = 6;
    public static final int COURSE_ID     = 9;
    public static final int POSITION      = 12;
    public static final int TOPICS        = 5;
    public static final int ACTIVE        = 7;
    public static final int HOURS         = 11;

    @Override
    public final long getId(final CourseDiscipline entity)
    {
        return entity.getBoxId();
    }

    @Override
    public final long put(final CourseDiscipline cd)
    {
        Cursor c;
        final ToOne<Course> courseRelation = cd.getStudentCourse();
        if (courseRelation != null && courseRelation.internalRequiresPutTarget()) {
            c = getRelationTargetCursor(Course.class);
            try {
                courseRelation.internalPutTarget(c);
            } finally {
                c.close();
            }
        }

        String id = cd.getId();
        int idOffset = id != null ? NAME : 0;
        String subjectId = cd.getSubjectId();
        int subjectIdOffset = subjectId != null ? CODE : 0;
        String syllabusUrl = cd.getCourseId();
        int syllabusOffset = syllabusUrl != null ? SYLLABUS : 0;
        String imageUrl = cd.getImagePath();
        int imageUrlOffset = imageUrl != null ? WORKLOAD : 0;
        // First of two calls: four string slots.
        collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST,
                idOffset, id,
                subjectIdOffset, subjectId,
                syllabusOffset, syllabusUrl,
                imageUrlOffset, imageUrl);
        String name = cd.getName();
        int nameOffset = name != null ? TEACHER : 0;
        String code = cd.getCode();
        int codeOffset = code != null ? ROLE : 0;
        List<String> topicsList = cd.getDependentList();
        int topicsOffset = topicsList != null ? TOPICS : 0;
        // Final call with the box id. A null topic list is skipped; otherwise it goes through
        // listConverter. The course target id is written under 11 (HOURS), and isElective is
        // written as 1 or 0.
        long id2 = collect313311(cursor, cd.getBoxId(), Cursor.PUT_FLAG_COMPLETE,
                nameOffset, name,
                codeOffset, code,
                topicsOffset, topicsOffset != 0 ? listConverter.convertToDatabaseValue(topicsList) : null,
                0, null,

                ACTIVE, cd.getLastUpdatedTime(),
                HOURS, cd.getStudentCourse().getTargetId(),
                COURSE_ID, cd.getOrder(),

                POSITION, cd.isElective() ? 1 : 0, 0, 0,
                0, 0, 0, 0.0F,
                0, 0.0);
        cd.setBoxId(id2);
        cd.__boxStore = this.boxStoreForEntities;
        return id2;
    }

    public static final class CourseDisciplineCursorFactory implements CursorFactory<CourseDiscipline>
    {
        @Override
        public final Cursor<CourseDiscipline> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CourseDisciplineCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Used only for the topic list in put.
     */
    public final StringListConverter listConverter = new StringListConverter();

    public CourseDisciplineCursor(final Transaction tx, final long cursor, final BoxStore boxStore)
    {
        super(tx, cursor, CourseDiscipline_.__INSTANCE, boxStore);
    }
}
