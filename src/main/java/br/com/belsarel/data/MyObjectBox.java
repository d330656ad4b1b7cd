/*
 * Builds the ObjectBox model at runtime from the entity meta classes and hands out a store builder
 * that uses it. builder() passes the encoded model and every EntityInfo in ENTITIES to a
 * BoxStoreBuilder. getModel() walks ENTITIES in order, reads each meta class's public RelationInfo
 * fields by reflection to tell ToOne target-id properties from standalone ToMany relations, then
 * declares each entity's properties, indexes and relations. Every uid comes from uid(), so the
 * same ids give the same uids on every run, and the last entity, index and relation ids are
 * collected during the walk and written at the end.
 */
package br.com.belsarel.data;

import br.com.belsarel.data.annotation.Annotation_;
import br.com.belsarel.data.authentication.Authority_;
import br.com.belsarel.data.authentication.Role_;
import br.com.belsarel.data.authentication.UserAuthentication_;
import br.com.belsarel.data.authentication.UserAuthority_;
import br.com.belsarel.data.classroom.course.Course;
import br.com.belsarel.data.classroom.course.CourseDiscipline;
import br.com.belsarel.data.classroom.course.CourseDiscipline_;
import br.com.belsarel.data.classroom.course.CourseEnrollmentRole_;
import br.com.belsarel.data.classroom.course.Course_;
import br.com.belsarel.data.classroom.course.LearningObjectTracking_;
import br.com.belsarel.data.classroom.course.Track_;
import br.com.belsarel.data.classroom.course.assignments.AssignmentConfig_;
import br.com.belsarel.data.classroom.course.assignments.Assignment_;
import br.com.belsarel.data.classroom.course.discipline.DisciplineAssignmentConfig_;
import br.com.belsarel.data.classroom.course.discipline.DisciplineObjective_;
import br.com.belsarel.data.classroom.course.discipline.Discipline_;
import br.com.belsarel.data.classroom.course.discipline_project.DisciplineProjectAssignmentFile_;
import br.com.belsarel.data.classroom.course.internship.MandatoryInternship_;
import br.com.belsarel.data.classroom.course.learningunit.LearningUnitProject_;
import br.com.belsarel.data.classroom.course.learningunit.LearningUnit_;
import br.com.belsarel.data.classroom.course.simulator.Simulator_;
import br.com.belsarel.data.classroom.exam.AnswerSheetAnswer_;
import br.com.belsarel.data.classroom.exam.AnswerSheet_;
import br.com.belsarel.data.classroom.exam.ExamAnswer_;
import br.com.belsarel.data.classroom.exam.ExamQuestion_;
import br.com.belsarel.data.classroom.exam.Exam_;
import br.com.belsarel.data.classroom.grades.Attempt_;
import br.com.belsarel.data.classroom.grades.CourseLastDoneAssignment_;
import br.com.belsarel.data.classroom.grades.GradeDiscipline_;
import br.com.belsarel.data.classroom.grades.GradeLearningUnit_;
import br.com.belsarel.data.classroom.grades.GradingMethod_;
import br.com.belsarel.data.classroom.lesson.ContentFormulaAsset_;
import br.com.belsarel.data.classroom.lesson.ContentImageAsset_;
import br.com.belsarel.data.classroom.lesson.ContentTableAsset_;
import br.com.belsarel.data.classroom.lesson.ContentTextAsset_;
import br.com.belsarel.data.classroom.lesson.ContentVideoAsset_;
import br.com.belsarel.data.classroom.lesson.LearningObjectContentAsset_;
import br.com.belsarel.data.classroom.lesson.LearningObject_;
import br.com.belsarel.data.classroom.lesson.LessonExercise_;
import br.com.belsarel.data.classroom.lesson.LessonSection_;
import br.com.belsarel.data.notification_center.NotificationCategory_;
import br.com.belsarel.data.notification_center.NotificationModel_;
import br.com.belsarel.data.notification_center.Notification_;
import br.com.belsarel.data.user.User_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.EntityInfo;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.Property;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;
import io.objectbox.relation.RelationInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The ObjectBox model of the app's entities and the builder of its store, written by hand where
 * ObjectBox's annotation processor would generate them. The model is read from the meta classes
 * ({@code X_}), so its entity, property and relation ids are the ones the cursors write under.
 */
public final class MyObjectBox {

