/*
 * Writes Annotation entities into an ObjectBox store. The store creates cursors through the nested
 * Factory, and put flattens each entity into the property slots that the native collect calls
 * take. The __ID_ constants are property ids in the stored model, and a null string is passed with
 * id 0 so that property is left out. Seven strings exceed one call's capacity, so put spreads them
 * over two calls that must run in order: the first is flagged as the start of the object and the
 * second completes it.
 */
package br.com.belsarel.data.annotation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class AnnotationCursor extends Cursor<Annotation> {
  public static final Annotation_.AnnotationIdGetter ID_GETTER = Annotation_.__ID_GETTER;

  public static final int __ID_id = 2;

  public static final int __ID_learningUnitVersionId = 10;

  public static final int __ID_courseEnrollmentId = 3;

  public static final int __ID_subjectId = 4;

  public static final int __ID_sectionId = 5;

  public static final int __ID_learningObjectId = 6;

  public static final int __ID_content = 7;

  public static final int __ID_createdDate = 8;

  public static final int __ID_createdOnServer = 9;

  public static final int __ID_editedOnServer = 11;

  public static final int __ID_deletedOnServer = 13;

  public static final int __ID_deletedOnLocal = 15;

  public AnnotationCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
    super(tx, cursorHandle, Annotation_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(Annotation entity) {
    return entity.getBoxId();
  }

  @Override
  public long put(Annotation entity) {
    String id = entity.getId();
    int __id = id != null ? __ID_id : 0;
    String learningUnitVersionId = entity.getLearningUnitVersionId();
    int __id1 = learningUnitVersionId != null ? __ID_learningUnitVersionId : 0;
    String courseEnrollmentId = entity.getCourseEnrollmentId();
    int __id2 = courseEnrollmentId != null ? __ID_courseEnrollmentId : 0;
    String subjectId = entity.getSubjectId();
    int __id3 = subjectId != null ? __ID_subjectId : 0;
    // This call carries four strings only and passes 0 as the object id, because the real id is
    // supplied with the completing call.
    collect400000(cursor, 0, PUT_FLAG_FIRST, __id, id, __id1, learningUnitVersionId, __id2, courseEnrollmentId, __id3, subjectId);
    String sectionId = entity.getSectionId();
    int __id4 = sectionId != null ? __ID_sectionId : 0;
    String learningObjectId = entity.getLearningObjectId();
    int __id5 = learningObjectId != null ? __ID_learningObjectId : 0;
    String content = entity.getContent();
    int __id6 = content != null ? __ID_content : 0;
    // Holds the other three strings, the created date and the four booleans as 1 or 0. The
    // byte-array slot and the trailing int, float and double slots get id 0 and are unused.
    long __assignedId = collect313311(cursor, entity.getBoxId(), PUT_FLAG_COMPLETE,
        __id4, sectionId, __id5, learningObjectId, __id6, content, 0, null, __ID_createdDate, entity.getCreatedDate(), __ID_createdOnServer, entity.getCreatedOnServer() ? 1 : 0, __ID_editedOnServer, entity.getEditedOnServer() ? 1 : 0, __ID_deletedOnServer, entity.getDeletedOnServer() ? 1 : 0, __ID_deletedOnLocal, entity.getDeletedOnLocal() ? 1 : 0,
        0, 0, 0, 0.0F, 0, 0.0);
    // The id returned by the store is written back, so the entity holds its stored id after the
    // put.
    entity.setBoxId(__assignedId);
    return __assignedId;
  }

  public static final class Factory implements CursorFactory<Annotation> {
    @Override
    public Cursor<Annotation> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new AnnotationCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
