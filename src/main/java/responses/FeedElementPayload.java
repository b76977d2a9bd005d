/*
 * Gson fills these public fields from a feed element's JSON by their serialized keys, and goes
 * into body, actor and the actor's photo through the nested classes. CaseFeedPayload holds a list
 * of these elements, and CommentPostPayload reuses the whole shape. A key absent from the JSON
 * leaves its field null, or false for a boolean.
 */
package responses;

import com.google.gson.annotations.SerializedName;

/**
 * One element of a record's Chatter feed as the server sends it. Its dates stay text: the feed
 * writes them in ISO 8601 with a "Z" zone.
 */
public class FeedElementPayload {
    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String type;
    @SerializedName("body")
    public Body body;
    @SerializedName("actor")
    public Actor actor;
    @SerializedName("visibility")
    public String visibility;
    @SerializedName("photoUrl")
    public String photoUrl;
    @SerializedName("url")
    public String url;
    @SerializedName("createdDate")
    public String createdDate;
    @SerializedName("modifiedDate")
    public String modifiedDate;

    /**
     * Null when the element's JSON has no body object, so anything reading text must check it
     * first.
     */
    public static final class Body {
        @SerializedName("text")
        public String text;
        @SerializedName("isRichText")
        public boolean isRichText;
    }

    public static final class Actor {
        @SerializedName("id")
        public String id;
        @SerializedName("firstName")
        public String firstName;
        @SerializedName("lastName")
        public String lastName;
        @SerializedName("displayName")
        public String displayName;
        @SerializedName("title")
        public String title;
        @SerializedName("companyName")
        public String companyName;
        /**
         * Null unless the actor object carries a photo; each URL inside may also be null on its
         * own.
         */
        @SerializedName("photo")
        public Photo photo;
        @SerializedName("type")
        public String type;
        /**
         * Both flags read false when their key is missing, the same as an explicit false.
         */
        @SerializedName("isActive")
        public boolean isActive;
        @SerializedName("isInThisCommunity")
        public boolean isInThisCommunity;
    }

    public static final class Photo {
        @SerializedName("fullEmailPhotoUrl")
        public String fullEmailPhotoUrl;
        @SerializedName("largePhotoUrl")
        public String largePhotoUrl;
        @SerializedName("photoVersionId")
        public String photoVersionId;
        @SerializedName("smallPhotoUrl")
        public String smallPhotoUrl;
        @SerializedName("standardEmailPhotoUrl")
        public String standardEmailPhotoUrl;
        @SerializedName("url")
        public String url;
    }
}
