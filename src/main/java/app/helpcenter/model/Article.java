/*
 * Gson model of one knowledge article as returned in JSON, with nested layout items and user
 * records. Gson fills the private fields by reflection, matching each JSON key through
 * @SerializedName, so a field can be renamed freely but changing an annotation string breaks the
 * mapping. Apart from the public urlName, callers read data through getters. Numeric fields
 * default to zero and object fields to null when a key is absent.
 */
package app.helpcenter.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public final class Article {
  @SerializedName("id") private String id;
  @SerializedName("articleNumber") private String articleNumber;
  @SerializedName("versionNumber") private int versionNumber;
  /**
   * Public and without a getter, unlike the other article fields.
   */
  @SerializedName("urlName") public String urlName;
  @SerializedName("title") private String title;
  @SerializedName("summary") private String summary;
  @SerializedName("layoutItems") private List<LayoutItem> layoutItems;
  @SerializedName("url") private String url;

  @SerializedName("articleType") private String articleType;

  /**
   * View and vote metrics are split by channel prefix; of these, only the all-channel view count
   * and score have getters.
   */
  @SerializedName("pkbViewCount") private int pkbViewCount;
  @SerializedName("pkbViewScore") private double pkbViewScore;
  @SerializedName("cspViewCount") private int cspViewCount;
  @SerializedName("cspViewScore") private double cspViewScore;
  @SerializedName("allViewCount") private int allViewCount;
  @SerializedName("allViewScore") private double allViewScore;

  @SerializedName("pkbUpVoteCount") private int pkbUpVoteCount;
  @SerializedName("pkbDownVoteCount") private int pkbDownVoteCount;
  @SerializedName("cspUpVoteCount") private int cspUpVoteCount;
  @SerializedName("cspDownVoteCount") private int cspDownVoteCount;
  @SerializedName("appViewCount") private int appViewCount;
  @SerializedName("appViewScore") private double appViewScore;
  @SerializedName("appUpVoteCount") private int appUpVoteCount;
  @SerializedName("appDownVoteCount") private int appDownVoteCount;

  /**
   * Dates are parsed by Gson's Date handling, so the expected text format depends on how the Gson
   * instance is configured.
   */
  @SerializedName("createdDate") private Date createdDate;
  @SerializedName("lastModifiedDate") private Date lastModifiedDate;
  @SerializedName("lastPublishedDate") private Date lastPublishedDate;
  /**
   * Nested User objects are built the same way, field by field, from their own JSON objects.
   */
  @SerializedName("createdBy") private User createdBy;
  @SerializedName("lastModifiedBy") private User lastModifiedBy;

  public int getVersionNumber() {
    return versionNumber;
  }

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getSummary() {
    return summary;
  }

  public String getUrl() {
    return url;
  }

  public String getArticleNumber() {
    return articleNumber;
  }

  public int getAllViewCount() {
    return allViewCount;
  }

  public double getAllViewScore() {
    return allViewScore;
  }

  public String getArticleType() {
    return articleType;
  }

  public User getCreatedBy() {
    return createdBy;
  }

  public Date getCreatedDate() {
    return createdDate;
  }

  public User getLastModifiedBy() {
    return lastModifiedBy;
  }

  public Date getLastModifiedDate() {
    return lastModifiedDate;
  }

  public Date getLastPublishedDate() {
    return lastPublishedDate;
  }

  public List<LayoutItem> getLayoutItems() {
    // Returns the stored list itself, or null when the JSON had no layoutItems; unlike
    // Category.getChildCategories, there is no empty-list fallback.
    return layoutItems;
  }

  /**
   * One labelled name and value entry of the article layout, with a type string; all four come
   * straight from JSON and may be null.
   */
  public static final class LayoutItem {
    @SerializedName("type") private String type;
    @SerializedName("name") private String name;
    @SerializedName("label") private String label;
    @SerializedName("value") private String value;

    public String getLabel() {
      return label;
    }

    public String getType() {
      return type;
    }

    public String getValue() {
      return value;
    }

    public String getName() {
      return name;
    }
  }

  /**
   * Author or editor record; isActive maps to the active flag, which is false when the key is
   * absent.
   */
  public static final class User {
    @SerializedName("id") private String id;
    @SerializedName("userName") private String userName;
    @SerializedName("firstName") private String firstName;
    @SerializedName("lastName") private String lastName;
    @SerializedName("email") private String email;
    @SerializedName("url") private String url;
    @SerializedName("isActive") private boolean active;

    // Not meant to be constructed directly; Gson builds instances through it.
    public User() {
    }

    public String getId() {
      return id;
    }

    public String getUserName() {
      return userName;
    }

    public String getFirstName() {
      return firstName;
    }

    public String getLastName() {
      return lastName;
    }

    public String getEmail() {
      return email;
    }
  }
}
