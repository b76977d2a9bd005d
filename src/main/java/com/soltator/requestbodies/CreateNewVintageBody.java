package com.soltator.requestbodies;

/**
 * Creates a vintage of a wine; the wine and the year are in the path, so the body is empty.
 */
public class CreateNewVintageBody {

    public CreateNewVintageBody() {
    }
}
