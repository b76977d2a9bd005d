/*
 * Casts the query payload and wraps each of its records in a CaseListItem, keeping the records'
 * order; a payload whose records are null yields an empty list rather than null.
 */
package service;

import java.util.ArrayList;
import java.util.List;

import app.cases.CaseListItem;
import app.functional.Function2;
import domain.CaseSummaryData;
import responses.CaseQueryPayload;

/**
 * Turns the case list query's answer into case list rows.
 */
public final class CaseResponseMapper implements Function2<Object, Object> {
    public final ServiceClient client;

    public CaseResponseMapper(ServiceClient client) {
        this.client = client;
    }

    @Override
    public Object apply(Object input) {
        // Input of any other type fails here with a ClassCastException.
        CaseQueryPayload payload = (CaseQueryPayload) input;
        List<CaseSummaryData> rows = new ArrayList<>();
        if (payload.records != null) {
            for (CaseQueryPayload.Record record : payload.records) {
                rows.add(new CaseListItem(record));
            }
        }
        return rows;
    }
}
