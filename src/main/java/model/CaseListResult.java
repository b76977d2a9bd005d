package model;

import java.util.ArrayList;
import java.util.List;

import app.cases.CaseListItem;

/**
 * The cases a case list load returned, in the order they are shown.
 */
public final class CaseListResult {
    public final List<CaseListItem> items;

    public CaseListResult(List<CaseListItem> items) {
        this.items = items == null ? new ArrayList<CaseListItem>() : items;
    }
}
