package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * An announcement shown to the user.
 */
public class Announcement implements Serializable {
}
