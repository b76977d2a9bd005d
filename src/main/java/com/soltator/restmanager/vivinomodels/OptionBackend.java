package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;

/**
 * One selectable option, such as a delivery instruction.
 */
public class OptionBackend implements Serializable {
    public int id;
    public String name;
}
