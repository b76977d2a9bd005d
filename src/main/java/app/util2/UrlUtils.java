/*
 * Normalises URL strings. Avatar names without a slash are placed under a fixed avatar host, and
 * other URLs get the https scheme. A null avatar input goes through httpsUrl, reaches
 * Uri.parse(null), throws, and yields null.
 */
package app.util2;

import android.net.Uri;
import android.text.TextUtils;

public final class UrlUtils {

    public static final int defaultValue = 0;

    public static Uri avatarUri(String urlPart) {
        try {
            if (!TextUtils.isEmpty(urlPart) && !urlPart.contains("/"))
                return Uri.parse("https://images.winery.example/avatars/" + urlPart);
            else return Uri.parse(httpsUrl(urlPart));
        } catch (Exception e) {
            return null;
        }
    }

    public static String httpsUrl(String urlPart) {
        return withScheme(urlPart, "https");
    }

    public static String withScheme(String urlPart, String scheme) {
        if (TextUtils.isEmpty(urlPart) || urlPart.startsWith("file:///") || urlPart.startsWith("winery://"))
            return urlPart;

        try {
            Uri uri = Uri.parse(urlPart);
            if (uri.getScheme() == null || !uri.getScheme().contains(scheme))
                return uri.buildUpon().scheme(scheme).toString();
        } catch (Exception e) {
            try {
                // Keeps the text from the first slash; with no slash the substring throws, the
                // error is ignored and urlPart stays whole.
                urlPart = urlPart.substring(urlPart.indexOf('/'));
            } catch (Exception ignored) {

            }
            return scheme + ':' + urlPart;
        }
        return urlPart;
    }
}
