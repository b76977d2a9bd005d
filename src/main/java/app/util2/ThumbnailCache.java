/*
 * Holds decoded bitmaps by string key, along with a placeholder image, and frees them based on
 * entry counts. The keys list records order, and trimCache drops its first ten entries together
 * with their bitmaps while holding the map's monitor. LoaderThread drains the TaskQueue stack and
 * waits on it while it is empty. Before each load it recycles everything if memoryThreshold
 * exceeds 100, or trims when the map holds more than trimThreshold entries. The constructor sets
 * those thresholds to 70 and 20.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import soltator.web.app.R;

public final class ThumbnailCache
{

    public static final int ZERO = 0;
    public HashMap<String, Bitmap> bitmaps;
    public int placeholderResId;
    public Bitmap placeholder;
    public Context context;
    /**
     * This value is compared against 100 in the loader, so the default of 70 never triggers
     * recycleAll.
     */
    public int memoryThreshold;
    public int trimThreshold;
    /**
     * trimCache treats indices 0 to 9 as the oldest entries.
     */
    public ArrayList<String> keys;
    public TaskQueue queue;



    public ThumbnailCache(Context context)
    {
        super();
        placeholderResId = R.drawable.thumbnail_placeholder;
        placeholder = null;
        bitmaps = new HashMap<String, Bitmap>();
        memoryThreshold = 70;
        trimThreshold = 20;
        keys = new ArrayList<String>();
        queue = new TaskQueue();
        // This sets the priority one below normal, which is 4.
        Thread thread = new LoaderThread();
        this.context = context;
        thread.setPriority(Thread.NORM_PRIORITY - 1);
        // The placeholder is decoded while the resource id still points at the thumbnail drawable,
        // before it switches to the transparent one.
        placeholder = BitmapFactory.decodeResource(context.getResources(), placeholderResId);
        applyDensity();
        placeholderResId = R.drawable.transparent;
        applyDensity();
    }

    public static void trimCache(ThumbnailCache thumbnailcache)
    {
        if(thumbnailcache.bitmaps != null)
        {
            synchronized(thumbnailcache.bitmaps)
            {
                // Requiring more than trimThreshold keys (21 with the default) guarantees indices
                // 0 to 9 exist; for example, 21 keys leave 11 after trimming.
                if(thumbnailcache.keys != null && thumbnailcache.keys.size() > thumbnailcache.trimThreshold)
                {
                    // Drop the ten oldest entries
                    ArrayList arraylist = new ArrayList();
                    int i = 0;
                    while(i < 10)
                    {
                        // A key with no bitmap is still dropped from keys.
                        String s = (String)thumbnailcache.keys.get(i);
                        arraylist.add(s);
                        if((Bitmap)thumbnailcache.bitmaps.get(s) != null)
                        {
                            ((Bitmap)thumbnailcache.bitmaps.get(s)).recycle();
                            thumbnailcache.bitmaps.remove(s);
                        }
                        i++;
                    }
                    String s1;
                    // Removal from keys happens after the first pass so that indices 0 to 9 do not
                    // shift while they are read.
                    for(Iterator iterator = arraylist.iterator(); iterator.hasNext(); thumbnailcache.keys.remove(s1))
                        s1 = (String)iterator.next();

                }
            }
        }
    }

    // Always throws a NullPointerException.
    public static Bitmap loadBitmap(ThumbnailCache thumbnailcache)
    {
        throw null;
    }

    public final void recycleAll()
    {
        Map.Entry entry;
        for(Iterator iterator = bitmaps.entrySet().iterator(); iterator.hasNext(); ((Bitmap)entry.getValue()).recycle())
            entry = (Map.Entry)iterator.next();

        bitmaps.clear();
    }


    public final void applyDensity()
    {
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        
        // Buckets 120, 160 and 240 dpi use 5dp; 320 and 480 dpi use 2dp; other densities match no
        // case.
        switch (densityDpi) {
			case 120:
				ViewUtils.dipToPixel(context, 5.0F);
				break;
			case 160:
				ViewUtils.dipToPixel(context, 5.0F);
				break;
			case 240:
				ViewUtils.dipToPixel(context, 5.0F);
				break;
			case 320:
				ViewUtils.dipToPixel(context, 2.0F);
				break;
			case 480:
				ViewUtils.dipToPixel(context, 2.0F);
				break;
			default:
				break;
		}
        
        float f = context.getResources().getDisplayMetrics().density;
        
    }
    
    public final class LoaderThread extends Thread
    {
        @Override
        public final void run()
        {
        	LoadTask loadtask;
            try
            {
                do
                {
                    // wait() needs the monitor of tasks, hence the synchronized block; an
                    // InterruptedException from it ends the thread through the catch below.
                    if(queue.tasks.size() == 0)
                        synchronized(queue.tasks)
                        {
                            queue.tasks.wait();
                        }

                    // The size is checked again because waking up does not guarantee that a task
                    // is present.
                    if(queue.tasks.size() != 0)
                    {
                        synchronized(queue.tasks)
                        {
                            // A Stack pops the most recently queued task first.
                            loadtask = (LoadTask)queue.tasks.pop();
                        }
                        if(memoryThreshold > 100)
                        {
                            recycleAll();
                        }
                        if(bitmaps.size() > trimThreshold)
                        {
                            trimCache(ThumbnailCache.this);
                        }
                        loadBitmap(ThumbnailCache.this);
                        throw null;
                    }
                }
                while(!Thread.interrupted());
            }
            catch (InterruptedException e1)
            {
                Log.e("k1", (new StringBuilder()).append("InterruptedException: ").append(e1).toString());
            }
        }
		
		
    }
    
    public final class TaskQueue
    {
        public Stack<LoadTask> tasks;
        
        public TaskQueue()
        {
            super();
            tasks = new Stack<LoadTask>();
        }

    }
    
    public final class LoadTask
    {
		
    }
}
