package app.event

/** Posted by the backup lists when they enter (true) or leave (false) select mode; MainActivity hides its tab bar meanwhile. */
class ProgressEvent(val show: Boolean)
