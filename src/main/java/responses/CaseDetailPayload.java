/*
 * Maps one case record from the server's JSON into fields and collects its custom fields
 * separately. Deserializer reads the same JSON tree twice: first with a plain Gson into the
 * annotated fields, then through CustomFieldAdapter into a CustomFieldsPayload whose map is set on
 * the payload. Gson skips keys that have no matching field, which is why the custom fields need
 * the second pass.
 */
package responses;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.Map;

import payload.CustomFieldsPayload;
import serialization.CustomFieldAdapter;

/**
 * A case record as the server sends it: its standard fields and, in customFields, its custom
 * ("__c") fields as text.
 */
public final class CaseDetailPayload {
    /**
     * Names match the server's capitalized JSON keys exactly; a key with a different name leaves
     * the field at its default, null or false.
     */
    @SerializedName("Id")
    public String id;
    @SerializedName("IsDeleted")
    public boolean isDeleted;
    @SerializedName("CaseNumber")
    public String caseNumber;
    @SerializedName("ContactId")
    public String contactId;
    @SerializedName("AssetId")
    public String assetId;
    @SerializedName("FeedItemId")
    public String feedItemId;
    @SerializedName("SourceId")
    public String sourceId;
    @SerializedName("CommunityId")
    public String communityId;
    @SerializedName("SuppliedName")
    public String suppliedName;
    @SerializedName("SuppliedEmail")
    public String suppliedEmail;
    @SerializedName("Type")
    public String type;
    @SerializedName("RecordTypeId")
    public String recordTypeId;
    @SerializedName("Status")
    public String status;
    @SerializedName("Reason")
    public String reason;
    @SerializedName("Subject")
    public String subject;
    @SerializedName("Priority")
    public String priority;
    @SerializedName("Description")
    public String description;
    @SerializedName("IsClosed")
    public boolean isClosed;
    /**
     * Date fields are parsed by the Gson given to Deserializer, so its date format must fit the
     * server's date strings.
     */
    @SerializedName("ClosedDate")
    public Date closedDate;
    @SerializedName("IsEscalated")
    public boolean isEscalated;
    @SerializedName("HasCommentsUnreadByOwner")
    public boolean hasCommentsUnreadByOwner;
    @SerializedName("HasSelfServiceComments")
    public boolean hasSelfServiceComments;
    @SerializedName("OwnerId")
    public String ownerId;
    @SerializedName("CreatedDate")
    public Date createdDate;
    @SerializedName("CreatedById")
    public String createdById;
    @SerializedName("LastModifiedDate")
    public Date lastModifiedDate;
    @SerializedName("LastModifiedById")
    public String lastModifiedById;
    @SerializedName("LastViewedDate")
    public Date lastViewedDate;
    @SerializedName("LastReferencedDate")
    public Date lastReferencedDate;
    @SerializedName("CreatorFullPhotoUrl")
    public String creatorFullPhotoUrl;
    @SerializedName("CreatorSmallPhotoUrl")
    public String creatorSmallPhotoUrl;
    @SerializedName("CreatorName")
    public String creatorName;
    /**
     * transient keeps Gson from reading or writing this map, so it stays null unless Deserializer
     * fills it.
     */
    public transient Map<String, String> customFields;

    /**
     * Reads the standard fields with the service's converter and the custom fields through the
     * custom field adapter.
     */
    public static final class Deserializer implements JsonDeserializer<CaseDetailPayload> {
        /**
         * This Gson must not route CaseDetailPayload back to this Deserializer, or fromJson would
         * recurse into deserialize.
         */
        public final Gson gson;

        public Deserializer(Gson gson) {
            this.gson = gson;
        }

        @Override
        public CaseDetailPayload deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            CaseDetailPayload payload = gson.fromJson(json, CaseDetailPayload.class);
            // typeOfT and context go unused; the adapter parses the tree again from the start.
            payload.customFields = ((CustomFieldsPayload) new CustomFieldAdapter().fromJsonTree(json)).customFields;
            return payload;
        }
    }
}
