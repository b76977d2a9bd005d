package events;

/**
 * Posted when the onboarding step "have something in your shopping cart" is found done, so
 * screens that show the onboarding progress can update it.
 */
public final class OnboardingShoppingCartEvent {
}
