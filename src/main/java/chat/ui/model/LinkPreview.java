package chat.ui.model;

import android.graphics.Bitmap;

/**
 * A preview card of a link the agent sent; previewType 3 marks a knowledge article.
 */
public class LinkPreview {

    public String url;
    public int previewType;
    public String agentLabel;
    public String agentId;
    public String avatarUrl;
    public boolean loading;
    public String title;
    public String description;
    public Bitmap image;
    public String urlText;
    public Bitmap favicon;
}
