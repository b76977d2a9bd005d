package app.util3

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.google.android.gms.common.api.Status
import com.google.gson.Gson
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Objects
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteDatabaseHook

/**
 * Only maxMode() branches on the mode passed in: 7 gives 0, any other value 4.
 */
class UtilityHelper(val mode: Int) : SQLiteDatabaseHook {

  constructor() : this(0) {
    throw NullPointerException()
  }

  override fun postKey(database: SQLiteDatabase) {
    // Runs after the key is applied, so the migration acts on the keyed database.
    database.rawExecSQL("PRAGMA cipher_migrate")
  }

  override fun preKey(database: SQLiteDatabase) {}

  fun maxMode(): Int {
    return when (mode) {
      7 -> 0
      else -> 4
    }
  }

  companion object {

    /**
     * Scale a color channel by a factor.
     *
     * @param channelString The color channel value within [0, 255].
     * @param factor        The scaling factor in the range [-1,1].
     * @return The adjusted color channel value within [0, 255].
     */
    @JvmStatic
    fun scaleChannel(channelString: Int, factor: Double): Int {
      // Positive factors blend toward 255 and negative ones toward 0. For example, 100 with 0.5
      // gives 50 + 127.5 = 177.5, which rounds to 178, while 100 with -0.5 gives 50.
      val sign = if (factor > 0) 255 else 0
      val result = channelString * (1 - Math.abs(factor)) + Math.abs(factor) * sign
      return Math.round(result).toInt()
    }

    @JvmStatic
    fun relativeLuminance(string: String): Double {
      // Indices 0, 1 and 2 of the parsed list are red, green and blue, and each is linearised from
      // 0..255 before weighting.
      val rgb = parseHexColor(string)
      val rgbsC = ArrayList<Double>()
      for (color in rgb) {
        val colorSrgb = color.toDouble() / 255.0
        val colorLinear = if (colorSrgb <= 0.03938) colorSrgb / 12.92 else Math.pow((colorSrgb + 0.055) / 1.055, 2.4)
        rgbsC.add(colorLinear)
      }
      // The weights sum to 1, so "#ffffff" gives 1.0 and "#000000" gives 0.0.
      return rgbsC[0] * 0.2126 + rgbsC[1] * 0.7152 + rgbsC[2] * 0.0722
    }

    @JvmStatic
    fun parseHexColor(string: String): ArrayList<Int> {
      // A 4-character string such as "#abc" is shorthand in which each digit is doubled, giving
      // aa, bb and cc. The first character is skipped and never checked.
      return if (string.length == 4) {
        val r = Integer.parseInt(string.substring(1, 2) + string.substring(1, 2), 16)
        val g = Integer.parseInt(string.substring(2, 3) + string.substring(2, 3), 16)
        val b = Integer.parseInt(string.substring(3, 4) + string.substring(3, 4), 16)
        arrayListOf(r, g, b)
      } else {
        // Any length other than 7 gets "00" appended, so "#abcd" becomes "#abcd00" and parses as
        // ab, cd, 00. Strings shorter than 5 still throw in substring, and non-hex digits throw
        // NumberFormatException.
        val default = when (string.length) {
          7 -> string
          else -> "${string}00"
        }
        val r = Integer.parseInt(default.substring(1, 3), 16)
        val g = Integer.parseInt(default.substring(3, 5), 16)
        val b = Integer.parseInt(default.substring(5, 7), 16)
        arrayListOf(r, g, b)
      }
    }

    @JvmStatic
    fun toHexColor(rgb: ArrayList<Int>, factor: Double): String {
      // Single hex digits are left-padded, so a channel in 0..255 always takes two characters; for
      // example, 10 becomes "0a".
      val r = Integer.toHexString(scaleChannel(rgb[0], factor)).let { if (it.length == 1) "0$it" else it }
      val g = Integer.toHexString(scaleChannel(rgb[1], factor)).let { if (it.length == 1) "0$it" else it }
      val b = Integer.toHexString(scaleChannel(rgb[2], factor)).let { if (it.length == 1) "0$it" else it }
      return "#${r}${g}${b}"
    }

    @JvmStatic
    fun unpackChars(builder: StringBuilder): String {
      // c1 always exists
      val length = builder.length - 0
      if (length == 0) {
        throw IllegalStateException("StringBuilder must not be empty")
      }
      // Missing chars count as 0. Char codes are added without masking, so the four fields stay
      // apart only when each code is below 64.
      val c2 = if (length >= 2) builder[1].toInt() else 0
      val c3 = if (length >= 3) builder[2].toInt() else 0
      val c4 = if (length >= 4) builder[3].toInt() else 0

      // Pack four 6-bit values into 24 bits
      val v = (builder[0].toInt() shl 18) +
        (c2 shl 12) +
        (c3 shl 6) +
        c4

      // Worked example: codes 1 and 2 give v = 262144 + 8192 = 270336, so b1 has code 4 and b2 has
      // code 32.
      val b1: Char = (v shr 16 and 0xFF).toChar()
      val b2: Char = (v shr 8 and 0xFF).toChar()
      val b3: Char = (v and 0xFF).toChar()

      val str = StringBuilder(3)
      str.append(b1)
      // if length is a single char, only the first one is added.
      if (length >= 2) str.append(b2)
      // Three or four input chars both yield three output chars.
      if (length >= 3) str.append(b3)
      return str.toString()
    }

    @JvmStatic
    fun hashedFileName(url: String): String {
      // An extension is kept only when the last dot comes after the last slash and at most four
      // characters follow it. "a/b.jpeg" keeps "jpeg", while "a/b.webpx" keeps none.
      val nameLocation = url.lastIndexOf('.')
      val slashLocation = url.lastIndexOf('/')
      var extension = ""
      if (nameLocation != -1 && nameLocation > slashLocation) {
        val supportedImageExtensionLength = 2 + 4
        if (nameLocation + supportedImageExtensionLength > url.length) {
          extension = url.substring(nameLocation + 1, url.length)
        }
      }
      val sb = StringBuffer()
      try {
        // Create MessageDigest instance for MD5
        val md = MessageDigest.getInstance("MD5")
        // Get the hash's bytes
        val bytes = md.digest(url.toByteArray(Charset.defaultCharset()))
        // Convert it to hexadecimal format
        for (i in bytes.indices) {
          // %02x writes each byte as two lowercase hex digits, so the 16-byte digest becomes a
          // 32-character name.
          sb.append(String.format("%02x", bytes[i]))
        }
      } catch (e: NoSuchAlgorithmException) {
        // Rethrown as an unchecked exception, so callers need no checked handling.
        throw IllegalStateException(e)
      }
      var path = sb.toString()
      if (!TextUtils.isEmpty(extension)) {
        path += ".$extension"
      }
      return path
    }

    @JvmStatic
    fun com.tinder.scarlet.Lifecycle.State.isEquivalentTo(other: com.tinder.scarlet.Lifecycle.State): Boolean {
      // Two Stopped values count as equivalent even when they are not equal; all other values must be
      // equal.
      return this == other || this is com.tinder.scarlet.Lifecycle.State.Stopped && other is com.tinder.scarlet.Lifecycle.State.Stopped
    }

    @JvmStatic
    fun joinWithComma(productList: List<String>?): String {
      // Null and empty lists both return an empty string. Items are joined without spaces, so
      // ["a","b"] gives "a,b".
      if (productList == null || productList.size == 0) return ""
      val stringBuilder = StringBuilder(productList[0])
      for (i in 1 until productList.size) {
        stringBuilder.append(",")
        stringBuilder.append(productList[i])
      }
      return stringBuilder.toString()
    }
  }
}
