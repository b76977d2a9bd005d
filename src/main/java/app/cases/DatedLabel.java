/*
 * Value object of a name, a label and a date, used as a case list item's schedule. Two instances
 * are equal when all three fields are equal or both null, and hashCode mixes the same three
 * fields.
 */
package app.cases;

import domain.CaseBodyData;

import java.util.Date;

public final class DatedLabel implements CaseBodyData {

    public String name;
    public String label;
    public Date date;

    public DatedLabel(
            String name,
            String label,
            Date date
    ) {
        this.name = name;
        this.label = label;
        this.date = date;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        DatedLabel that = (DatedLabel) object;

        // Each field passes if both sides are null or equals says they match; name is checked
        // first, then label, then date.
        if (
                this.name != null ?
                        !this.name.equals(that.name) :
                        that.name != null
        ) {
            return false;
        }

        if (
                this.label != null ?
                        !this.label.equals(that.label) :
                        that.label != null
        ) {
            return false;
        }

        return this.date != null ?
                this.date.equals(that.date) :
                that.date == null;

    }

    @Override
    public int hashCode() {
        // The hash is (h(name) * 31 + h(label)) * 31 + h(date), with null counting as 0; for
        // example, all three null gives 0.
        int result = this.name != null ? this.name.hashCode() : 0;
        result = 31 * result + (this.label != null ? this.label.hashCode() : 0);
        result = 31 * result + (this.date != null ? this.date.hashCode() : 0);
        return result;
    }

};
