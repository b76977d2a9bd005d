/*
 * Moves case data between the SQLCipher database and app objects. The read helpers turn the
 * cursor's current row into a CaseRecord, CaseListItem, feed entry, actor or photo link. The
 * nested tasks run against a database handle to query or upsert the CaseRecord, CaseCustomField,
 * CaseFeed, CaseFeedElement and Actor tables. Writers store dates through toMillis, and readers
 * turn them back with getDate and getBoolean. The unread flag is kept inverted in is_read.
 * AllCasesReader, CaseFeedReader and CaseReader throw ApiRuntimeException when nothing matching is
 * cached rather than returning an empty result.
 */
package app.cache.cases;

import static app.database.CursorUtil.getBoolean;
import static app.database.CursorUtil.getDate;
import static app.database.CursorUtil.toMillis;
import static app.database.DatabaseUtil.joinColumns;
import static app.database.DatabaseUtil.placeholder;
import static app.database.DatabaseUtil.query;
import static app.database.DatabaseUtil.upsert;

import android.content.ContentValues;

import domain.ActorData;
import domain.CaseBodyData;
import domain.CaseData;
import domain.CaseSummaryData;
import domain.FeedElementData;
import domain.PageLinks;
import app.cases.CaseFeed;
import app.cases.CaseListItem;
import app.cases.CaseRecord;
import app.cases.DatedLabel;
import app.database.ReadTask.DbReadTask;
import app.database.WriteTask.DbWriteTask;
import app.errors.ApiRuntimeException;
import app.sources.CaseFeedSource;
import app.sources.CaseSource;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Every nested task copies its inputs into final fields when it is built and touches the database
 * only inside run.
 */
public final class CaseMapper {

    /**
     * Reads from the current row only; the cursor must already be positioned on an Actor row.
     */
    public static CaseFeed.Attachment readActor(Cursor cursor, CaseFeed.Link actorPhoto) {
        // The photo link comes in as an argument rather than being read here; CaseFeedReader
        // builds it from the same row with readActorPhoto before calling this.
        return new CaseFeed.Attachment(
            cursor.getString(cursor.getColumnIndex("id")),
            cursor.getString(cursor.getColumnIndex("first_name")),
            cursor.getString(cursor.getColumnIndex("last_name")),
            cursor.getString(cursor.getColumnIndex("display_name")),
            cursor.getString(cursor.getColumnIndex("title")),
            cursor.getString(cursor.getColumnIndex("company_name")),
            actorPhoto,
            cursor.getString(cursor.getColumnIndex("type")),
            getBoolean(cursor, "is_active"),
            getBoolean(cursor, "is_in_this_community"));
    }

    /**
     * Reads the six photo columns of the current Actor row, so the cursor must sit on the same row
     * readActor uses. CaseFeedWriter puts these columns only when the actor has a photo, so they
     * may be null.
     */
    public static CaseFeed.Link readActorPhoto(Cursor cursor) {
        return new CaseFeed.Link(
            cursor.getString(cursor.getColumnIndex("photo_full_email_url")),
            cursor.getString(cursor.getColumnIndex("photo_large_url")),
            cursor.getString(cursor.getColumnIndex("photo_version_id")),
            cursor.getString(cursor.getColumnIndex("photo_small_url")),
            cursor.getString(cursor.getColumnIndex("photo_standard_email_url")),
            cursor.getString(cursor.getColumnIndex("photo_url")));
    }

