package responses;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import response.CaseListRecord;
import response.ScheduleResponse;

/**
 * The server's answer to the case list query: each case with its number, subject, dates and its
 * latest text post (the Feeds sub-query).
 */
public final class CaseQueryPayload {
    @SerializedName("records")
    public List<Record> records;

    public static final class Record implements CaseListRecord {
        @SerializedName("Id")
        public String id;
        @SerializedName("CaseNumber")
        public String caseNumber;
        @SerializedName("Subject")
        public String subject;
        @SerializedName("CreatedDate")
        public Date createdDate;
        @SerializedName("LastModifiedDate")
        public Date lastModifiedDate;
        @SerializedName("Feeds")
        public Feeds feeds;

        @Override public String title() { return subject; }
        @Override public String id() { return id; }
        @Override public String description() { return caseNumber; }
        @Override public Date startDate() { return createdDate; }
        @Override public Date endDate() { return lastModifiedDate; }
        @Override public ScheduleResponse schedule() { return feeds; }
    }

    /**
     * The latest text posts of a case, newest first.
     */
    public static final class Feeds implements ScheduleResponse {
        @SerializedName("records")
        public List<Post> records;

        @Override
        @SuppressWarnings("unchecked")
        public List<ScheduleItem> items() {
            return (List<ScheduleItem>) (List<?>) records;
        }
    }

    /**
     * A post: its body, its author's id and when it last changed.
     */
    public static final class Post implements ScheduleResponse.ScheduleItem {
        @SerializedName("Body")
        public String body;
        @SerializedName("CreatedById")
        public String createdById;
        @SerializedName("LastModifiedDate")
        public Date lastModifiedDate;

        @Override public String name() { return body; }
        @Override public String label() { return createdById; }
        @Override public Date date() { return lastModifiedDate; }
    }
}
