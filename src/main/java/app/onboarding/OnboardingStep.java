/*
 * Steps of the onboarding flow that the action classes write into a step state.
 */
package app.onboarding;

public enum OnboardingStep {
    WELCOME,
    ACTIVATE,
    CONSENT,
    PERMS,
    TEST,
    RADIO
}
