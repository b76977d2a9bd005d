// Stand-in for the Salesforce Service SDK's Coordinate (service-common-utilities), which no registry serves:
// a point on the screen, in pixels.
package com.salesforce.android.service.common.utilities.spatial;

public class Coordinate {
    private final int x;
    private final int y;

    public Coordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
