package com.ralterix.android.repository.network.api.model

/** The VIP plans on sale. */
class VipListResponse(val list: List<VipListBean>? = null)

/** One VIP plan; [is_renew] 1 marks an auto-renewing plan. */
class VipListBean(
    val id: Int = 0,
    val title: String? = null,
    val price: String? = null,
    val is_renew: Int = 0,
)
