package articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import api.OAuthToken;
import app.article.ArticleDetail;
import app.network5.CommunityService;
import app.paging.StringPageRequest;
import app.tasks3.TaskImpl;
import client.HttpClient;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Help: a knowledge article opened from the help center is fetched from the community service and read in full
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArticleDetailsRequestTest {

    /**
     * As a JUnit rule, the MockWebServer is started before the test and shut down after it.
     */
    @Rule public final MockWebServer server = new MockWebServer();

    @Test
    public void anArticleWithItsCreatorAndLastEditorIsRead() {
        // The id values of createdBy and lastModifiedBy are what the test later reads as the
        // origin's and the source's url.
        server.enqueue(new MockResponse().setBody("{\"id\":\"ka0\",\"title\":\"Shipping wine\",\"layoutItems\":[],"
                + "\"createdBy\":{\"id\":\"005A\",\"userName\":\"ann\"},\"lastModifiedBy\":{\"id\":\"005B\",\"userName\":\"bob\"}}"));
        CommunityService.Config config = new CommunityService.Config(RuntimeEnvironment.getApplication(),
                server.url("/").toString(), "en_US", "en_US", new OAuthToken("t"));
        // With Runnable::run as the executor, the call runs on the test thread, so the task's
        // result or exception is already set when buildChatterRemote returns.
        config.clientFactory = new HttpClient(new OkHttpClient(), Runnable::run);
        CommunityService service = new CommunityService(config);
        StringPageRequest request = new StringPageRequest(new StringPageRequest.StringPageRequestBuilder("ka0"));

        // The request carries the article id "ka0"; the task is cast to TaskImpl so its result and
        // exception fields can be read.
        TaskImpl task = (TaskImpl) new ArticleDetailsRequest(request, null, service, null).buildChatterRemote(service, request);

        ArticleDetail article = (ArticleDetail) task.result;
        // exception is checked to be null before the title is read, so a failed fetch shows up as
        // a failure here.
        assertNull(task.exception);
        assertEquals("Shipping wine", article.getTitle());
        assertEquals("005A", article.getOrigin().url);
        assertEquals("005B", article.getSource().url);
    }
}
