/*
 * Represents one case list row, built either field by field or from a CaseListRecord. The record
 * constructor copies title, id, description and start date, turns the first schedule item, if
 * there is one, into a DatedLabel, and uses that label's date as the end date when it has one. The
 * open and hidden flags can be changed later through setters. Equality and hashing cover all eight
 * fields.
 */
package app.cases;

import domain.CaseBodyData;
import domain.CaseSummaryData;
import response.CaseListRecord;
import response.ScheduleResponse.ScheduleItem;

import java.util.Date;

/**
 * A single case list entry.
 */
public final class CaseListItem implements CaseSummaryData {

    public String title;

    public String id;
    public String description;

    public Date startDate;
    public Date endDate;

    public boolean open;
    public boolean hidden;

    public CaseBodyData schedule;

    /**
     * The body argument fills the description field; schedule must be a DatedLabel here, even
     * though the field accepts any CaseBodyData.
     */
    public CaseListItem(
            String title,
            String id,
            String body,
            Date startDate,
            Date endDate,
            boolean open,
            boolean hidden,
            DatedLabel schedule
    ) {
        this.title = title;
        this.id = id;
        this.description = body;
        this.startDate = startDate;
        this.endDate = endDate;
        this.open = open;
        this.hidden = hidden;
        this.schedule = schedule;
    }

    /**
     * open and hidden are not read from the record, so an item built this way starts with both set
     * to false.
     */
    public CaseListItem(CaseListRecord source) {

        // A null record fails early with IllegalArgumentException rather than with a
        // NullPointerException on the first getter call.
        if (source == null) {
            throw new IllegalArgumentException("CaseListResponse.CaseListRecord cannot be null");
        }

        title = source.title();
        id = source.id();
        description = source.description();
        startDate = source.startDate();

        // Both checks are needed: a missing schedule or an empty item list leaves schedule null,
        // and the end date then falls back to the record's own end date.
        if (
                source.schedule() != null &&
                source.schedule().items().size() > 0
        ) {

            // Only the first schedule item is used; any later items are ignored.
            ScheduleItem scheduleItem = source.schedule().items().get(0);
            schedule = new DatedLabel(
                    scheduleItem.name(),
                    scheduleItem.label(),
                    scheduleItem.date()
            );

        }

        // The first schedule item's date takes precedence over the record's end date
        if (schedule != null && ((DatedLabel) schedule).date != null) {
            // The cast holds because this constructor assigns schedule nothing but a DatedLabel or
            // leaves it null. For example, if the first item is dated D2 and the record's end date
            // is D1, endDate becomes D2; if the item's date is null, endDate stays D1.
            endDate = ((DatedLabel) schedule).date;
        } else {
            endDate = source.endDate();
        }

    }

    @Override public boolean isOpen() { return open; }
    @Override public CaseBodyData schedule() { return schedule; }

    @Override
    public void setHidden(boolean hidden) { this.hidden = hidden; }

    @Override public Date startDate() { return startDate; }
    /**
     * The interface getters reuse fields: case number reads description, subject reads title,
     * created reads startDate, last modified reads endDate, unread reads open and last message
     * reads schedule, so setOpen also changes isUnread().
     */
    @Override public String getCaseNumber() { return description; }
    @Override public String getSubject() { return title; }
    @Override public Date getCreatedDate() { return startDate; }
    @Override public Date getLastModifiedDate() { return endDate; }
    @Override public boolean isUnread() { return open; }
    @Override public CaseBodyData getLastMessage() { return schedule; }

    @Override
    public void setOpen(boolean open) { this.open = open; }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        CaseListItem that = (CaseListItem) object;

        // The flags are checked first; after that, each reference field must be null on both sides
        // or equal by its own equals.
        if (open != that.open) {
            return false;
        }

        if (hidden != that.hidden) {
            return false;
        }

        if (
                this.title != null ?
                        !this.title.equals(that.title) :
                        that.title != null
        ) {
            return false;
        }

        if (
                id != null ?
                        !id.equals(that.id) :
                        that.id != null
        ) {
            return false;
        }

        if (
                description != null ?
                        !description.equals(that.description) :
                        that.description != null
        ) {
            return false;
        }

        if (
                startDate != null ?
                        !startDate.equals(that.startDate) :
                        that.startDate != null
        ) {
            return false;
        }

        if (
                endDate != null ?
                        !endDate.equals(that.endDate) :
                        that.endDate != null
        ) {
            return false;
        }

        // schedule equality delegates to the value's own equals, which for a DatedLabel compares
        // name, label and date.
        return this.schedule != null ?
                this.schedule.equals(that.schedule) :
                that.schedule == null;

    }

    @Override public String getId() { return id; }
    @Override public Date endDate() { return endDate; }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over the same fields that equals uses, with null counting as
        // 0 and a true flag as 1, so equal items hash alike.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        result = 31 * result + (open ? 1 : 0);
        result = 31 * result + (hidden ? 1 : 0);
        result = 31 * result + (schedule != null ? schedule.hashCode() : 0);
        return result;
    }

    @Override public String title() { return title; }

    @Override
    public boolean isHidden() { return this.hidden; }

    @Override public String description() { return description; }

};
