package callbacks

/** Date header row of the vault list: the day of [timestamp] (ms). */
class DateBean(val timestamp: Long)
