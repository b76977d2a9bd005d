package app.platform

import kotlin.internal.PlatformImplementations
import kotlin.random.FallbackThreadLocalRandom
import kotlin.random.Random
import app.random.ThreadLocalRandomSource

/**
 * Factory for creating random source strategies based on SDK version.
 */
open class SdkVersionFactory : PlatformImplementations() {
    /**
     * Creates the appropriate random source strategy based on Android SDK version.
     * Uses FallbackThreadLocalRandom for SDK < 24, otherwise ThreadLocalRandomSource
     * (also when the SDK version is unknown).
     *
     * @return Random strategy for the current Android version.
     */
    override fun defaultPlatformRandom(): Random {
        val sdkVersion = SdkVersion.sdkInt
        return if (sdkVersion != null && sdkVersion < 24) {
            FallbackThreadLocalRandom()
        } else {
            ThreadLocalRandomSource()
        }
    }

    /**
     * Object for accessing Android SDK version information using reflection.
     */
    object SdkVersion {
        /**
         * The current Android SDK version, read once via reflection, or null if unable to retrieve.
         */
        val sdkInt: Int? = try {
            // Reflection lets this run off Android. There the class is missing and the catch
            // yields null.
            val field = Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
            // SDK_INT is static, so the receiver passed is null.
            val value = field.get(null)
            when (value) {
                is Int -> if (value > 0) value else null
                else -> null
            }
        } catch (throwable: Throwable) {
            // Catching Throwable means linkage errors also give null and never break
            // initialization of this object.
            null
        }
    }
}
