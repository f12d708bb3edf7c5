package app.onboarding;

/** A permission the onboarding asks for. */
public enum PermissionType {
    MIC,
    NOTIFICATIONS,
    BATTERY
}
