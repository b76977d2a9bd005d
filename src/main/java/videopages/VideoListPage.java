package videopages;

import androidx.recyclerview.widget.ListAdapter;

/**
 * A page listing videos; its adapter is handed each loaded list of videos.
 */
public class VideoListPage {
    public ListAdapter pageAdapter;
}
