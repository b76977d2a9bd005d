package api;

import com.soltator.retrofit.SoltatorTranslateRestInterface;

/**
 * Entry point for the translation service's REST interface.
 */
public interface TranslatorApiProvider {
    SoltatorTranslateRestInterface getTranslatorApi();
}
