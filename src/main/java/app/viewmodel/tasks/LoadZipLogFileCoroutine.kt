/*
 * Builds a support archive. It writes a text file of device and user details into filesDir,
 * prepares cacheDir/SoltatorLog/zip, and writes SupportLog.zip holding that file and a copy of the
 * database. Finally it posts the zip's File to exportedFile. Errors in each stage are logged and
 * do not stop later stages, so the archive can end up partial.
 */
package app.viewmodel.tasks

import android.os.Build
import android.util.Log
import app.core.DatabaseHelper
import com.soltator.CoreApplication
import com.soltator.viewModels.AboutViewModel
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.util.zip.ZipOutputStream

class LoadZipLogFileCoroutine(private val viewModel: AboutViewModel) {

    fun run() {

        var file: File? = null
        var dbCopy: File? = null

        //Create basic information file
        file = File(viewModel.application.filesDir, "basic_bug_data.txt")
        var writer: FileWriter? = null
        val brand = Build.BRAND
        val model = Build.MODEL
        val device = Build.DEVICE
        val buildVersion = Build.VERSION.RELEASE
        val deviceFullName = "$brand $model $device $buildVersion"
        val userId = CoreApplication.getUserId()
        try {
            // Passing false makes FileWriter truncate the file, so each run replaces the previous
            // details instead of appending to them.
            writer = FileWriter(file, false)
            writer.write("app_platform: android\n")
            writer.write("app_version: 2022.42.0\n")
            writer.write("app_phone: $deviceFullName\n")
            writer.write("build_version: $buildVersion\n")
            writer.write("uuid: " + CoreApplication.getDeviceUuid(viewModel.sharedPreferences) + "\n")
            writer.write("model: $model\n")
            writer.write("sdk_int: " + Build.VERSION.SDK_INT + "\n")
            writer.write("user_id: $userId\n")
        } catch (e: IOException) {
            // A write error leaves a partial or empty details file, which is still handed to
            // addFileToZip below.
            Log.e(viewModel.logTag, "Exception while creating a basic bug data file: $e")
        } finally {
            try {
                writer?.close()
            } catch (e1: IOException) {
                Log.e(viewModel.logTag, "Exception while closing file: $e1")
            }
        }

        //Create folder for error logs
        val parent = File(viewModel.application.cacheDir.absolutePath, "SoltatorLog")
        if (!parent.exists()) {
            // The result of mkdirs is not checked. If a folder is missing, createNewFile below
            // throws an IOException, which the outer catch logs.
            parent.mkdirs()
        }
        var zipFilePath: File? = null
        try {
            val zippedLogFolder = File(parent, "zip")
            if (!zippedLogFolder.exists()) {
                zippedLogFolder.mkdirs()
            }
            zipFilePath = File(zippedLogFolder, "SupportLog.zip")
            if (!zipFilePath.exists()) {
                zipFilePath.createNewFile()
            }
            // FileOutputStream truncates an existing SupportLog.zip, so the archive holds only
            // this run's entries.
            val zipOutputStream =
                ZipOutputStream(
                    BufferedOutputStream(
                        FileOutputStream(zipFilePath)
                    )
                )
            try {
                viewModel.addFileToZip(zipOutputStream, file)
                // The database copy has its own try, so a failed copy or add still leaves the
                // details file in the archive.
                try {
                    dbCopy = DatabaseHelper.copyDatabase(viewModel.application,"soltator-db", "soltator.db" )
                    viewModel.addFileToZip(zipOutputStream, dbCopy)
                } catch (e: Exception) {
                    Log.e(viewModel.logTag, "Exception", e)
                }
            } finally {
                // Closed in finally so a failure adding the info file still releases the stream.
                zipOutputStream.close()
            }
        } catch (e: Exception) {
            Log.e(viewModel.logTag, "Exception", e)
        }
        // Posted whether or not zipping succeeded, so observers may receive a path to an
        // incomplete or empty archive.
        viewModel.exportedFile.postValue(zipFilePath)

    }

}
