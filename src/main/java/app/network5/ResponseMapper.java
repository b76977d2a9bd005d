/*
 * Turns a response body into a task. apply parses the body as an ArticlePage with the service's
 * Gson and runs the result through the service's client; any argument other than a ResponseBody
 * throws ClassCastException.
 */
package app.network5;

import api.JsonParser;
import okhttp3.ResponseBody;
import app.functional.Function2;
import app.helpcenter.model.ArticlePage;

public final class ResponseMapper implements Function2 {

    public final CommunityService service;

    public ResponseMapper(CommunityService communityService) {
        service = communityService;
    }

    @Override
    public final Object apply(Object obj) {
        ResponseBody response = (ResponseBody) obj;
        CommunityService communityService = service;
        return communityService.client.execute(
                JsonParser.fromJson(response, ArticlePage.class, communityService.gson));
    }
}
