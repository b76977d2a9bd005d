package features;

/**
 * Kinds of features.
 */
public enum FeatureType {
    /**
     * Only the constant order is fixed here, so ordinal values shift if a constant is inserted
     * before another.
     */
    FACE_DETECTION, SMART_REPLY, TRANSLATE, ENTITY_EXTRACTION, TOXICITY_DETECTION
}
