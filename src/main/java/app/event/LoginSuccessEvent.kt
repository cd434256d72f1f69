package app.event

/** Posted when a phone or WeChat login succeeded, before the login screen closes. */
class LoginSuccessEvent
