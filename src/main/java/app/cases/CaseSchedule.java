/*
 * Pairs a ReplyText body with a date for a case schedule entry. ReplyText keeps a string and one
 * flag that answers both isChecked() and isRichText(). detail() is declared to return the concrete
 * ReplyText type.
 */
package app.cases;

import domain.CaseScheduleData;
import domain.TextItem;

import java.util.Date;

public final class CaseSchedule implements CaseScheduleData {

    public ReplyText detail;
    public Date date;

    /**
     * Defines no equals or hashCode, so two ReplyText values are equal only when they are the same
     * object.
     */
    public static final class ReplyText implements TextItem {

        public String text;
        public boolean checked;

        public ReplyText(
                String text,
                boolean checked
        ) {
            this.text = text;
            this.checked = checked;
        }

        @Override
        public boolean isChecked() { return this.checked; }
        @Override public boolean isRichText() { return this.checked; }

        @Override
        public String getText() { return this.text; }

    };

    public CaseSchedule(
            ReplyText detail,
            Date date
    ) {
        this.detail = detail;
        this.date = date;
    }

    @Override public ReplyText detail() { return detail; }
    @Override public Date date() { return date; }

};
