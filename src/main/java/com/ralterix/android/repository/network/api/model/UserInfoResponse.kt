package com.ralterix.android.repository.network.api.model

/** The user a login, logout, tourist registration or /customer/info answers with. */
class UserInfoResponse : UserInfo()
