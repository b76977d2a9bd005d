/*
 * Gson-mapped layout description: each field is filled from the JSON key named in its
 * SerializedName annotation, and the nested LayoutItem, LayoutField and PicklistEntry types mirror
 * the nested JSON. Layout items arrive as a list of lists of LayoutItem, each item holding fields
 * that may carry picklist options. Each of the three list getters returns an empty list when its
 * key was absent and otherwise a read-only view, so callers can iterate without null checks.
 */
package app.layout;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public final class LayoutMetadata {

    @SerializedName("label")
    private String label;

    @SerializedName("layoutItems")
    private List<List<LayoutItem>> layoutItems;

    @SerializedName("name")
    private String name;

    @SerializedName("targetParentField")
    private String targetParentField;

    @SerializedName("targetRecordTypeId")
    private String targetRecordTypeId;

    @SerializedName("targetSobjectType")
    private String targetSobjectType;

    @SerializedName("type")
    private String type;

    public final String getLabel() {
        return this.label;
    }

    public final List<List<LayoutItem>> getLayoutItems() {
        // A missing layoutItems key leaves this null. Otherwise only the outer list is wrapped
        // read-only; the inner lists are returned as stored.
        if (this.layoutItems == null) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(this.layoutItems);
    }

    public final String getName() {
        return this.name;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing LayoutMetadata; length
     * stays 0 when the JSON omits it.
     */
    public final class LayoutField {

        @SerializedName("extraTypeInfo")
        private String extraTypeInfo;

        @SerializedName("label")
        private String label;

        @SerializedName("length")
        private int length;

        @SerializedName("name")
        private String name;

        /**
         * Filled from the singular JSON key pickListOption, though the field and getter are
         * plural.
         */
        @SerializedName("pickListOption")
        private List<PicklistEntry> pickListOptions;

        @SerializedName("type")
        private String type;

        @SerializedName("value")
        private String value;

        public final String getLabel() {
            return this.label;
        }

        public final int getLength() {
            return this.length;
        }

        public final String getName() {
            return this.name;
        }

        public final List<PicklistEntry> getPickListOptions() {
            if (this.pickListOptions == null) {
                return Collections.emptyList();
            }
            return Collections.unmodifiableList(this.pickListOptions);
        }

        public final String getType() {
            return this.type;
        }

        public final String getValue() {
            return this.value;
        }
    }

    public final class LayoutItem {

        @SerializedName("fields")
        private List<LayoutField> fields;

        @SerializedName("label")
        private String label;

        /**
         * Both flags stay false when their keys are absent from the JSON.
         */
        @SerializedName("readOnly")
        private boolean readOnly;

        @SerializedName("required")
        private boolean required;


        public final List<LayoutField> getFields() {
            if (this.fields == null) {
                return Collections.emptyList();
            }
            return Collections.unmodifiableList(this.fields);
        }

        public final boolean isReadOnly() {
            return this.readOnly;
        }

        public final boolean isRequired() {
            return this.required;
        }
    }

    /**
     * One selectable option, with a display label and a stored value.
     */
    public final class PicklistEntry {
        @SerializedName("label")
        private String label;

        @SerializedName("value")
        private String value;

        public final String getLabel() {
            return this.label;
        }

        public final String getValue() {
            return this.value;
        }
    }

}
