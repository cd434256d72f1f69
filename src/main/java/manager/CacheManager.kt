package manager

/** App-wide cache holder (Koin single, injected into AppConfig and CrashHandler); nothing calls into it. */
class CacheManager
