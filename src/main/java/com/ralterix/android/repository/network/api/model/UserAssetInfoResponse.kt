package com.ralterix.android.repository.network.api.model

/** Answer of /customer/asset; the app reads none of its fields. */
class UserAssetInfoResponse
