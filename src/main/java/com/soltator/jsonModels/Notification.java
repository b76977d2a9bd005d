package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * A notification setting: which group and type (with their names, in the extended answer), and
 * whether it is delivered to the device and by email.
 */
public class Notification implements Serializable {
    private int groupId;
    private String groupName;
    private int typeId;
    private String typeName;
    private boolean deliverDevice;
    private boolean deliverEmail;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isDeliverDevice() {
        return deliverDevice;
    }

    public void setDeliverDevice(boolean deliverDevice) {
        this.deliverDevice = deliverDevice;
    }

    public boolean isDeliverEmail() {
        return deliverEmail;
    }

    public void setDeliverEmail(boolean deliverEmail) {
        this.deliverEmail = deliverEmail;
    }
}
