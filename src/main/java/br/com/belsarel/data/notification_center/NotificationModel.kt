/*
 * Groups notifications under a model id and bell flag, and stores its members through an ObjectBox
 * to-many relation.
 */
package br.com.belsarel.data.notification_center

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToMany

@Entity
data class NotificationModel(
    var boxId: Long = 0,
    var notificationModelId: String = "",
    val bell: Boolean = false,
){
    @JvmField @Transient var __boxStore: BoxStore? = null
    /**
     * Without a Backlink annotation, this link is kept apart from each Notification's
     * notificationModel.
     */
    val notifications : ToMany<Notification> = ToMany(this, NotificationModel_.notifications)
}
