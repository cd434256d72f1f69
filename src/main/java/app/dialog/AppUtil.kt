package app.dialog

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.ralterix.android.repository.network.api.model.UserInfo
import com.ralterix.hidden.ui.AddApplicationActivity
import com.xnxzmkj.xhide.R
import java.io.File

object AppUtil {

    /** Launcher alias picked in the set-icon dialog ("normal" = the plain launcher); applied on the next background. */
    var curComponent = ""

    var userInfo: UserInfo? = null

    /**
     * Splits around each + or - and folds left to right, e.g. "12+3-4" gives tokens 12,+,3,-,4 and
     * 11.0. Operands must be plain numbers.
     */
    fun calculateSum(equation: String): Double {
        // 使用正则表达式分割算数表达式
        val regex = "(?=[+-])|(?<=[+-])".toRegex()
        // Trailing empty tokens are dropped so they are not read as operands.
        val tokens = equation.split(regex).dropLastWhile { it.isEmpty() }.toTypedArray()

        // 计算算数表达式的结果
        // A leading sign, as in "-6.0+1", leaves the first token empty: it counts as 0.
        var result = if (tokens[0].isEmpty()) 0.0 else tokens[0].toDouble()
        var i = 1
        while (i < tokens.size) {
            val operator = tokens[i]
            val operand = tokens[i + 1].toDouble()
            when (operator) {
                "+" -> result += operand
                "-" -> result -= operand
            }
            // Tokens alternate operator, operand, so the loop steps two at a time.
            i += 2
        }

        return result
    }

    /**
     * Resolves ×, ÷ and % and returns the rest as text, e.g. "6÷4" gives "1.5", "50%" gives
     * "0.5" and "1+2×3" gives "1+6.0". A + or - after a number or % splits too, so that the
     * operands stay plain numbers; one after ×, ÷ or at the start is a sign.
     */
    fun calculateProductDivide(equation: String): String {
        // 使用正则表达式分割算数表达式
        val regex = "(?=[×÷%])|(?<=[×÷%])|(?<=[\\d.%])(?=[+-])|(?<=[\\d.%][+-])".toRegex()
        val tokens = equation.split(regex).dropLastWhile { it.isEmpty() }.toTypedArray()

        // 计算算数表达式的结果
        var i = 0
        while (i < tokens.size) {
            val operator = tokens[i]
            if (operator == "×" || operator == "÷" || operator == "%") {
                val prev = tokens[i - 1].toDouble()
                // % is postfix, so it has no right operand and only rescales the number before it.
                // Each result takes the slot of its last token, where a following × ÷ or % reads it.
                if (operator == "%") {
                    // Handle percentage operator
                    val percentage = prev * 0.01
                    tokens[i] = percentage.toString()
                    tokens[i - 1] = "" // Remove the previous token
                }else{
                    val next = tokens[i + 1].toDouble()

                    // Perform the product or divide operation
                    tokens[i + 1] = when (operator) {
                        "×" -> (prev * next).toString()
                        "÷" -> (prev / next).toString()
                        else -> tokens[i + 1] // If invalid operator, return the next token
                    }
                    // Remove processed operations and operators
                    tokens[i] = "" // Remove the operator
                    tokens[i - 1] = "" // Remove the previous token
                }

            }
            i++
        }

        // Cleared slots are empty strings, so joining closes the gaps, e.g. ["","","1.5"] becomes
        // "1.5".
        return TextUtils.join("", tokens)
    }

    val imageEngine = PrivacyManager

    /**
     * 获取应用程序图标
     * @param context 上下文对象
     * @param packageName 应用程序的包名
     * @return Drawable 应用程序的图标
     */
    fun getAppIcon(context: Context, packageName: String): Drawable? {
        return try {
            val packageManager = context.packageManager
            val applicationInfo = getAppInfo(context, packageName) ?: return null
            packageManager.getApplicationIcon(applicationInfo)
        } catch (e: PackageManager.NameNotFoundException) {
            // 如果应用程序不存在，则返回 null
            e.printStackTrace()
            null
        } catch (e: Exception) {
            // 处理其他异常
            e.printStackTrace()
            null
        }
    }

    fun getAppInfo(context: Context, packageName: String): ApplicationInfo? {
        return try {
            val packageManager = context.packageManager
            packageManager.getApplicationInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            // 如果应用程序不存在，则返回 null
            e.printStackTrace()
            null
        } catch (e: Exception) {
            // 处理其他异常
            e.printStackTrace()
            null
        }
    }

    /**
     * Lists apps with a launcher activity, excluding system apps and this app itself.
     */
    fun getLaunchableApps(context: AddApplicationActivity): ArrayList<ApplicationInfo> {
        val launchableApps = ArrayList<ApplicationInfo>()
        try {
            val intent = Intent(Intent.ACTION_MAIN, null)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)

            val packageManager = context.packageManager
            val activities = packageManager.queryIntentActivities(intent, 0)

            for (resolveInfo in activities) {
                val packageName = resolveInfo.activityInfo.packageName
                val applicationInfo = getAppInfo(context, packageName)
                // Skips null lookups, packages flagged FLAG_SYSTEM, and the caller's own package.
                if (applicationInfo != null && applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0 && context.packageName != applicationInfo.packageName) {
                    launchableApps.add(applicationInfo)
                }
            }
        } catch (e: Exception) {
            // 处理异常
            e.printStackTrace()
        }
        // On an exception, the apps collected before the failure are still returned.
        return launchableApps
    }


    /**
     * Writes the bundled QR code to the public Pictures folder as a quality-100 JPEG.
     */
    fun saveQrImage(context: FragmentActivity) {
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.img_dialog_contact_qrcode)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                // The millisecond timestamp keeps repeated saves from reusing a name.
                put(MediaStore.Images.Media.DISPLAY_NAME, "image_${System.currentTimeMillis()}.jpg")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                // IS_PENDING 1 keeps the entry hidden from other apps until the bytes are written.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
            val resolver = context.contentResolver
            // If insert returns null, nothing is written and no toast is shown.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            uri?.let {
                try {
                    resolver.openOutputStream(it)?.use { outputStream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    }
                    // Clearing first means the update only changes IS_PENDING, which publishes the
                    // image.
                    contentValues.clear()
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                    resolver.update(it, contentValues, null, null)
                    Toast.makeText(context, "图片已保存", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val file = File(directory, "Image_${System.currentTimeMillis()}.jpg")
            try {
                file.outputStream().use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    // The media scanner reads the file's own path.
                    intent.data = Uri.fromFile(file)
                    context.sendBroadcast(intent)
                    Toast.makeText(context, "图片已保存", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

}
