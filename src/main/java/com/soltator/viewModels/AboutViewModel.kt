/*
 * Holds the about screen's export state and writes single files into an open zip stream.
 * addFileToZip takes a zip stream the caller opened, adds one entry named after the file and
 * copies the file's bytes into it in 2048-byte chunks. The caller closes and finishes the stream
 * afterwards.
 */
package com.soltator.viewModels

import android.app.Application
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.viewmodel.tasks.WineryDetailsResult
import com.soltator.retrofit.SoltatorGoRestInterface
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class AboutViewModel(
    internal val application: Application,
    val api: SoltatorGoRestInterface,
    val sharedPreferences: SharedPreferences
) : AndroidViewModel(application) {
    val logTag: String = "AboutViewModel"

    val exportedFile = MutableLiveData<File>()

    val exportState = MutableLiveData<WineryDetailsResult>()

    /**
     * Null paths, directories and missing files are skipped. Any other failure, including a null
     * stream (the !! throws), is logged and not rethrown, so the caller gets no signal.
     */
    fun addFileToZip(zipOutputStream: ZipOutputStream?, file: File?) {
        val buffer = ByteArray(2048)
        var origin: BufferedInputStream? = null
        if (file == null || !file.isFile) {
            return
        }
        try {
            val fileInputStream = FileInputStream(file)
            origin = BufferedInputStream(fileInputStream, 2048)
            val zipEntry = ZipEntry(file.name)
            zipOutputStream!!.putNextEntry(zipEntry)
            while (true) {
                val count = origin.read(buffer, 0, 2048)
                if (count == -1) {
                    break
                }
                zipOutputStream.write(buffer, 0, count)
            }
        } catch (e: Exception) {
            Log.e(logTag, "Exception", e)
        } finally {
            try {
                // Only the input side is closed here, so the zip stream stays open for further
                // entries.
                origin?.close()
            } catch (e: IOException) {
                Log.e(logTag, "IOException", e)
            }
        }
    }
}
