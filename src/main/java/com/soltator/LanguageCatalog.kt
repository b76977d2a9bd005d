package com.soltator

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.Log
import app.locale2.LocaleProvider
import soltator.web.app.R
import java.util.LinkedHashMap
import java.util.Locale

object LanguageCatalog {
    val TAG = LanguageCatalog::class.java.name
    val deviceModels: List<String> = listOf("GT-S5360", "GT-S6802", "GT-S5830C", "GT-S5830I", "DROID2", "GLOBAL", "XT557",
            "Desire HD", "GT-I9000", "ADR6350", "Mi-One Plus", "SGH-T989", "GT-I9001", "GT-S5570", "XT621", "GT-S6102B", "GT-S6102")

    val regionCodes : List<String> = listOf("us", "lr", "uk", "gb")

    /**
     * Keys are either a bare language ("en") or language_REGION with an uppercase region
     * ("pt_BR"). getLanguageName looks ids up in that form.
     */
    val LANGUAGES : LinkedHashMap<String, Int> =
        linkedMapOf("en" to R.string.language_english,
                "fr_FR" to R.string.language_french,
                "de_DE" to R.string.language_german,
                "it_IT" to R.string.language_italian,
                "pt_BR" to R.string.language_portuguese_br,
                "pt_PT" to R.string.language_portuguese_pt,
                "es" to R.string.language_spanish,
                "ca_ES" to R.string.language_catalan,
                "tr" to R.string.language_turkish,
                "ro_RO" to R.string.language_romanian,
                "da_DK" to R.string.language_danish,
                "ja" to R.string.language_japanese,
                "nl_NL" to R.string.language_dutch,
                "zh_CN" to R.string.language_chinese,
                "zh_HK" to R.string.language_chinese_hk,
                "ru_RU" to R.string.language_russian,
                "sv_SE" to R.string.language_swedish,
                "pl" to R.string.language_polish)

    @JvmStatic
    fun getDeviceLanguage(): String {
        return try {
            val configuration = Resources.getSystem().configuration
            val localeList = configuration.locales
            // Only the first locale in the list is used.
            val locale = localeList[0]
            // A missing locale or empty language falls back to the default locale.
            val deviceLanguage = if (locale != null && !TextUtils.isEmpty(locale.language)) {
                if (TextUtils.isEmpty(locale.country)) locale.language else "${locale.language}_${locale.country}"
            } else {
                Locale.getDefault().language
            }
            convertLanguageCode(deviceLanguage)
        } catch (e: Exception) {
            // Any failure reading the system configuration is logged, and the default locale's
            // language is used instead.
            Log.e(TAG, "E : $e")
            convertLanguageCode(Locale.getDefault().language)
        }
    }

    /**
     * Reduces a locale code to the form the app stores: a language with one entry in LANGUAGES
     * is kept as the bare language ("fr_FR" and "fr" both give "fr"), while a language with several
     * entries keeps its region ("pt_BR" stays "pt_BR").
     */
    @JvmStatic
    fun convertLanguageCode(code: String): String {
        val language = code.substringBefore('_')
        val variants = LANGUAGES.keys.count { it.substringBefore('_') == language }
        return if (variants > 1 && code.contains('_')) code else language
    }

    /**
     * The app's current locale (LocaleProvider) in the form the "localeCode" setting stores.
     */
    @JvmStatic
    fun getCurrentLocale(): String = convertLanguageCode(LocaleProvider.getInstance().locale.toString())

    @JvmStatic
    fun getLanguageName(context: Context, languageId: String): String =
            (if (languageId.contains("_")) {
                // Only the first two parts are kept, so "pt_br" becomes "pt_BR".
                val vals = Regex("_").split(languageId).toTypedArray()
                val lan = vals[0]
                val region = vals[1]
                "${lan}_${region.uppercase(Locale.getDefault())}"
            } else {
                languageId
            }).let {
                // Ids that are not keys show the English name. For example, "pt" has no entry, so
                // English is returned.
                if (LANGUAGES.containsKey(it)) context.getString(LANGUAGES[it]!!)
                else context.getString(R.string.language_english)
            }

}
