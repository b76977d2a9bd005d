/*
 * OkHttp interceptor that copies each outgoing request, appends an Authorization header whose
 * value comes from ScanAndWineryStore.authorizationHeader(null), and passes the copy on down the
 * chain.
 */
package app.network;

import com.google.android.play.core.appupdate.ScanAndWineryStore;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import session.SessionManager;

public final class AuthHeaderInterceptor implements Interceptor {
  public AuthHeaderInterceptor(SessionManager provider) {
  }

  @Override public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    Request.Builder builder = request.newBuilder();
    builder.addHeader("Authorization", ScanAndWineryStore.authorizationHeader(null));
    return chain.proceed(builder.build());
  }
}
