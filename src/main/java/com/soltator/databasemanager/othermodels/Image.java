/*
 * Serializable holder for an image set: a name and three image addresses as strings, plus badge
 * and card as Android Uri values.
 */
package com.soltator.databasemanager.othermodels;

import android.net.Uri;

import java.io.Serializable;

/**
 * Images of an adventure or takeover.
 */
public class Image implements Serializable {
    public String name;
    public String large_background;
    public String low_res;
    public String hi_res;
    public Uri badge;
    public Uri card;
}