    /**
     * Fills CaseRecord in its constructor's argument order. The given key is used as the id
     * instead of the row's id column, and the custom fields come from the caller's separate
     * CaseCustomField query. Any date column that getDate cannot parse ends the read with a
     * ParseException.
     */
    public static CaseRecord readCase(
            Cursor cursor, String key, HashMap<String, String> customFields) throws ParseException {
        return new CaseRecord(
            key,
            getBoolean(cursor, "is_deleted"),
            cursor.getString(cursor.getColumnIndex("case_number")),
            cursor.getString(cursor.getColumnIndex("contact_id")),
            cursor.getString(cursor.getColumnIndex("asset_id")),
            cursor.getString(cursor.getColumnIndex("feed_item_id")),
            cursor.getString(cursor.getColumnIndex("source_id")),
            cursor.getString(cursor.getColumnIndex("community_id")),
            cursor.getString(cursor.getColumnIndex("supplied_name")),
            cursor.getString(cursor.getColumnIndex("supplied_email")),
            cursor.getString(cursor.getColumnIndex("type")),
            cursor.getString(cursor.getColumnIndex("record_type_id")),
            cursor.getString(cursor.getColumnIndex("status")),
            cursor.getString(cursor.getColumnIndex("reason")),
            cursor.getString(cursor.getColumnIndex("subject")),
            cursor.getString(cursor.getColumnIndex("priority")),
            cursor.getString(cursor.getColumnIndex("description")),
            getBoolean(cursor, "is_closed"),
            getDate(cursor, "closed_on"),
            getBoolean(cursor, "is_escalated"),
            getBoolean(cursor, "has_comments_unread_by_owner"),
            getBoolean(cursor, "has_self_service_comments"),
            cursor.getString(cursor.getColumnIndex("owner_id")),
            getDate(cursor, "created_on"),
            cursor.getString(cursor.getColumnIndex("created_by")),
            getDate(cursor, "last_modified_on"),
            cursor.getString(cursor.getColumnIndex("last_modified_by")),
            getDate(cursor, "last_viewed_on"),
            getDate(cursor, "last_referenced_on"),
            cursor.getString(cursor.getColumnIndex("creator_full_photo_url")),
            cursor.getString(cursor.getColumnIndex("creator_small_photo_url")),
            cursor.getString(cursor.getColumnIndex("creator_name")),
            customFields);
    }

    /**
     * Reads "id", "type", "photo_url" and the dates by name from a CaseFeedElement row.
     */
    public static CaseFeed.FeedEntry readFeedElement(
            Cursor cursor,
            CaseFeed.Attachment actor,
            CaseFeed.TextContent body) throws ParseException {
        // Body and actor are built by the caller because they need other columns or a second
        // query. This method takes actor before body, but the constructor receives body before
        // actor.
        return new CaseFeed.FeedEntry(
            cursor.getString(cursor.getColumnIndex("id")),
            cursor.getString(cursor.getColumnIndex("type")),
            body,
            actor,
            cursor.getString(cursor.getColumnIndex("visibility")),
            cursor.getString(cursor.getColumnIndex("photo_url")),
            cursor.getString(cursor.getColumnIndex("url")),
            getDate(cursor, "created_on"),
            getDate(cursor, "last_modified_on"));
    }

    public static CaseListItem readCaseSummary(Cursor cursor) throws ParseException {
        // last_modified_on feeds both the item's modified date and the date of its last-message
        // label. Example: a row with is_read 0 gives an item marked unread, and its label carries
        // the row's body, last_message_by and modification date.
        return new CaseListItem(
            cursor.getString(cursor.getColumnIndex("subject")),
            cursor.getString(cursor.getColumnIndex("id")),
            cursor.getString(cursor.getColumnIndex("case_number")),
            getDate(cursor, "created_on"),
            getDate(cursor, "last_modified_on"),
            // the table stores "read", the item takes "unread"
            !getBoolean(cursor, "is_read"),
            getBoolean(cursor, "is_hidden"),
            new DatedLabel(
                cursor.getString(cursor.getColumnIndex("body")),
                cursor.getString(cursor.getColumnIndex("last_message_by")),
                getDate(cursor, "last_modified_on")));
    }

    /**
     * Changes only the is_hidden column of the CaseRecord row whose id matches; no other column is
     * in the ContentValues.
     */
    public static final class HiddenFlagWriter implements DbWriteTask {
        public final String caseId;
        public final boolean isHidden;

        public HiddenFlagWriter(String caseId, boolean isHidden) {
            this.caseId = caseId;
            this.isHidden = isHidden;
        }

        @Override
        public void run(SQLiteDatabase db) {
            String caseId = this.caseId;
            boolean isHidden = this.isHidden;
            ContentValues values = new ContentValues();
            // HiddenFlagsReader and readCaseSummary read this flag back with getBoolean.
            values.put("is_hidden", isHidden);
            upsert(db, "CaseRecord", values, placeholder("id"), caseId);
        }
    }

