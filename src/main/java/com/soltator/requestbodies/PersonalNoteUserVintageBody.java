package com.soltator.requestbodies;

/**
 * Sets the personal note of a user vintage; null clears it.
 */
public class PersonalNoteUserVintageBody {

    public String personal_note;

    public PersonalNoteUserVintageBody(String personalNote) {
        personal_note = personalNote;
    }
}
