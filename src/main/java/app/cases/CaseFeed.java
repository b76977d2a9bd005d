/*
 * Models a paged feed. A CaseFeed holds FeedEntry elements, each entry carries a TextContent body
 * and an Attachment actor, and an Attachment may point to a Link photo. Every class keeps its data
 * in public fields and answers two sets of interface getters from those same fields, so one field
 * often backs two accessors under different names. The feed hands out its elements through a
 * read-only view. Link, Attachment and TextContent define field-by-field equality with matching
 * hash codes, and FeedEntry does not.
 */
package app.cases;

import domain.ActorData;
import domain.FeedElementData;
import domain.LinkData;
import domain.PageLinks;
import domain.TextItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * CaseFeed — implementation of {@code PageLinks} interface.
 */
public final class CaseFeed implements PageLinks {

    public String name;
    public String label;
    public String code;

    /**
     * Holds the caller's list itself, not a copy; null is allowed, and getElements() reports it as
     * an empty list.
     */
    public List<FeedElementData> elements;

    /**
     * Parameters come as name, label, elements, code, which differs from field order; the
     * ArrayList is kept as given, so the caller's later changes to it show through the feed.
     */
    public CaseFeed(
            String name,
            String label,
            ArrayList<FeedElementData> elements,
            String code
    ) {
        this.name = name;
        this.label = label;
        this.code = code;
        this.elements = elements;
    }

    @Override public String code() { return this.code; }
    @Override public String label() { return this.label; }
    @Override public String name() { return this.name; }
    /**
     * The paging getters reuse the descriptive fields: current page reads name, next page reads
     * label and updates reads code, so setting one field changes both getters that read it.
     */
    @Override public String getCurrentPageUrl() { return this.name; }
    @Override public String getNextPageUrl() { return this.label; }
    @Override public String getUpdatesUrl() { return this.code; }

    @Override
    public List<? extends FeedElementData> getElements() {
        // A feed built with a null list yields an immutable empty list rather than null, so
        // callers can iterate without a null check.
        if (this.elements == null) {
            return Collections.emptyList();
        }

        // The wrapper is a read-only view: callers can't add or remove elements, but changes made
        // to the backing list, for example through the public field, still appear.
        return Collections.unmodifiableList(this.elements);
    }

    /**
     * Photo link record of six strings; each is returned by one short getter and, for all but url,
     * also by one longer-named getter.
     */
    public static final class Link implements LinkData {

        public String id;
        public String label;
        public String kind;
        public String detail;
        public String code;
        public String url;

        /**
         * Arguments follow field order (id, label, kind, detail, code, url); all six are plain
         * strings, so swapped arguments compile without error.
         */
        public Link(
                String id,
                String label,
                String kind,
                String detail,
                String code,
                String url
        ) {
            this.id = id;
            this.label = label;
            this.kind = kind;
            this.detail = detail;
            this.code = code;
            this.url = url;
        }

        @Override public String code() { return this.code; }
        @Override public String label() { return this.label; }
        @Override public String id() { return this.id; }
        @Override public String detail() { return this.detail; }
        @Override public String kind() { return this.kind; }
        @Override public String getFullEmailUrl() { return this.id; }
        @Override public String getLargeUrl() { return this.label; }
        @Override public String getVersionId() { return this.kind; }
        @Override public String getSmallUrl() { return this.detail; }
        @Override public String getStandardEmailUrl() { return this.code; }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            Link link = (Link) object;

            // Returns false as soon as any of the six fields differs under null-safe
            // Objects.equals, and true only when all of them match; for example, two links that
            // agree in every field except url are unequal.
            return !Objects.equals(this.id, link.id) ||
                    !Objects.equals(this.label, link.label) ||
                    !Objects.equals(this.kind, link.kind) ||
                    !Objects.equals(this.detail, link.detail) ||
                    !Objects.equals(this.code, link.code) ||
                    !Objects.equals(this.url, link.url) ? false : true;
        }

        @Override
        public String getUrl() { return this.url; }

