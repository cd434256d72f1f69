package entity

import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/** One hidden app kept in table tb_hidden; [icon] and [appInfo] are filled at load time and not stored. */
@Entity(tableName = "tb_hidden")
class AddAppRecord(
    @ColumnInfo(name = "packageName")
    var packageName: String,
    @ColumnInfo(name = "name")
    var name: String,
    @ColumnInfo(name = "addTime")
    var addTime: Long,
) {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0

    @Ignore
    var icon: Drawable? = null

    @Ignore
    var appInfo: ApplicationInfo? = null
}
