/*
 * Persists one notification-center entry as an ObjectBox entity, linked through a to-one relation
 * to a NotificationModel.
 */
package br.com.belsarel.data.notification_center

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToOne

@Entity
data class Notification(
    var boxId: Long = 0,
    val id: String = "",
    val bell: Boolean = false,
    val title: String = "",
    val description: String = "",
    val image: String = "",
    val date: String? = null,
    val ctaMessage: String? = null,
    val ctaLink: String = "",
    val category: String = "",
    val read: Boolean = false
){
    /**
     * ObjectBox fills in this store handle so notificationModel can resolve, and Transient keeps
     * it out of storage.
     */
    @JvmField @Transient var __boxStore: BoxStore? = null
    /**
     * Without a Backlink annotation, this link is kept apart from NotificationModel.notifications.
     */
    val notificationModel : ToOne<NotificationModel> = ToOne(this, Notification_.notificationModel)
}