    /**
     * Lists every cached case for the case list, newest modification first.
     */
    public static final class AllCasesReader implements DbReadTask {
        @Override
        public Object run(SQLiteDatabase db) throws Throwable {
            List<CaseListItem> allCases = new ArrayList<>();
            // The try-with-resources block closes the cursor even when readCaseSummary throws
            // partway through the rows.
            try (Cursor cursor = query(db, "SELECT * FROM CaseRecord ORDER BY last_modified_on DESC;")) {
                while (cursor.moveToNext()) {
                    allCases.add(readCaseSummary(cursor));
                }
            }
            // An empty CaseRecord table is reported as ApiRuntimeException, not as an empty list.
            if (allCases.isEmpty()) {
                throw new ApiRuntimeException();
            }
            return allCases;
        }
    }

    /**
     * Rebuilds one case's feed from the cached header row plus its elements, each with its actor
     * read from the Actor table.
     */
    public static final class CaseFeedReader implements DbReadTask {
        public final String caseId;

        /**
         * Only the case id is kept, and both queries match on case_id_fk alone, so rows stored for
         * the same case under different communities all match.
         */
        public CaseFeedReader(CaseFeedSource source) {
            this.caseId = source.caseId;
        }

        @Override
        public Object run(SQLiteDatabase db) throws Throwable {
            String caseId = this.caseId;
            String caseFeedQuery = "SELECT * FROM CaseFeed WHERE " + placeholder("case_id_fk") + ";";
            // Elements without an actor_id_fk, which CaseFeedWriter leaves unset when an element
            // has no actor, are read back with a null actor.
            String feedSql = "SELECT * FROM CaseFeedElement WHERE " +
                    placeholder("case_id_fk") +
                    " ORDER BY created_on DESC;";
            String actorQuery = "SELECT * FROM Actor WHERE " + placeholder("id") + ";";
            ArrayList<FeedElementData> entries = new ArrayList<>();
            // Elements are read before the header row. A case with cached elements but no CaseFeed
            // row still ends in ApiRuntimeException after this loop.
            try (Cursor cursor = query(db, feedSql, caseId)) {
                while (cursor.moveToNext()) {
                    CaseFeed.TextContent body = new CaseFeed.TextContent(
                        cursor.getString(cursor.getColumnIndex("body_text")),
                        getBoolean(cursor, "is_rich_text"));
                    // Photo and actor are read from the element's own Actor row.
                    String actorId = cursor.getString(cursor.getColumnIndex("actor_id_fk"));
                    CaseFeed.Attachment actor = null;
                    if (actorId != null) {
                        // This is one extra query per element that has an actor. An actor id with
                        // no Actor row also leaves the actor null, because moveToFirst then
                        // returns false.
                        try (Cursor actorCursor = query(db, actorQuery, actorId)) {
                            if (actorCursor.moveToFirst()) {
                                actor = readActor(actorCursor, readActorPhoto(actorCursor));
                            }
                        }
                    }
                    entries.add(readFeedElement(cursor, actor, body));
                }
            }
            try (Cursor cursor = query(db, caseFeedQuery, caseId)) {
                // When several communities hold a header for this case, only the first row
                // returned supplies the page URLs.
                if (cursor.getCount() == 0) {
                    throw new ApiRuntimeException();
                }
                cursor.moveToFirst();
                // Entries keep the newest-first order from the element query's ORDER BY created_on
                // DESC.
                return new CaseFeed(
                    cursor.getString(cursor.getColumnIndex("current_page_url")),
                    cursor.getString(cursor.getColumnIndex("next_page_url")),
                    entries,
                    cursor.getString(cursor.getColumnIndex("updates_url")));
            }
        }
    }

    /**
     * Caches one page of a case feed. It writes the paging links into CaseFeed, then for each
     * element its actor into Actor and the element itself into CaseFeedElement, all under the
     * source's case and community ids.
     */
    public static final class CaseFeedWriter implements DbWriteTask {
        public final String caseId;
        public final String communityId;
        public final PageLinks pageLinks;

