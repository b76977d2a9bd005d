package provider;

import requests.TimelineRequest;
import state.CaseListSaveState;

/**
 * Creates a value of type P for a request and tells which state types it supports.
 * @param <P> The state type this provider creates.
 */
public interface ContentProvider<P extends CaseListSaveState> {
    /**
     * Each call may build a new value; supports takes a class, so it can be checked without an
     * instance.
     */
    public P create(TimelineRequest request);
    public boolean supports(Class<? extends CaseListSaveState> state);
}
