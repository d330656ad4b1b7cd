/*
 * Holds a notification category's type, display name and icon URL as a flat ObjectBox entity.
 */
package br.com.belsarel.data.notification_center

import io.objectbox.annotation.Entity

@Entity
data class NotificationCategory(
    var boxId: Long = 0,
    val id: String = "",
    val categoryType: String = "",
    val categoryTypeName: String = "",
    val categoryIconURL: String = "",
)