        public CaseFeedWriter(CaseFeedSource source, PageLinks pageLinks) {
            this.caseId = source.caseId;
            // The community id is stored as given even when null, since community_id_fk allows
            // null in both tables.
            this.communityId = source.communityId;
            this.pageLinks = pageLinks;
        }

        @Override
        public void run(SQLiteDatabase db) {
            String caseId = this.caseId;
            String communityId = this.communityId;
            PageLinks pageLinks = this.pageLinks;
            ContentValues feedValues = new ContentValues();
            feedValues.put("case_id_fk", caseId);
            feedValues.put("community_id_fk", communityId);
            feedValues.put("current_page_url", pageLinks.getCurrentPageUrl());
            feedValues.put("next_page_url", pageLinks.getNextPageUrl());
            feedValues.put("updates_url", pageLinks.getUpdatesUrl());
            // The header is matched on both case and community, so the same case cached under two
            // communities keeps two header rows.
            upsert(
                db,
                "CaseFeed",
                feedValues,
                placeholder("case_id_fk") + " AND " + placeholder("community_id_fk"),
                caseId, communityId);
            for (FeedElementData element : this.pageLinks.getElements()) {
                // The Actor row is written before the element, so the actor that actor_id_fk
                // references already exists in Actor.
                if (element.getActor() != null) {
                    ActorData actor = element.getActor();
                    ContentValues actorValues = new ContentValues();
                    actorValues.put("id", actor.getId());
                    actorValues.put("type", actor.getType());
                    actorValues.put("title", actor.getTitle());
                    actorValues.put("company_name", actor.getCompanyName());
                    actorValues.put("display_name", actor.getDisplayName());
                    actorValues.put("first_name", actor.getFirstName());
                    actorValues.put("last_name", actor.getLastName());
                    actorValues.put("is_active", actor.isActive());
                    actorValues.put("is_in_this_community", actor.isInThisCommunity());
                    // Without a photo, the six photo columns are left out of these ContentValues
                    // entirely.
                    if (actor.getPhoto() != null) {
                        actorValues.put("photo_url", actor.getPhoto().getUrl());
                        actorValues.put("photo_large_url", actor.getPhoto().getLargeUrl());
                        actorValues.put("photo_small_url", actor.getPhoto().getSmallUrl());
                        actorValues.put("photo_full_email_url", actor.getPhoto().getFullEmailUrl());
                        actorValues.put("photo_standard_email_url", actor.getPhoto().getStandardEmailUrl());
                        actorValues.put("photo_version_id", actor.getPhoto().getVersionId());
                    }
                    upsert(db, "Actor", actorValues, placeholder("id"), actor.getId());
                }
                String elementCaseId = this.caseId;
                String elementCommunityId = this.communityId;
                ContentValues elementValues = new ContentValues();
                elementValues.put("case_id_fk", elementCaseId);
                elementValues.put("community_id_fk", elementCommunityId);
                if (element.getActor() != null) {
                    elementValues.put("actor_id_fk", element.getActor().getId());
                }
                elementValues.put("id", element.getId());
                elementValues.put("type", element.getType());
                // A null body leaves body_text and is_rich_text out. On a new row, is_rich_text
                // then takes the table default of 0 and the text is null.
                if (element.getBody() != null) {
                    elementValues.put("body_text", element.getBody().getText());
                    elementValues.put("is_rich_text", element.getBody().isRichText());
                }
                elementValues.put("visibility", element.getVisibility());
                elementValues.put("url", element.getUrl());
                elementValues.put("photo_url", element.getPhotoUrl());
                // Dates are converted with toMillis here, and readFeedElement turns them back with
                // getDate.
                elementValues.put("created_on", toMillis(element.getCreatedDate()));
                elementValues.put("last_modified_on", toMillis(element.getLastModifiedDate()));
                // The element is matched on case, community and element id, the same three columns
                // that form the CaseFeedElement primary key.
                upsert(
                    db,
                    "CaseFeedElement",
                    elementValues,
                    placeholder("case_id_fk") + " AND " +
                        placeholder("community_id_fk") + " AND " +
                        placeholder("id"),
                    elementCaseId, elementCommunityId, element.getId());
            }
        }
    }

    /**
     * Loads one full case: first its custom fields into a map, then its CaseRecord row.
     */
    public static final class CaseReader implements DbReadTask {
        public final String caseId;

