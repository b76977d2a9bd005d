package network;

/**
 * Extra options of a case list load; the list action takes its filter from its source and keeps
 * none of these.
 */
public final class CaseListOptions {
}
