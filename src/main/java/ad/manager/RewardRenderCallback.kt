package ad.manager

/** Render callback of a reward ad: also told whether the reward was earned before the close. */
interface RewardRenderCallback : AdRenderCallback {
    fun onRewardVerify(rewardValid: Boolean)
}
