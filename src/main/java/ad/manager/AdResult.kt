package ad.manager

/** Outcome of one ad load: [AdSuccess] with the ad, or [ErrorResult]. */
sealed interface AdResult

/** A failed ad load, as ErrorInfo carries it. */
interface AdFailure
