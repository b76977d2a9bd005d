package state;

/**
 * Stand-in for the case UI of the service SDK (not served): the saved state of a case list, as a content provider creates
 * it for a request.
 */
public interface CaseListSaveState {
}
