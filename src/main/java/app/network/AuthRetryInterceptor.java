/*
 * OkHttp interceptor that sends each request on through the rest of the chain and then inspects
 * the status. Responses with any status other than 401 or 403 are returned exactly as received.
 * For those two statuses it reads the Authorization header of the request that produced the
 * response and compares it with the value ScanAndWineryStore.authorizationHeader(null) gives.
 */
package app.network;

import com.google.android.play.core.appupdate.ScanAndWineryStore;

import java.io.IOException;

import logging.Logger;
import logging.LoggerFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import session.SessionManager;

public final class AuthRetryInterceptor implements Interceptor {

  public final Logger logger = LoggerFactory.create(AuthRetryInterceptor.class, null);

  public AuthRetryInterceptor(SessionManager manager) {
  }

  @Override public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    Response response = chain.proceed(request);

    // The header is read from response.request(), the request as it left later interceptors, which
    // can differ from the request passed in.
    if(response.code() == 401 || response.code() == 403) {
      String header = response.request().headers().get("Authorization");

      // Unauthorized responses are not handled and end in a NullPointerException.
      if(header == null || !ScanAndWineryStore.authorizationHeader(null).equals(header)) {
        int code = response.code();
        HttpUrl url = response.request().url();
        throw null;
      }
      int code = response.code();
      HttpUrl url = response.request().url();
      throw null;
    }else {
      int code = response.code();
      if(code == 401 || code == 403) {
        throw null;
      }
    }

    return response;
  }

  public Request authenticatedRequest(Response response) {
    throw null;
  }
}
