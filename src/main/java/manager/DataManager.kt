package manager

/** App-wide data holder (Koin single); nothing calls into it. */
class DataManager
