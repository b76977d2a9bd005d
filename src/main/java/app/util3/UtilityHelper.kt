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
 * Each interface method works from the mode passed in, and only b() and maxMode() branch on it: 7
 * selects the digit-pair path, any other value the packing path.
 */
class UtilityHelper : q6.c_2, y7.r_2, ie.c_2, SQLiteDatabaseHook, hk.a_2 {

  val mode: Int

  constructor(mode: Int) {
    this.mode = mode
  }

  constructor() {
    // The no-argument constructor always throws, so every instance needs an explicit mode.
    throw NullPointerException()
  }

  override fun a(bitmap: Bitmap, bitmap1: Bitmap) {

  }

  override fun postKey(database: SQLiteDatabase) {
    database.rawExecSQL("PRAGMA cipher_migrate")
  }

  override fun preKey(database: SQLiteDatabase) {}

  override fun f(context: Context, bitmap: Bitmap, f: Float): Boolean {
    return false
  }

  override fun release() {
  }

  override fun d(gson: Gson): String {
    return gson.toJson(this)
  }

  override fun c(pod: String?, gson: Gson?, value: Int): bk.h_2 {
    val builder = bk.h_2.a_2()
    val url = e(pod)
    builder.a.g(url)
    builder.a.a("Accept", "application/json; charset=utf-8")
    builder.a.a("x-rendavan-api-version", "43")
    builder.a.a("x-rendavan-affinity", "null")
    builder.a.d("GET", null)
    return bk.h_2(builder)
  }

  override fun b(context: ie.d_2) {
    when (mode) {
      7 -> {
        // Count the consecutive digits starting at the current position
        val message = context.a
        var pos = context.f
        val length = message.length
        var digitCount = 0
        if (pos < length) {
          var ch = message[pos]
          // The scan stops at the first non-digit or at the end of the message; a run of one digit
          // does not take the pair path.
          while (ch in '0'..'9' && pos < length) {
            digitCount++
            if (++pos < length) {
              ch = message[pos]
            }
          }
        }
        if (digitCount >= 2) {
          // Two consecutive digits are packed into one codeword
          val digit1 = context.a[context.f]
          val digit2 = context.a[context.f + 1]
          if (digit1 !in '0'..'9' || digit2 !in '0'..'9') {
            throw IllegalArgumentException("not digits: $digit1$digit2")
          }
          // The pair is stored as its value plus 130, so "07" becomes char 137 and "99" becomes
          // 229.
          context.e(((digit1 - '0') * 10 + (digit2 - '0') + 130).toChar())
          context.f += 2
        } else {
          var c = context.b()
          // A look-ahead result other than maxMode() (0 here) means another mode is cheaper; a
          // latch char is written and the mode is switched in place of this character.
          val newMode = bm.b_2.R(context.f, maxMode(), context.a)
          if (newMode != maxMode()) {
            when (newMode) {
              1 -> {
                context.e('\u00e6')
                context.g = 1
              }
              2 -> {
                context.e('\u00ef')
                context.g = 2
              }
              3 -> {
                context.e('\u00ee')
                context.g = 3
              }
              4 -> {
                context.e('\u00f0')
                context.g = 4
              }
              5 -> {
                context.e('\u00e7')
                context.g = 5
              }
              else -> throw IllegalStateException("Illegal mode: $newMode")
            }
          } else if (bm.b_2.O(c.toChar())) {
            context.e('\u00eb')
            // Values of 128 and above get a prefix char and then drop to the low range, so 200 is
            // written as the prefix followed by char 73 (72 + 1).
            c -= 128
            context.e((c + 1).toChar())
            context.f++
          } else {
            context.e((c + 1).toChar())
            context.f++
          }
        }
      }

      else -> {
        val buffer = StringBuilder()

        while (context.c()) {
          var c = context.b()
          // Chars 32..63 are stored as they are, and 64..94 are lowered by 64, so every stored
          // value fits in 6 bits.
          if (c in 32..63) {
            buffer.append(c.toChar())
          } else {
            if (c < 64 || c > 94) {
              // Any char outside 32..94 cannot be stored in this mode, so the call ends in an
              // exception.
              bm.b_2.M(c.toChar())
              throw NullPointerException()
            }
            c -= 64
            buffer.append(c.toChar())
          }
          context.f++
          if (buffer.length < 4) {
            continue
          }
          // Every full group of four 6-bit values is written out as three chars.
          val ans = unpackChars(buffer)
          context.e.append(ans)
          buffer.delete(0, 4)

          // Leave this mode when the look-ahead picks another one
          if (bm.b_2.R(context.f, maxMode(), context.a) != maxMode()) {
            context.g = 0
            break
          }
        }

        // Flush
        buffer.append(31.toChar())
        try {
          val count = buffer.length
          if (count == 0) {
            return
          }
          if (count == 1) {
            context.d(context.a())
            var remaining = context.h.b - context.a()
            val prevChars = context.a.length - context.i - context.f
            if (prevChars > remaining) {
              context.d(context.a() + 1)
              remaining = context.h.b - context.a()
            }
            // With at most two symbols left and room for the remaining input, the mode is left
            // without writing anything more.
            if (prevChars <= remaining && remaining <= 2) {
              return
            }
          }
          if (count > 4) {
            throw IllegalStateException("Count must not exceed 4")
          }
          val newMode = count - 1
          val ans = unpackChars(buffer)
          // If input is used up and no more than two values are buffered, the chars are rolled
          // back unless at least three symbols of room remain.
          var restartLatch = !context.c() && newMode <= 2
          if (newMode <= 2) {
            context.d(context.a() + newMode)
            if (context.h.b - context.a() >= 3) {
              context.d(context.a() + ans.length)
              restartLatch = false
            }
          }

          // Decide whether to roll back the remaining characters or write them out.
          if (restartLatch) {
            context.h = null
            // Rolling back moves the position back by newMode chars, so those chars are encoded
            // again under another mode.
            context.f -= newMode
          } else {
            context.e.append(ans)
          }
        } finally {
          // The mode is always reset to 0 on every exit, including early returns and thrown
          // exceptions.
          context.g = 0
        }
      }
    }
  }

