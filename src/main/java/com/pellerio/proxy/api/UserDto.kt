/*
 * Gson parses account and access state from snake_case keys; nick and username come from private
 * nullable fields exposed as non-null strings.
 */
package com.pellerio.proxy.api

import com.google.gson.annotations.SerializedName

/**
 * Of the constructor fields, only paidAt and activeDeviceName are nullable, and only
 * activeDeviceName has a default.
 */
data class UserDto(
    @SerializedName("id") val id: Int,
    @SerializedName("email") val email: String,
    @SerializedName("is_paid") val isPaid: Boolean,
    @SerializedName("paid_at") val paidAt: String?,
    @SerializedName("trial_until") val trialUntil: String,
    @SerializedName("has_access") val hasAccess: Boolean,
    @SerializedName("trial_active") val trialActive: Boolean,
    @SerializedName("trial_seconds_left") val trialSecondsLeft: Int,
    @SerializedName("active_device_name") val activeDeviceName: String? = null
) {
    // Read by the account tab; Gson leaves an absent field null, so they read as blank then.
    @SerializedName("nick") private val nickValue: String? = null
    @SerializedName("username") private val usernameValue: String? = null
    /**
     * These are computed getters, so each read reflects the private field through orEmpty.
     */
    val nick: String get() = nickValue.orEmpty()
    val username: String get() = usernameValue.orEmpty()
}
