package app.util2;

import com.soltator.restmanager.jsonModels.Translation;

import java.util.ArrayList;

/**
 * A list that starts with one translation for the holder's text.
 */
public final class TranslationList extends ArrayList<Translation> {
    public TranslationList(LocaleUtils.LanguageHolder languageHolder) {
        add(new Translation(languageHolder.text));
    }
}
