package com.soltator.restmanager.jsonModels;

import java.io.Serializable;
import java.util.List;

/**
 * The translator's answer for one text: its translations, one per language asked for.
 */
public class BingTranslate implements Serializable {
    public List<Translation> translations;
}
