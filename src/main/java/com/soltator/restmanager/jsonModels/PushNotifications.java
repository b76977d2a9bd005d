/*
 * Gson model of a batch of push notifications. Each Notification carries user, type, category,
 * related object and message fields, plus an optional Parameters block with call-to-action, image,
 * URL and title texts.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Push notifications; a notification might not have all parameters set.
 */
public class PushNotifications {

    public static class Parameters {
        @SerializedName("cta_text")
        public String ctaText;
        @SerializedName("cta_url")
        public String ctaUrl;
        @SerializedName("image_url")
        public String imageUrl;
        @SerializedName("ios_subtitle")
        public String iosSubtitle;
        @SerializedName("url")
        public String url;
        @SerializedName("title")
        public String title;
    }

    public static class Notification {
        @SerializedName("user_id")
        public Long userId;
        /**
         * Boxed ids and type, so a missing key stays null rather than 0.
         */
        @SerializedName("user_notification_type_id")
        public Integer userNotificationTypeId;
        @SerializedName("category")
        public String category;
        @SerializedName("related_object_id")
        public Integer relatedObjectId;
        @SerializedName("message")
        public String message;
        @SerializedName("parameters")
        public Parameters parameters;

        /**
         * Sets only parameters; every other field stays null until deserialization fills it.
         */
        public Notification(Parameters parameters) {
            this.parameters = parameters;
        }
    }

    @SerializedName("notifications")
    public List<Notification> notifications;

    /**
     * Keeps the given list reference as it is.
     */
    public PushNotifications(List<Notification> notifications) {
        this.notifications = notifications;
    }
}
