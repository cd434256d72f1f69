package com.ralterix.hidden.ui

/** About the app. */
class AboutActivity : BaseActivity()
