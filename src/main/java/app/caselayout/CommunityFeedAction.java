/*
 * Holds two community operations, chosen by the constructor. Variant 0 loads the communities list
 * and caches it locally: localFallback reads the stored communities, buildRemote fetches them and
 * localFallbackWithData writes the returned list. Variant 1 posts a comment on a case through the
 * chatter feed with no cache; its local methods return TaskImpl.create() and only the POST runs.
 * The offline message follows the variant.
 */
package app.caselayout;

import api.ApiCalls;
import app.cache.cases.DataSource;
import app.cache.cases.LocalDataSource;
import app.cache.cases.CommunityReader;
import app.cache.cases.CommunityWriter;
import client.ClientHolder;
import comments.CommentPostMapper;
import app.database.ReadTask;
import app.database.WriteTask;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.HttpUrl;
import java.util.List;
import network.ApiRequest;
import app.options.Options;
import responses.CommentPostPayload;
import responses.CommunitiesPayload;
import service.CommunitiesMapper;
import service.ServiceClient;
import app.sources.CaseCommentSource;
import app.sources.CommunitySource;
import app.tasks3.Task;
import app.tasks3.TaskImpl;

public final class CommunityFeedAction extends CaseAction {
    public final int variant;

    /**
     * Comment form: no data source is stored, because posting needs only the client.
     */
    public CommunityFeedAction(final ClientHolder parent, final CaseCommentSource request) {
        super(request, null, parent, 0);
        this.variant = 1;
    }

    public CommunityFeedAction(final CommunitySource request, final DataSource context, final ClientHolder client) {
        super(request, context, client, 0);
        this.variant = 0;
    }

    @Override
    public final Task localFallback(final DataSource temp2, final Options temp1) {
        switch (variant) {
            case 0: {
                CommunitySource request = (CommunitySource) temp1;
                LocalDataSource local = (LocalDataSource) temp2;
                ReadTask.Builder reader = new ReadTask.Builder<>();
                // CommunityReader takes no arguments, so the CommunitySource cast above only
                // checks the type of the Options argument.
                reader.addStep(new CommunityReader());
                return reader.build(local.database);
            }
            default:
                return TaskImpl.create();
        }
    }

    @Override
    public final Task buildRemote(final ClientHolder request, final Options parent) {
        switch (variant) {
            case 0: {
                CommunitySource source = (CommunitySource) parent;
                ServiceClient serviceClient = request.serviceClient;
                // The communities list is a GET on the base communities URL with no extra segments
                // or parameters.
                HttpUrl url = serviceClient.communitiesUrl();
                Request.Builder requestBuilder = ServiceClient.newRequestBuilder();
                requestBuilder.url(url);
                ApiRequest apiRequest = serviceClient.createRequest(requestBuilder.build(), CommunitiesPayload.class);
                ApiCalls.Call temp = serviceClient.callExecutor.execute(apiRequest);
                CommunitiesMapper temp2 = new CommunitiesMapper();
                return new TaskImpl.MapTask<>(temp, temp2);
            }
            default: {
                CaseCommentSource comment = (CaseCommentSource) parent;
                ServiceClient serviceClient = request.serviceClient;
                String communityId = comment.communityId;
                HttpUrl.Builder urlBuilder = serviceClient.communitiesUrl().newBuilder();
                // The comment goes to .../{communityId}/chatter/feed-elements, with the case as
                // subjectId and the comment text as a query parameter, which addQueryParameter
                // percent-encodes.
                urlBuilder.addPathSegment(communityId);
                urlBuilder.addPathSegment("chatter");
                urlBuilder.addPathSegment("feed-elements");
                // feedElementType and visibility are fixed values; only the community id, case id
                // and text change from one comment to the next.
                urlBuilder.addQueryParameter("feedElementType", "feeditem");
                urlBuilder.addQueryParameter("subjectId", comment.caseId);
                urlBuilder.addQueryParameter("text", comment.text);
                urlBuilder.addQueryParameter("visibility", "allusers");
                // OkHttp requires a body for POST, so an empty zero-length body with no media type
                // is sent, and all the data travels in the query string.
                RequestBody emptyBody = RequestBody.create(null, new byte[0], 0, 0);
                Request.Builder requestBuilder = ServiceClient.newRequestBuilder();
                requestBuilder.url(urlBuilder.build());
                requestBuilder.post(emptyBody);
                requestBuilder.header("X-Chatter-Entity-Encoding", "false");
                ApiRequest apiRequest = serviceClient.createRequest(requestBuilder.build(), CommentPostPayload.class);
                ApiCalls.Call temp3 = serviceClient.callExecutor.execute(apiRequest);
                CommentPostMapper mapper = new CommentPostMapper();
                // The CommentPostPayload response is mapped through CommentPostMapper.
                return new TaskImpl.MapTask<>(temp3, mapper);
            }
        }
    }

    @Override
    public final Task localFallbackWithData(final DataSource temp2, final Options temp1, final Object data) {
        switch (variant) {
            case 0: {
                CommunitySource request = (CommunitySource) temp1;
                // The data is cast to a raw List and passed whole to CommunityWriter.
                List communities = (List) data;
                LocalDataSource local = (LocalDataSource) temp2;
                WriteTask.Builder writer = new WriteTask.Builder();
                writer.addStep(new CommunityWriter(communities));
                return writer.build(local.database);
            }
            default:
                return TaskImpl.create();
        }
    }

    @Override
    public final String offlineMessage() {
        switch (variant) {
            case 0:
                return "Cannot Get Communities List, Offline";
            default:
                return "Cannot Post Case Comment, Offline";
        }
    }
    
}
