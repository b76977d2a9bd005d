/*
 * Carries a numeric code parsed from a string. Text that is not a number, including null, leaves
 * code at 0; for example "503" gives 503.
 */
package app.json2;

public interface ApiErrors {

    final class ServiceUnavailableException extends Exception {
        public final int code;

        public ServiceUnavailableException(String codeString) {
            super("Service Unavailable");
            int codeTemp = 0;
            try {
                codeTemp = Integer.parseInt(codeString);
            } catch (NumberFormatException ignored) { }
            code = codeTemp;
        }

    }
}
