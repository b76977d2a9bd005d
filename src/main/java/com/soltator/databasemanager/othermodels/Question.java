package com.soltator.databasemanager.othermodels;

import java.io.Serializable;

/**
 * A quiz question with its answer options.
 */
public class Question implements Serializable {
    public String question;
    public Option[] options;
}