        @Override
        public int hashCode() {
            // Hashes the same six fields that equals compares, so equal links get equal hash
            // codes, as HashSet and HashMap require.
            return Objects.hash(id, label, kind, detail, code, url);
        }

    }

    /**
     * Actor record of eight strings, two flags and a LinkData. Because Link is final, the
     * constructor accepts only a Link or null, but the public field can later be set to any
     * LinkData.
     */
    public static final class Attachment implements ActorData {

        public String key;
        public String displayName;
        public String prefix;
        public String id;
        public boolean active;
        public boolean pinned;
        public String summary;
        public LinkData link;
        public String title;
        public String extra;

        /**
         * Parameters come as id, prefix, summary, displayName, title, key, link, extra, active,
         * pinned, not in field order; with this many String parameters, a swap compiles silently,
         * so match each position when calling.
         */
        public Attachment(
                String id,
                String prefix,
                String summary,
                String displayName,
                String title,
                String key, Link link,
                String extra,
                boolean active,
                boolean pinned
        ) {
            this.key = key;
            this.displayName = displayName;
            this.prefix = prefix;
            this.id = id;
            this.active = active;
            this.pinned = pinned;
            this.summary = summary;
            this.link = link;
            this.title = title;
            this.extra = extra;
        }

        @Override public String extra() { return this.extra; }
        @Override public LinkData link() { return this.link; }
        @Override public String key() { return this.key; }
        @Override public boolean pinned() { return this.pinned; }
        @Override public String prefix() { return this.prefix; }
        /**
         * The interface getters read the same fields as the short accessors: first name is prefix,
         * last name is summary, company is key, photo is link, type is extra and community
         * membership is pinned.
         */
        @Override public String getFirstName() { return this.prefix; }
        @Override public String getLastName() { return this.summary; }
        @Override public String getCompanyName() { return this.key; }
        @Override public LinkData getPhoto() { return this.link; }
        @Override public String getType() { return this.extra; }
        @Override public boolean isInThisCommunity() { return this.pinned; }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            Attachment that = (Attachment) object;

            // Equal only if both flags and all eight other fields match; link is compared through
            // its own equals, which for a Link checks all six of its fields.
            return this.active != that.active ||
                    this.pinned != that.pinned ||
                    !Objects.equals(key, that.key) ||
                    !Objects.equals(displayName, that.displayName) ||
                    !Objects.equals(prefix, that.prefix) ||
                    !Objects.equals(id, that.id) ||
                    !Objects.equals(summary, that.summary) ||
                    !Objects.equals(link, that.link) ||
                    !Objects.equals(title, that.title) ||
                    !Objects.equals(extra, that.extra) ? false : true;
        }

        @Override public String summary() { return this.summary; }
        @Override public String getDisplayName() { return this.displayName; }
        @Override public String getId() { return this.id; }
        @Override public String getTitle() { return this.title; }

        @Override
        public int hashCode() {
            // Covers the same ten fields that equals compares, which keeps the equals and hashCode
            // contract.
            return Objects.hash(key, displayName, prefix, id, active, pinned, summary, link, title, extra);
        }

        @Override
        public boolean isActive() { return this.active; }

    }

    /**
     * Text body plus one flag; that flag answers both isChecked() and isRichText(), so the two can
     * never report different values.
     */
    public static final class TextContent implements TextItem {

        public boolean checked;
        public String text;

        public TextContent(
                String text,
                boolean checked
        ) {
            this.checked = checked;
            this.text = text;
        }

        @Override
        public boolean isChecked() {
            return this.checked;
        }
        @Override public boolean isRichText() { return this.checked; }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            TextContent that = (TextContent) object;

            // True only when the flag and the text both match, with the text compared null-safely.
            return this.checked != that.checked ||
                    !Objects.equals(text, that.text) ? false : true;
        }

        @Override
        public String getText() { return this.text; }

        @Override public int hashCode() {
            return Objects.hash(checked, text);
        }

    }

    /**
     * Feed element with no equals or hashCode of its own, so two entries are equal only when they
     * are the same object.
     */
    public static final class FeedEntry implements FeedElementData {

        public ActorData attachment;
        public TextItem content;
        public Date createdAt;
        public String id;
        public Date updatedAt;
        public String author;
        public String body;
        public String url;
        public String visibility;

        /**
         * Takes the concrete TextContent and Attachment types, which are narrower than the
         * TextItem and ActorData fields they fill; the Date arguments are stored as given, so
         * mutating a Date afterwards changes the entry.
         */
        public FeedEntry(
                String id,
                String body,
                TextContent content,
                Attachment attachment,
                String visibility,
                String author,
                String url,
                Date createdAt,
                Date updatedAt
        ) {
            this.attachment = attachment;
            this.content = content;
            this.createdAt = createdAt;
            this.id = id;
            this.updatedAt = updatedAt;
            this.author = author;
            this.body = body;
            this.url = url;
            this.visibility = visibility;
        }

        @Override public String body() { return this.body; }
        @Override public Date updatedAt() { return this.updatedAt; }
        @Override public String author() { return this.author; }
        @Override public Date createdAt() { return this.createdAt; }

        @Override public TextItem content() { return this.content; }
        @Override public ActorData attachment() { return this.attachment; }
        @Override public String getId() { return this.id; }
        @Override public String getUrl() { return this.url; }
        @Override public String getVisibility() { return this.visibility; }
        /**
         * The second getter set also reuses fields: type reads body, the TextItem body reads
         * content, actor reads attachment, photo URL reads author, and the created and
         * last-modified dates read createdAt and updatedAt.
         */
        @Override public String getType() { return this.body; }
        @Override public TextItem getBody() { return this.content; }
        @Override public ActorData getActor() { return this.attachment; }
        @Override public String getPhotoUrl() { return this.author; }
        @Override public Date getCreatedDate() { return this.createdAt; }
        @Override public Date getLastModifiedDate() { return this.updatedAt; }

    }

}
