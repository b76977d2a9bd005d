package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;
import java.util.List;

/**
 * A merchant's shipping options: ice packs and delivery instructions.
 */
public class ShippingOptionsBackend implements Serializable {
    public IcePacksBackend ice_packs;
    public DeliveryInstructions delivery_instructions;

    /**
     * Whether the merchant takes delivery instructions, and the ones to choose from.
     */
    public static class DeliveryInstructions implements Serializable {
        public Integer support;
        public List<OptionBackend> options;
    }
}
