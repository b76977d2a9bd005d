/*
 * Lets the user take a photo or pick one from the media store in a tabbed pager, then sends it to
 * CropPhotoActivity and hands the crop result back to the caller. onFileReady (camera) and
 * onMediaSelected (gallery) build the same crop intent, copying the aspect ratio and FROM_SCREEN
 * from the launch intent. cropLauncher relays a RESULT_OK crop and closes. Permissions travel
 * through the view model's LiveData: missing ones are posted to photoUrls, which triggers the
 * request. Grants become Success events, which are re-checked and reposted as Granted events that
 * refresh the pager. A photoFile value skips cropping and returns its file Uri directly.
 */
package com.soltator.activities

import app.ui.MediaPagerAdapter
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.soltator.activityfeed.R
import com.soltator.activityfeed.databinding.ActivityCapturePostPhotoBinding
import com.soltator.camera.CameraPreviewFragment
import com.soltator.fragments.MediaStoreFragment
import com.soltator.viewmodels.CapturePostPhotoViewModel
import com.soltator.views.ViewUtils
import java.io.File
import managers.AppManager

class CapturePostPhotoActivity : BaseActivity(), MediaStoreFragment.OnMediaSelectedListener,
  CameraPreviewFragment.OnFileReadyListener {
  lateinit var binderView: ActivityCapturePostPhotoBinding
  lateinit var capturePostPhotoViewModel: CapturePostPhotoViewModel
  lateinit var pagerAdapter: MediaPagerAdapter

  /**
   * Registered as a field initializer because the Activity Result API requires registration before
   * the activity is started. A cancelled crop leaves this screen open.
   */
  @JvmField
  val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    if (it.resultCode == RESULT_OK) {
      setResult(RESULT_OK, it.data)
      supportFinishAfterTransition()
    }
  }

  private fun handleProcessedImage(intent: Intent?) {
    // A null intent is ignored and the activity stays open.
    finishWithResult(intent ?: return)
  }

  /**
   * Each ratio defaults to 1.0f, so a caller that passes neither gets a square crop.
   */
  fun putCropAspectRatio(intent: Intent) {
    intent.putExtra("CROP_ASPECT_RATIO_X", getIntent().getFloatExtra("CROP_ASPECT_RATIO_X", 1.0f));
    intent.putExtra("CROP_ASPECT_RATIO_Y", getIntent().getFloatExtra("CROP_ASPECT_RATIO_Y", 1.0f));
  }

  override fun onFileReady(file: File) {
    // When file is ready send it to be cropped
    val intent = Intent(this, CropPhotoActivity::class.java)
    putCropAspectRatio(intent)
    // Forwarded unchanged and may be null when the caller did not set it.
    intent.putExtra("FROM_SCREEN", getIntent().getSerializableExtra("FROM_SCREEN"))
    intent.putExtra("given_image_path", file.path)
    cropLauncher.launch(intent)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState);
    AppManager.getInstance()
    capturePostPhotoViewModel = ViewModelProvider(this)[CapturePostPhotoViewModel::class.java]
    capturePostPhotoViewModel.photoFile.observe(this, {handleProcessedImage(Intent().setData(Uri.fromFile(it)))})
    capturePostPhotoViewModel.photoUrls.observe(this, {preparePermission(it)})
    capturePostPhotoViewModel.permissionEvents.observe(this, { handlePermissionEvent(it) })

    capturePostPhotoViewModel.handleIncomingIntent(intent)

    binderView = ActivityCapturePostPhotoBinding.inflate(layoutInflater)
    setContentView(binderView.root)
    setSupportActionBar(binderView.tabanimToolbar)
    supportActionBar?.let {
      it.setDisplayHomeAsUpEnabled(true)
      it.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
    }

    ViewUtils.setActionBarTypeface(this, binderView.tabanimToolbar)
    pagerAdapter = MediaPagerAdapter(resources, supportFragmentManager)
    binderView.pager.adapter = pagerAdapter
    binderView.tabs.setupWithViewPager(binderView.pager)
    binderView.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab?) {
        // Chrome stays visible only on the first tab
        if (tab?.position == 0) {
          setChromeVisible(this@CapturePostPhotoActivity, true)
        } else {
          setChromeVisible(this@CapturePostPhotoActivity, false)
        }
      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {}

      override fun onTabReselected(tab: TabLayout.Tab?) {}
    })

    // Ask for the permissions that are still missing
    val permissionRequests = ArrayList<String>()
    if (ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.READ_EXTERNAL_STORAGE
      ) != PackageManager.PERMISSION_GRANTED
    )
      permissionRequests.add(Manifest.permission.READ_EXTERNAL_STORAGE)
    if (ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.CAMERA
      ) != PackageManager.PERMISSION_GRANTED
    )
      permissionRequests.add(Manifest.permission.CAMERA)

    // Posting only a non-empty list avoids a request with no permissions. postValue delivers on
    // the main thread after onCreate returns, once the observer is active.
    if (permissionRequests.isNotEmpty())
      capturePostPhotoViewModel.photoUrls.postValue(permissionRequests)
  }

  /**
   * Only the view model sees the new intent: getIntent(), which the crop extras read, still
   * returns the launch intent.
   */
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    capturePostPhotoViewModel.handleIncomingIntent(intent)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      supportFinishAfterTransition()
    }
    return super.onOptionsItemSelected(item)
  }

  /**
   * Request code 1 must match the single branch in onRequestPermissionsResult.
   */
  private fun preparePermission(urls: List<String>) {
    ActivityCompat.requestPermissions(this,
      urls.toTypedArray(),
      1)
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    when (requestCode) {
      1 -> {
        // permissions and grantResults are parallel arrays, so index i pairs a name with its
        // result. If the request is interrupted they arrive empty and nothing is posted.
        for (i in grantResults.indices) {
          if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
            // Denied entries post nothing. Camera grants are checked once more before their event
            // is posted.
            if (Manifest.permission.READ_EXTERNAL_STORAGE == permissions[i]) {
              capturePostPhotoViewModel.permissionEvents.postValue(CapturePostPhotoViewModel.CapturePermissionEvent.StoragePermissionSuccess)
            } else if (Manifest.permission.CAMERA == permissions[i] && ContextCompat.checkSelfPermission(this, permissions[i]) ==
              PackageManager.PERMISSION_GRANTED
            ) {
              capturePostPhotoViewModel.permissionEvents.postValue(CapturePostPhotoViewModel.CapturePermissionEvent.CameraPermissionSuccess)
            }
          }
        }
      }
    }
  }

  /**
   * Each Success event leads to a second post, so the pager refresh happens in a later main-thread
   * pass.
   */
  private fun handlePermissionEvent(data: CapturePostPhotoViewModel.CapturePermissionEvent) {
    when (data) {
      // Either Granted event refreshes the pager so its pages can use the new access.
      CapturePostPhotoViewModel.CapturePermissionEvent.StoragePermissionGranted -> {
        pagerAdapter.notifyDataSetChanged()
      }
      CapturePostPhotoViewModel.CapturePermissionEvent.CameraPermissionGranted -> {
        pagerAdapter.notifyDataSetChanged()
      }
      // Success events are confirmed with checkSelfPermission and turned into Granted events.
      // Those events refresh this screen.
      CapturePostPhotoViewModel.CapturePermissionEvent.StoragePermissionSuccess -> {
        if (ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
          ) == PackageManager.PERMISSION_GRANTED
        ) {
          capturePostPhotoViewModel.permissionEvents.postValue(CapturePostPhotoViewModel.CapturePermissionEvent.StoragePermissionGranted)
        }
      }
      CapturePostPhotoViewModel.CapturePermissionEvent.CameraPermissionSuccess -> {
        if (ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
          ) == PackageManager.PERMISSION_GRANTED
        ) {
          capturePostPhotoViewModel.permissionEvents.postValue(CapturePostPhotoViewModel.CapturePermissionEvent.CameraPermissionGranted)
        }
      }

      else -> {}
    }
  }

  /**
   * Unlike the crop path, this plain finish() runs no return transition.
   */
  private fun finishWithResult(intent: Intent) {
    setResult(RESULT_OK, intent)
    finish()
  }

  override fun onMediaSelected(contentUrl: String) {
    val intent = Intent(this, CropPhotoActivity::class.java)
    putCropAspectRatio(intent)
    intent.putExtra("FROM_SCREEN", getIntent().getSerializableExtra("FROM_SCREEN"))
    intent.putExtra("given_image_path", contentUrl)
    // Marks the path as a media-store content URL rather than a camera file path.
    intent.putExtra("gallery_image", true)
    cropLauncher.launch(intent)
  }

  companion object {
    const val DEFAULT_VALUE = 0

    @JvmStatic
    fun setChromeVisible(activity: CapturePostPhotoActivity, visible: Boolean) {
      activity.run {
        supportActionBar?.let {
          if (visible) it.show() else it.hide()
        }
        binderView.tabs.setVisibility(if (visible) View.VISIBLE else View.GONE)
        window?.run {
          // From API 30 the insets controller shows the status bar; older releases do it by
          // clearing FLAG_FULLSCREEN.
          if (Build.VERSION.SDK_INT >= 30) {
            insetsController?.show(WindowInsets.Type.statusBars())
          } else {
            // Show the status bar.
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
          }
          clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
          if (!visible) {
            setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
          }
        }
      }
    }
  }
}