    /** Every entity, in model order. */
    static final EntityInfo<?>[] ENTITIES = {
            Annotation_.__INSTANCE, Authority_.__INSTANCE, Role_.__INSTANCE, UserAuthentication_.__INSTANCE,
            UserAuthority_.__INSTANCE, Course_.__INSTANCE, CourseDiscipline_.__INSTANCE, CourseEnrollmentRole_.__INSTANCE,
            LearningObjectTracking_.__INSTANCE, Track_.__INSTANCE, Assignment_.__INSTANCE, AssignmentConfig_.__INSTANCE,
            Discipline_.__INSTANCE, DisciplineAssignmentConfig_.__INSTANCE, DisciplineObjective_.__INSTANCE, DisciplineProjectAssignmentFile_.__INSTANCE,
            MandatoryInternship_.__INSTANCE, LearningUnit_.__INSTANCE, LearningUnitProject_.__INSTANCE, Simulator_.__INSTANCE,
            AnswerSheet_.__INSTANCE, AnswerSheetAnswer_.__INSTANCE, Exam_.__INSTANCE, ExamAnswer_.__INSTANCE,
            ExamQuestion_.__INSTANCE, Attempt_.__INSTANCE, CourseLastDoneAssignment_.__INSTANCE, GradeDiscipline_.__INSTANCE,
            GradeLearningUnit_.__INSTANCE, GradingMethod_.__INSTANCE, ContentFormulaAsset_.__INSTANCE, ContentImageAsset_.__INSTANCE,
            ContentTableAsset_.__INSTANCE, ContentTextAsset_.__INSTANCE, ContentVideoAsset_.__INSTANCE, LearningObject_.__INSTANCE,
            LearningObjectContentAsset_.__INSTANCE, LessonExercise_.__INSTANCE, LessonSection_.__INSTANCE, Notification_.__INSTANCE,
            NotificationCategory_.__INSTANCE, NotificationModel_.__INSTANCE, User_.__INSTANCE
    };

    /** Entities whose ids are set by the app (@Id(assignable = true)). */
    private static final Set<Class<?>> ASSIGNABLE_IDS = Set.of(Course.class, CourseDiscipline.class);

    /**
     * Holds only static members.
     */
    private MyObjectBox() {
    }

