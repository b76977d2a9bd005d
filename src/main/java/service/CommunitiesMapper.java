/*
 * Builds one Community per payload entry from its id and site URL, then sets its name, keeping the
 * entries' order; when the payload has no communities list the result is an empty list, never
 * null.
 */
package service;

import java.util.ArrayList;
import java.util.List;

import app.cases.Community;
import app.functional.Function2;
import domain.CommunityData;
import responses.CommunitiesPayload;

/**
 * Turns the server's list of communities into communities.
 */
public final class CommunitiesMapper implements Function2<Object, Object> {

    @Override
    public Object apply(Object input) {
        // Input of any other type throws a ClassCastException here.
        CommunitiesPayload payload = (CommunitiesPayload) input;
        List<CommunityData> communities = new ArrayList<>();
        if (payload.communities != null) {
            for (CommunitiesPayload.Entry entry : payload.communities) {
                Community community = new Community(entry.id, entry.siteUrl);
                community.name = entry.name;
                communities.add(community);
            }
        }
        return communities;
    }
}
