package com.soltator.restmanager.jsonModels;

import java.io.Serializable;

/**
 * A user's opinion.
 */
public class UserOpinion implements Serializable {
}