    public static BoxStoreBuilder builder() {
        // The model bytes go first; each EntityInfo is then registered so the store knows its
        // class, cursor factory and id getter.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        for (EntityInfo<?> info : ENTITIES) {
            builder.entity(info);
        }
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder model = new ModelBuilder();
        // Running maxima across all entities; index ids are handed out one per ToOne, so
        // lastIndexId also counts the ToOne relations.
        int lastEntityId = 0, lastIndexId = 0, lastRelationId = 0;
        for (EntityInfo<?> info : ENTITIES) {
            int entityId = info.getEntityId();
            lastEntityId = Math.max(lastEntityId, entityId);
            // ToOne relations by their target id property, and the standalone ToMany relations.
            Map<Property<?>, String> toOneNames = new HashMap<>();
            Map<Property<?>, EntityInfo<?>> toOneTargets = new HashMap<>();
            List<RelationInfo<?, ?>> toMany = new ArrayList<>();
            // getFields lists public fields, the static meta fields included, in no guaranteed
            // order; the ToMany sort below makes the relation order independent of it.
            for (Field field : info.getClass().getFields()) {
                if (field.getType() != RelationInfo.class) continue;
                // The meta fields are static, so get reads them with a null instance.
                RelationInfo<?, ?> relation = (RelationInfo<?, ?>) get(field);
                // A relation with a ToOne getter is a ToOne; one without it counts as a standalone
                // ToMany only with a nonzero relation id, and others are ignored.
                if (relation.toOneGetter != null) {
                    // Keyed by the target id property so the property loop can recognise it; the
                    // field name becomes the relation name in the model.
                    toOneNames.put(relation.targetIdProperty, field.getName());
                    toOneTargets.put(relation.targetIdProperty, relation.targetInfo);
                } else if (relation.relationId != 0) {
                    toMany.add(relation);
                }
            }
            // The last property id is the highest id, not the count: Annotation has 13 properties
            // with ids up to 15, so its last property id is 15.
            int lastPropertyId = 0;
            for (Property<?> property : info.getAllProperties()) {
                lastPropertyId = Math.max(lastPropertyId, property.id);
            }
            EntityBuilder entity = model.entity(info.getDbName());
            // The last-property uid equals the uid that property gets in the loop below, since
            // both use uid(2, entityId, property id).
            entity.id(entityId, uid(1, entityId, 0)).lastPropertyId(lastPropertyId, uid(2, entityId, lastPropertyId));
            // The store creates objects through their no-argument constructor.
            entity.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
            for (Property<?> property : info.getAllProperties()) {
                long propertyUid = uid(2, entityId, property.id);
                EntityInfo<?> target = toOneTargets.get(property);
                // A ToOne target id becomes a relation property naming the target entity's db
                // name, virtual and indexed, with zeros, meaning no target, left out of the index.
                if (target != null) {
                    // Index ids are shared across all entities and follow ENTITIES order and then
                    // property order, so reordering either renumbers later indexes.
                    lastIndexId++;
                    entity.property(property.dbName, target.getDbName(), toOneNames.get(property), PropertyType.Relation)
                            .id(property.id, propertyUid)
                            .flags(PropertyFlags.NOT_NULL | PropertyFlags.VIRTUAL | PropertyFlags.INDEXED
                                    | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO)
                            .indexId(lastIndexId, uid(3, lastIndexId, 0));
                } else {
                    // Other properties get their ObjectBox type from type() and their flags from
                    // flags().
                    entity.property(property.dbName, type(property.type)).id(property.id, propertyUid).flags(flags(info, property));
                }
            }
            // Sorted by relation id so relations are declared in the same order on every run.
            toMany.sort(Comparator.comparingInt(relation -> relation.relationId));
            for (RelationInfo<?, ?> relation : toMany) {
                lastRelationId = Math.max(lastRelationId, relation.relationId);
                int targetId = relation.targetInfo.getEntityId();
                // Named after its meta field and tied to the target through the target's entity id
                // and entity uid.
                entity.relation(relationName(info, relation), relation.relationId, uid(4, relation.relationId, 0),
                        targetId, uid(1, targetId, 0));
            }
            entity.entityDone();
        }
        // Model-wide last ids are the maxima seen; with no ToOne or no ToMany at all, the index or
        // relation value stays 0.
        model.lastEntityId(lastEntityId, uid(1, lastEntityId, 0));
        model.lastIndexId(lastIndexId, uid(3, lastIndexId, 0));
        model.lastRelationId(lastRelationId, uid(4, lastRelationId, 0));
        return model.build();
    }

    /** Unique, stable uid of an entity (1), property (2), index (3) or relation (4). */
    private static long uid(int kind, int id, int subId) {
        // kind is shifted to bit 40, id to bit 20, and subId fills the low 20 bits, all OR-ed with
        // a fixed constant; ids and subIds below 2^20 keep the parts from overlapping. For example
        // uid(2, 1, 15), the property with id 15 of entity 1, sets the kind, id and subId parts to
        // 2, 1 and 15.
        return 0x1B5E_0000_0000_0000L | ((long) kind << 40) | ((long) id << 20) | subId;
    }

    /**
     * Maps a field's Java class, primitive or boxed, to its ObjectBox property type.
     */
    private static int type(Class<?> type) {
        if (type == long.class || type == Long.class) return PropertyType.Long;
        if (type == int.class || type == Integer.class) return PropertyType.Int;
        if (type == boolean.class || type == Boolean.class) return PropertyType.Bool;
        if (type == float.class || type == Float.class) return PropertyType.Float;
        if (type == double.class || type == Double.class) return PropertyType.Double;
        if (type == Date.class) return PropertyType.Date;
        if (type == String.class) return PropertyType.String;
        // Any other type, for example byte[] or an enum, stops the model build with this
        // exception.
        throw new IllegalArgumentException("No ObjectBox type for " + type);
    }

    private static int flags(EntityInfo<?> info, Property<?> property) {
        if (property.isId) {
            // Only Course and CourseDiscipline get ID_SELF_ASSIGNABLE; other entities' ids are
            // given by the store.
            return ASSIGNABLE_IDS.contains(info.getEntityClass())
                    ? PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE : PropertyFlags.ID;
        }
        // A primitive field cannot hold null.
        if (property.type.isPrimitive()) return PropertyFlags.NOT_NULL;
        // Boxed numbers are fields of wrapper type (Kotlin Int?, Long?...).
        return property.type == String.class || property.type == Date.class ? 0 : PropertyFlags.NON_PRIMITIVE_TYPE;
    }

    /**
     * Matches by identity against each public meta field; a relation held by none of them throws.
     */
    private static String relationName(EntityInfo<?> info, RelationInfo<?, ?> relation) {
        for (Field field : info.getClass().getFields()) {
            if (get(field) == relation) return field.getName();
        }
        throw new IllegalStateException("Relation not found in " + info.getEntityName());
    }

    /**
     * Reads a static field; a reflective access failure is rethrown unchecked.
     */
    private static Object get(Field field) {
        try {
            return field.get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
