package manager

/** App-wide settings holder (Koin single, injected into AppConfig); nothing calls into it. */
class SettingsManager
