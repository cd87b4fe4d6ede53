package com.pellerio.proxy.api

import com.google.gson.annotations.SerializedName as yl0

/**
 * trialSecondsLeft is an Int, capped at 2,147,483,647 seconds (about 68 years); only
 * activeDeviceName has a default.
 */
data class UserDto(
    @yl0("id") val id: Int,
    @yl0("email") val email: String,
    @yl0("is_paid") val isPaid: Boolean,
    @yl0("paid_at") val paidAt: String?,
    @yl0("trial_until") val trialUntil: String,
    @yl0("has_access") val hasAccess: Boolean,
    @yl0("trial_active") val trialActive: Boolean,
    @yl0("trial_seconds_left") val trialSecondsLeft: Int,
    @yl0("active_device_name") val activeDeviceName: String? = null
) {
    // Read by the account tab; Gson leaves an absent field null, so they read as blank then.
    @yl0("nick") private val nickValue: String? = null
    @yl0("username") private val usernameValue: String? = null
    val nick: String get() = nickValue.orEmpty()
    val username: String get() = usernameValue.orEmpty()
}