        public CaseReader(CaseSource source) {
            this.caseId = source.caseId;
        }

        @Override
        public Object run(SQLiteDatabase db) throws Throwable {
            String caseId = this.caseId;
            String caseRecordQuery = "SELECT * FROM CaseRecord WHERE " + placeholder("id") + ";";
            String caseCustomFieldQuery = "SELECT * FROM CaseCustomField WHERE " +
                placeholder("case_id_fk") + ";";
            HashMap<String, String> customFields = new HashMap<>();
            // The CaseCustomField primary key on case and key lets each key appear once per case.
            // A case without fields gets an empty map.
            try (Cursor cursor = query(db, caseCustomFieldQuery, caseId)) {
                while (cursor.moveToNext()) {
                    customFields.put(
                        cursor.getString(cursor.getColumnIndex("key")),
                        cursor.getString(cursor.getColumnIndex("value")));
                }
            }
            try (Cursor cursor = query(db, caseRecordQuery, caseId)) {
                if (cursor.getCount() == 0) {
                    throw new ApiRuntimeException();
                }
                // A fresh cursor sits before the first row, so moveToFirst is needed. The count
                // check above has already shown that a row exists.
                cursor.moveToFirst();
                return readCase(cursor, caseId, customFields);
            }
        }
    }

    /**
     * Upserts list summaries into CaseRecord one at a time, matched on id. Only the summary
     * columns are in these ContentValues, so the detail columns written by CaseWriter are not
     * among them.
     */
    public static final class CaseRecordsWriter implements DbWriteTask {
        public final List<CaseSummaryData> records;

        public CaseRecordsWriter(List<CaseSummaryData> records) {
            this.records = records;
        }

        @Override
        public void run(SQLiteDatabase db) {
            for (CaseSummaryData summary : this.records) {
                ContentValues values = new ContentValues();
                values.put("id", summary.getId());
                values.put("case_number", summary.getCaseNumber());
                values.put("subject", summary.getSubject());
                values.put("created_on", toMillis(summary.getCreatedDate()));
                values.put("last_modified_on", toMillis(summary.getLastModifiedDate()));
                // The flag is stored inverted: isUnread() true puts is_read false, and
                // readCaseSummary negates it back to unread.
                values.put("is_read", !summary.isUnread());
                values.put("is_hidden", summary.isHidden());
                CaseBodyData lastMessage = summary.getLastMessage();
                if (lastMessage != null) {
                    // The last message must be a DatedLabel, or this cast throws
                    // ClassCastException. Its name goes into body and its label into
                    // last_message_by.
                    DatedLabel label = (DatedLabel) lastMessage;
                    values.put("body", label.name);
                    values.put("last_message_by", label.label);
                }
                upsert(db, "CaseRecord", values, placeholder("id"), summary.getId());
            }
        }
    }

    /**
     * Writes the detailed case into CaseRecord, matched on the source's case id rather than any id
     * inside caseData. It then stores each custom field as its own CaseCustomField row keyed on
     * case and field key.
     */
    public static final class CaseWriter implements DbWriteTask {
        public final String caseId;
        public final CaseData caseData;

        public CaseWriter(CaseSource source, CaseData caseData) {
            this.caseId = source.caseId;
            this.caseData = caseData;
        }

