/*
 * Looks up the MediaStore DATA column for a content URI, with an optional selection. Returns the
 * first row's value, or null when the query yields no cursor or no rows.
 */
package social.tweet;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class FilePathUtils
{
	public static String getFilePath(Context context, Uri uri, String selection, String[] args)
	{
		String filePath;

		String[] projection = {MediaStore.Images.Media.DATA};

		Cursor cursor = null;
		
		try
		{
			cursor = context.getContentResolver().query(uri, projection, selection, args, null);
			
			if (cursor != null && cursor.moveToFirst())
			{
				int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				
				filePath = cursor.getString(index);
			}
			else
			{
				filePath = null;
			}
		}
		catch (Throwable e)
		{
			// The cursor is closed before any exception is rethrown, just as on the normal path.
			if (cursor != null)
				cursor.close();
			
			throw e;
		}
		
		if (cursor != null)
			cursor.close();
		
		return filePath;
	}
}
