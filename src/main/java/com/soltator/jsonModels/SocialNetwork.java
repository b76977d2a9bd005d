/*
 * Social network constants with lowercase names, so name() returns the lowercase strings directly.
 */
package com.soltator.jsonModels;

public enum SocialNetwork {
    facebook,
    google,
    twitter
}
