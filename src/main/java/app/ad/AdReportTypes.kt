package app.ad

/** The ad kinds as the ad server counts them. */
enum class AdType { TYPE_SPLASH, TYPE_FEED, TYPE_INSERT, TYPE_VIDEO }

/** What became of an ad, as reported to the ad server. */
enum class AdStatus { AdLoaded, AdShow, AdClick, AdClose, AdError }

/** An ad slot of the app, as the ad server names it. */
class AdPosition(val id: String)
