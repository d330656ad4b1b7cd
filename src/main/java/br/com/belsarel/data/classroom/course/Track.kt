/*
 * ObjectBox entity holding a string value under a key for one reference id. It carries creation
 * and modification times from Clock.now() and a sync flag that markSync() sets.
 */
package br.com.belsarel.data.classroom.course

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import time.Clock

@Entity
data class Track(
    @Id var boxId: Long = 0,
    var referenceId: String = "",
    var key: String = "",
    var description: String? = null,
    var value: String = "",
    var createdDate: Long = Clock.now(),
    var lastModifiedDate: Long = Clock.now(),
    @get:JvmName("isSync")
    var sync: Boolean = false

) {

    fun markSync() {
        sync = true
    }

    // Identity is defined by referenceId and key only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check means only another Track can ever compare equal.
        if (other?.javaClass != javaClass) return false

        other as Track

        if (referenceId != other.referenceId) return false
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so Tracks differing only in value, dates or sync
        // collide and collapse to one entry in hash sets.
        var result = referenceId.hashCode()
        result = 31 * result + key.hashCode()
        return result
    }
}
