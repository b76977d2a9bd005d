package app.wine.attributes;

/**
 * Kind of taste profile achievement whose list is opened; passed as the serializable
 * "ARG_ACHIEVEMENT_TYPE" extra. AMBASSADOR is the style ambassador achievement.
 */
public enum AchievementType {
    AMBASSADOR
}
