package com.facebook;

import java.util.List;

import rx.functions.Func1;

/**
 * Mapping step of a reactive query; kind picks the branch.
 */
public final class UnchangedListFunction implements Func1<List, List> {

    public final int kind;

    public UnchangedListFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final List call(List items) {
        switch (kind) {
            case 11:
            default:
                // The profile's recent scans go to the fragment as the query listed them.
                return items;
        }
    }
}
