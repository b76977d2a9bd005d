/*
 * Turns a picked image URI into two asynchronous image tasks and relays transfer events into the
 * shared cache. processImage resolves a file path and MIME type, reads the EXIF orientation and
 * builds a single request. A thumbnail task and a final image task are both submitted from that
 * request. Thumbnails go to the cache, and final images go to the image listeners, which include
 * FileTransferManager for upload. As a TransferListener, it also caches each status before
 * notifying listeners and passes each assistant to the cache's assistant listeners.
 */
package chat.filetransfer;

import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.salesforce.android.chat.core.FileTransferAssistant;
import app.auth.RemoteCallHandler;
import device.DeviceOrientation;
import app.functional.OptionalValue;
import imagerequest.FinalImageRequest;
import imagerequest.ThumbnailRequest;
import imaging.ImageUtils;
import logging.Logger;
import logging.LoggerFactory;
import query.Query;
import chat.session.RequestStatus;
import stream.StreamHelper;
import app.tasks3.TaskImpl;
import transfer.TransferListener;
import util.Checks;

import com.salesforce.android.chat.ui.R;

import java.io.IOException;

public final class FileTransferProcessor implements TransferListener
{
    public final FileTransferCache cache;

    public final ImageManager imageManager;

    public final Analysis mediaHelper;

    public final FileTransferManager transferManager;

//---------------------------------------------------------------------------------------------------------------------

    public FileTransferProcessor(final Builder builder)
    {
        this.cache = builder.cache;
        this.imageManager = builder.imageManager;
        this.mediaHelper = builder.mediaHelper;
        this.transferManager = builder.transferManager;
    }

//---------------------------------------------------------------------------------------------------------------------

    public void processImage(final Uri uri)
    {
        final Analysis mediaHelper = this.mediaHelper;
        final Logger mediaLog = Analysis.LOG;
        mediaLog.logFormat(1, "Composing meta information for {}", new Object[]{uri});
        mediaLog.logFormat(1, "Retrieving file path for {}", new Object[]{uri});

        String filePath;
        // Content URIs have no direct path, so the MediaStore _data column is queried; other
        // schemes use the URI path as is.
        if (uri.getScheme().equals("content"))
        {
            final Cursor cursor = new Query(mediaHelper.context, uri, new String[]{"_data"}).load();
            // An empty cursor or a null column value leaves filePath null, and the helper's temp
            // file is used instead.
            filePath = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("_data")) : null;
            cursor.close();
            if (filePath == null)
            {
                filePath = mediaHelper.getTempFile().toString();
            }
        }
        else
        {
            filePath = uri.getPath();
        }

        mediaLog.logFormat(1, "Reading MimeType for {}", new Object[]{uri});
        final String mimeType;
        // Content URIs get their type from the content resolver; other URIs get it from the file
        // extension, lowercased so that "JPG" resolves like "jpg".
        if (uri.getScheme().equals("content"))
        {
            mimeType = mediaHelper.contentResolver.getType(uri);
        }
        else
        {
            final String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }

        // When the Exif data cannot be read, the IOException is only logged and exif stays null,
        // so orientation falls back to 1.
        ExifInterface exif = null;
        try
        {
            exif = new ExifInterface(filePath);
        }
        catch (final IOException e)
        {
            FileTransferConfig.LOG.logFormat(4, "Unable to read Exif data for file at {}\n{}", new Object[]{filePath, e});
        }

        final int exifOrientation;
        if (exif == null)
        {
            exifOrientation = 1;
        }
        else
        {
            // A missing Orientation tag also yields 1; for example, a tag value of 6 fails the
            // first test, matches the second and gives ROTATION_90.
            exifOrientation = exif.getAttributeInt("Orientation", 1);
        }

        // EXIF orientation values 3, 6 and 8 stand for rotations by 180, 90 and 270 degrees
        final DeviceOrientation orientation = exifOrientation != 3 ? exifOrientation != 6 ? exifOrientation != 8
            ? DeviceOrientation.ROTATION_0 : DeviceOrientation.ROTATION_270 : DeviceOrientation.ROTATION_90
            : DeviceOrientation.ROTATION_180;

        // Both the thumbnail task and the final image task below share this one request object.
        final RemoteCallHandler request = new RemoteCallHandler(1, uri, mimeType, orientation);