  fun maxMode(): Int {
    return when (mode) {
      // maxMode() is the value the look-ahead must return for the current mode to be kept.
      7 -> 0
      else -> 4
    }
  }

  override fun e(pod: String?): String {
    return java.lang.String.format(
      "https://%s/chat/rest/%s",
      Objects.requireNonNull(pod, "RendaVan Pod must not be null"),
      "System/SessionId"
    )
  }

  override fun g(status: Status): Exception {
    // Status code 8 maps to jb.f_2 and every other code maps to jb.b_2. The status message is used
    // when present, otherwise the code's name.
    if (status.b == 8) {
      return jb.f_2(
        if (status.c != null) status.c
        else com.google.android.gms.common.api.CommonStatusCodes.getStatusCodeString(
          status.b
        )
      )
    }
    return jb.b_2(
      if (status.c != null) status.c
      else com.google.android.gms.common.api.CommonStatusCodes.getStatusCodeString(status.b)
    )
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
      // A positive factor moves the channel toward 255 and a negative one toward 0. For example,
      // 100 with 0.5 gives 178 (177.5 rounded), and with -0.5 gives 50.
      val sign = if (factor > 0) 255 else 0
      val result = channelString * (1 - Math.abs(factor)) + Math.abs(factor) * sign
      return Math.round(result).toInt()
    }

    @JvmStatic
    fun relativeLuminance(string: String): Double {
      val rgb = parseHexColor(string)
      val rgbsC = ArrayList<Double>()
      for (color in rgb) {
        val colorSrgb = color.toDouble() / 255.0
        // These are the sRGB transfer curve and the Rec. 709 weights, so white gives 1.0 and black
        // gives 0.0.
        val colorLinear = if (colorSrgb <= 0.03938) colorSrgb / 12.92 else Math.pow((colorSrgb + 0.055) / 1.055, 2.4)
        rgbsC.add(colorLinear)
      }
      return rgbsC[0] * 0.2126 + rgbsC[1] * 0.7152 + rgbsC[2] * 0.0722
    }

    @JvmStatic
    fun parseHexColor(string: String): ArrayList<Int> {
      // "#abc" is expanded to "#aabbcc". Strings of any length other than 4 or 7 get "00"
      // appended, so "#aabb" reads as blue 0.
      return if (string.length == 4) {
        val r = Integer.parseInt(string.substring(1, 2) + string.substring(1, 2), 16)
        val g = Integer.parseInt(string.substring(2, 3) + string.substring(2, 3), 16)
        val b = Integer.parseInt(string.substring(3, 4) + string.substring(3, 4), 16)
        arrayListOf(r, g, b)
      } else {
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
      // Single-digit hex values are left-padded with 0, so 10 becomes "0a" and each channel is
      // always two digits.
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
      val c2 = if (length >= 2) builder[1].toInt() else 0
      val c3 = if (length >= 3) builder[2].toInt() else 0
      val c4 = if (length >= 4) builder[3].toInt() else 0

      // Pack four 6-bit values into 24 bits
      val v = (builder[0].toInt() shl 18) +
        (c2 shl 12) +
        (c3 shl 6) +
        c4

      val b1: Char = (v shr 16 and 0xFF).toChar()
      val b2: Char = (v shr 8 and 0xFF).toChar()
      val b3: Char = (v and 0xFF).toChar()

      val str = StringBuilder(3)
      str.append(b1)
      // if length is a single char, only the first one is added.
      if (length >= 2) str.append(b2)
      if (length >= 3) str.append(b3)
      return str.toString()
    }

    @JvmStatic
    fun hashedFileName(url: String): String {
      val nameLocation = url.lastIndexOf('.')
      val slashLocation = url.lastIndexOf('/')
      var extension = ""
      // An extension is kept only if the last dot falls after the last slash and is followed by at
      // most five chars. So "a/b.png" keeps "png", while "a.b/c" and "x.jpeg2" keep none.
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
          sb.append(String.format("%02x", bytes[i]))
        }
      } catch (e: NoSuchAlgorithmException) {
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
      // A null or empty list gives "". Items are joined as they are, so a comma inside an item is
      // not escaped.
      if (productList == null || productList.size == 0) return ""
      val stringBuilder = StringBuilder(productList[0])
      for (i in 1 until productList.size) {
        stringBuilder.append(",")
        stringBuilder.append(productList[i])
      }
      return stringBuilder.toString()
    }

    @JvmStatic
    fun utf8Charset(): Charset {
      // The default charset is the fallback value if UTF-8 cannot be looked up.
      var charset = Charset.defaultCharset()
      try {
        charset = Charset.forName("UTF-8")
      } catch (ex: Exception) {
        cv.a_2.c("UTF-8 charset not available")
      }
      return charset
    }
  }
}
