/*
 * Gson model of an error body that classifies its error code.
 */
package app.helpcenter.model;

import com.google.gson.annotations.SerializedName;

public final class HelpCenterErrorResponse {
  @SerializedName("errorCode") private String errorCode = "";
  @SerializedName("message") private String message = "";

  public boolean isInvalidSearch() {
    // Calling equals on the constant returns false rather than throwing if the JSON sets errorCode
    // to null.
    return "INVALID_SEARCH".equals(errorCode);
  }

  public boolean isInvalidFilter() {
    return "INVALID_FILTER_LANGUAGE".equals(errorCode)
        || "ILLEGAL_QUERY_PARAMETER_VALUE".equals(errorCode);
  }
}