        @Override
        public void run(SQLiteDatabase db) {
            String caseId = this.caseId;
            CaseData caseData = this.caseData;
            ContentValues values = new ContentValues();
            values.put("id", caseId);
            values.put("is_deleted", caseData.isDeleted());
            values.put("case_number", caseData.getCaseNumber());
            values.put("contact_id", caseData.getContactId());
            values.put("asset_id", caseData.getAssetId());
            values.put("feed_item_id", caseData.getFeedItemId());
            values.put("source_id", caseData.getSourceId());
            values.put("community_id", caseData.getCommunityId());
            values.put("supplied_name", caseData.getSuppliedName());
            values.put("supplied_email", caseData.getSuppliedEmail());
            values.put("type", caseData.getType());
            values.put("record_type_id", caseData.getRecordTypeId());
            values.put("status", caseData.getStatus());
            values.put("reason", caseData.getReason());
            values.put("subject", caseData.getSubject());
            values.put("priority", caseData.getPriority());
            values.put("description", caseData.getDescription());
            values.put("is_closed", caseData.isClosed());
            values.put("closed_on", toMillis(caseData.getClosedDate()));
            values.put("is_escalated", caseData.isEscalated());
            values.put("has_comments_unread_by_owner", caseData.hasCommentsUnreadByOwner());
            values.put("has_self_service_comments", caseData.hasSelfServiceComments());
            values.put("owner_id", caseData.getOwnerId());
            values.put("created_on", toMillis(caseData.getCreatedDate()));
            values.put("created_by", caseData.getCreatedBy());
            values.put("last_modified_on", toMillis(caseData.getLastModifiedDate()));
            values.put("last_modified_by", caseData.getLastModifiedBy());
            values.put("last_viewed_on", toMillis(caseData.getLastViewedDate()));
            values.put("last_referenced_on", toMillis(caseData.getLastReferencedDate()));
            values.put("creator_full_photo_url", caseData.getCreatorFullPhotoUrl());
            values.put("creator_small_photo_url", caseData.getCreatorSmallPhotoUrl());
            values.put("creator_name", caseData.getCreatorName());
            upsert(db, "CaseRecord", values, placeholder("id"), caseId);
            // The CaseRecord row is upserted before the custom fields, so the case that their
            // case_id_fk references already exists.
            for (Map.Entry<String, String> customField : this.caseData.getCustomFields().entrySet()) {
                String caseId2 = this.caseId;
                String key = customField.getKey();
                String value = customField.getValue();
                ContentValues fieldValues = new ContentValues();
                fieldValues.put("case_id_fk", caseId2);
                fieldValues.put("key", key);
                fieldValues.put("value", value);
                upsert(
                    db,
                    "CaseCustomField",
                    fieldValues,
                    placeholder("case_id_fk") + " AND " + placeholder("key"),
                    caseId2, key);
            }
        }
    }

    /**
     * Maps each cached case id to its last_read_on date. No cached cases gives an empty map rather
     * than an exception.
     */
    public static final class LastReadReader implements DbReadTask {
        @Override
        public Object run(SQLiteDatabase db) throws Throwable {
            Map<String, Date> result = new HashMap<>();
            try (Cursor cursor = query(db, "SELECT " + joinColumns("id", "last_read_on") +
                    " FROM " + "CaseRecord" + ";")) {
                while (cursor.moveToNext()) {
                    Date lastReadOn = getDate(cursor, "last_read_on");
                    result.put(
                        cursor.getString(cursor.getColumnIndex("id")),
                        lastReadOn);
                }
            }
            return result;
        }
    }

    /**
     * Sets only last_read_on on the case row matched by id, converting the Date with toMillis.
     * LastReadReader later returns it under that case id.
     */
    public static final class LastReadUpdate implements DbWriteTask {
        public final String caseId;
        public final Date lastReadOn;

        public LastReadUpdate(String caseId, Date lastReadOn) {
            this.caseId = caseId;
            this.lastReadOn = lastReadOn;
        }

        @Override
        public void run(SQLiteDatabase db) {
            String caseId = this.caseId;
            Date lastReadOn = this.lastReadOn;
            ContentValues values = new ContentValues();
            values.put("last_read_on", toMillis(lastReadOn));
            upsert(db, "CaseRecord", values, placeholder("id"), caseId);
        }
    }

    /**
     * Maps each cached case id to its is_hidden flag, as written by HiddenFlagWriter or
     * CaseRecordsWriter. An empty table gives an empty map.
     */
    public static final class HiddenFlagsReader implements DbReadTask {
        @Override
        public Object run(SQLiteDatabase db) throws Throwable {
            Map<String, Boolean> result = new HashMap<>();
            try (Cursor cursor = query(db, "SELECT " + joinColumns("id", "is_hidden") + " FROM " +
                    "CaseRecord" + ";")) {
                while (cursor.moveToNext()) {
                    result.put(cursor.getString(cursor.getColumnIndex("id")), getBoolean(cursor, "is_hidden"));
                }
            }
            return result;
        }
    }
}
