/*
 * Gson model of one page of article summaries, with links to this page and the next.
 */
package app.helpcenter.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public final class ArticlePage {
  @SerializedName("articles") public List<ArticleSummary> articles;
  @SerializedName("pageNumber") public int pageNumber;
  @SerializedName("currentPageUrl") public String currentPageUrl;
  /**
   * Stays null when the JSON has no nextPageUrl key.
   */
  @SerializedName("nextPageUrl") public String nextPageUrl;

  /**
   * Lighter article record for lists, with one combined view count and score instead of
   * per-channel metrics.
   */
  public static final class ArticleSummary {
    @SerializedName("id") public String id;
    @SerializedName("articleNumber") public String articleNumber;
    @SerializedName("urlName") public String urlName;
    @SerializedName("title") public String title;
    @SerializedName("summary") public String summary;
    @SerializedName("url") public String url;
    @SerializedName("viewCount") public int viewCount;
    @SerializedName("viewScore") public double viewScore;
    @SerializedName("lastPublishedDate") public Date lastPublishedDate;
  }
}
