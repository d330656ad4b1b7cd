/*
 * Writes CourseEnrollmentRole entities in a single native collect call that both starts and
 * completes the put, storing three string properties and leaving every other slot empty.
 */
package br.com.belsarel.data.classroom.course;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor de acesso aos dados das instâncias de {@link CourseEnrollmentRole}
 */
public final class CourseEnrollmentRoleCursor extends Cursor<CourseEnrollmentRole>
{
    public static final CourseEnrollmentRole_.CourseEnrollmentRoleIdGetter ID_GETTER = CourseEnrollmentRole_.__ID_GETTER;

    /**
     * These three ids are the only properties that put writes.
     */
    public static final int ID         = 2;
    public static final int COURSE_ENROLLMENT_ID = 3;
    public static final int ROLE       = 4;

    @Override
    public final long getId(final CourseEnrollmentRole entity)
    {
        return entity.getBoxId();
    }

    @Override
    public final long put(final CourseEnrollmentRole cer)
    {
        String id = cer.getId();
        int idOffset = id != null ? ID : 0;
        String courseEnrollmentId = cer.getCourseEnrollmentId();
        int courseEnrollmentIdOffset = courseEnrollmentId != null ? COURSE_ENROLLMENT_ID : 0;
        String role = cer.getRole();
        int roleOffset = role != null ? ROLE : 0;
        // PUT_FLAG_FIRST | PUT_FLAG_COMPLETE makes this one call the whole put. Every numeric slot
        // is passed id 0, so it is ignored. A null role, for example, gives roleOffset 0, and
        // nothing is stored under 4.
        long boxId = collect313311(cursor, cer.getBoxId(), Cursor.PUT_FLAG_FIRST | Cursor.PUT_FLAG_COMPLETE,
                idOffset, id,
                courseEnrollmentIdOffset, courseEnrollmentId,
                roleOffset, role,
                0, null,

                0, 0,
                0, 0,
                0, 0,
                0, 0,

                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        // The returned key is kept on the entity so the next put updates the same row.
        cer.setBoxId(boxId);
        return boxId;
    }

    /**
     * The store uses this factory to create a CourseEnrollmentRoleCursor for a transaction and
     * native cursor handle.
     */
    public static final class CourseEnrollmentRoleCursorFactory implements CursorFactory<CourseEnrollmentRole>
    {
        @Override
        public final Cursor<CourseEnrollmentRole> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities)
        {
            return new CourseEnrollmentRoleCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public CourseEnrollmentRoleCursor(final Transaction tx, final long cursor, final BoxStore boxStore)
    {
        super(tx, cursor, CourseEnrollmentRole_.__INSTANCE, boxStore);
    }
}
