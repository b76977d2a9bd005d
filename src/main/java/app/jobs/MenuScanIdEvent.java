/*
 * Event carrying the id of an uploaded menu scan.
 */
package app.jobs;

public final class MenuScanIdEvent {

    public int id;

    public MenuScanIdEvent(int i) {
        this.id = i;
    }
}
