package event

/** Posted by PrivacyManager.setVip when the VIP state is set. */
class VipChangeEvent(val isVip: Boolean)
