package com.soltator.jsonModels;

import java.io.Serializable;
import java.util.List;

/**
 * The taste of a wine: its structure and its flavours.
 */
public class TasteCharacteristics implements Serializable {
    public Structure structure;
    public List<Flavor> flavor;

    /**
     * Structure values; null where unknown.
     */
    public static class Structure implements Serializable {
        public Float acidity;
        public Float fizziness;
        public Float intensity;
        public Float sweetness;
        public Float tannin;
        public Integer calculated_structure_count;
    }
}
