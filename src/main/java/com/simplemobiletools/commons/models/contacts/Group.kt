package com.simplemobiletools.commons.models.contacts

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Room generates the id when it is null; a supplied id is kept. Serializable lets a Group travel as an
 * Intent or Bundle extra.
 */
@Entity(tableName = "groups", indices = [Index(value = ["id"], unique = true)])
data class Group(

    @PrimaryKey(autoGenerate = true) val id: Long?,
    @ColumnInfo(name = "title") val title: String?,
    @ColumnInfo(name = "contacts_count") val contactsCount: Int = 0,

) : Serializable {

}
