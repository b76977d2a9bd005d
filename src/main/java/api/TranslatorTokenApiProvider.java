package api;

import com.soltator.retrofit.SoltatorTranslateTokenRestInterface;

/**
 * Entry point for the translation service's token interface.
 */
public interface TranslatorTokenApiProvider {
    SoltatorTranslateTokenRestInterface getTokenApi();
}
