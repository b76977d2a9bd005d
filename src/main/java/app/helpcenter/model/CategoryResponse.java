/*
 * Gson model of category groups, each holding a tree of categories nested through childCategories.
 */
package app.helpcenter.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class CategoryResponse {
  @SerializedName("categoryGroups") private List<CategoryGroup> categoryGroups;

  public List<CategoryGroup> getCategoryGroups() {
    return categoryGroups;
  }

  public static final class CategoryGroup {
    @SerializedName("label") private String label;
    @SerializedName("name") private String name;
    /**
     * May be null when the JSON omits it; no fallback is applied here.
     */
    @SerializedName("topCategories") private List<Category> topCategories;

    public String getLabel() {
      return label;
    }

    public String getName() {
      return name;
    }

    public List<Category> getTopCategories() {
      return topCategories;
    }
  }

  /**
   * Categories nest recursively, so a tree of any depth maps onto this one type.
   */
  public static final class Category {
    @SerializedName("name") private String name;
    @SerializedName("label") private String label;
    @SerializedName("url") private String url;
    @SerializedName("childCategories") private List<Category> childCategories;

    public List<Category> getChildCategories() {
      // Replaces a missing list with an empty one and stores it, so leaf categories can be
      // iterated without null checks and repeat calls return the same list.
      if (childCategories == null) {
        childCategories = new ArrayList<>(0);
      }
      return childCategories;
    }

    public String getLabel() {
      return label;
    }

    public String getName() {
      return name;
    }
  }
}