        final Logger imageLog = ImageManager.LOG;
        imageLog.logFormat(3, "Creating thumbnail image for {}", new Object[]{request});
        final ThumbnailRequest.Builder thumbnailBuilder = new ThumbnailRequest.Builder();
        thumbnailBuilder.context = this.imageManager.context;
        thumbnailBuilder.request = request;
        // Each unset builder field is filled with a default; the height comes from a dimension
        // resource in pixels.
        if (thumbnailBuilder.height == null)
        {
            thumbnailBuilder.height = thumbnailBuilder.context.getResources()
                .getDimensionPixelSize(R.dimen.chat_image_thumbnail_height);
        }
        if (thumbnailBuilder.contentResolver == null)
        {
            thumbnailBuilder.contentResolver = thumbnailBuilder.context.getContentResolver();
        }
        if (thumbnailBuilder.imageUtils == null)
        {
            thumbnailBuilder.imageUtils = new ImageUtils();
        }
        if (thumbnailBuilder.streamHelper == null)
        {
            thumbnailBuilder.streamHelper = new StreamHelper();
        }
        // Rejects a resource height of 0 or less; height is never null here because the branch
        // above has filled it.
        Checks.checkArgument("The dimension resource 'chat_image_thumbnail_height' must be defined and greater than 0dp.",
            thumbnailBuilder.height.intValue() > 0);
        final ThumbnailRequest thumbnailRequest = new ThumbnailRequest(thumbnailBuilder);
        // The two tasks are independent, so the thumbnail may finish before or after the final
        // image, and one can fail while the other succeeds.
        final TaskImpl thumbnailTask = this.imageManager.loader.submit(thumbnailRequest);
        thumbnailTask.addSuccessListener(new ThumbnailSuccessHandler(this.imageManager));
        thumbnailTask.addFailureListener(new ThumbnailErrorHandler());

        imageLog.logFormat(3, "Creating final image for {}", new Object[]{request});
        // The final image builder has no height, so only the thumbnail is sized by the dimension
        // resource.
        final FinalImageRequest.Builder finalBuilder = new FinalImageRequest.Builder();
        finalBuilder.context = this.imageManager.context;
        finalBuilder.request = request;
        if (finalBuilder.contentResolver == null)
        {
            finalBuilder.contentResolver = finalBuilder.context.getContentResolver();
        }
        if (finalBuilder.imageUtils == null)
        {
            finalBuilder.imageUtils = new ImageUtils();
        }
        if (finalBuilder.streamHelper == null)
        {
            finalBuilder.streamHelper = new StreamHelper();
        }
        final FinalImageRequest finalImageRequest = new FinalImageRequest(finalBuilder);
        final TaskImpl finalImageTask = this.imageManager.loader.submit(finalImageRequest);
        finalImageTask.addSuccessListener(new FinalImageSuccessHandler(this.imageManager));
        finalImageTask.addFailureListener(new FinalImageErrorHandler());
    }

//---------------------------------------------------------------------------------------------------------------------

    @Override
    public void onFileTransferStatus(final RequestStatus state)
    {
        LOG.logFormat(1, "Received FileTransferStatus: {}", new Object[]{state});

        final FileTransferCache cache = this.cache;
        FileTransferCache.LOG.logFormat(1, "Caching FileTransferStatus: {}", new Object[]{state});
        // The status is cached before listeners run, so a listener that reads cache.state sees the
        // new value.
        cache.state = new OptionalValue<>(state);

        for (final FileTransferStatusListener statusListener : cache.statusListeners)
        {
            statusListener.onFileTransferStatus(state);
        }
    }

    @Override
    public void onAssistantReceived(final FileTransferAssistant assistant)
    {
        LOG.log(1, "Received a FileTransferAssistant");

        final FileTransferCache cache = this.cache;
        FileTransferCache.LOG.log(1, "Caching FileTransferAssistant");

        // The assistant is not stored here; it reaches each assistant listener, including any
        // FileTransferManager built on this cache, which keeps it for uploads.
        for (final FileTransferCache.AssistantListener assistantListener : cache.assistantListeners)
        {
            assistantListener.onAssistantReceived(assistant);
        }
    }

//---------------------------------------------------------------------------------------------------------------------

    public static final class Builder
    {
        public String filePath;

        public FileTransferCache cache;

        public ImageManager imageManager;

        public Analysis mediaHelper;

        public FileTransferManager transferManager;

        public Context context;
    }

//---------------------------------------------------------------------------------------------------------------------

    public static final Logger LOG = LoggerFactory.getLogger(FileTransferProcessor.class, null);
}
