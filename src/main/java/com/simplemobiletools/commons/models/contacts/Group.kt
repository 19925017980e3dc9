package com.simplemobiletools.commons.models.contacts

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Room never generates the id, so callers must supply it. Serializable lets a Group travel as an
 * Intent or Bundle extra.
 */
@Entity(tableName = "groups", indices = [Index(value = ["id"], unique = true)])
data class Group(

    @PrimaryKey(autoGenerate = false) val id: Long?,
    @ColumnInfo(name = "title") val title: String?,
    @ColumnInfo(name = "contacts_count") val contactsCount: Int = 0,

) : Serializable {

}
