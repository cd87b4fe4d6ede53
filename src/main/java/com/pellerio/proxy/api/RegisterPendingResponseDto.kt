/*
 * Gson parses a registration reply; devCode is nullable, so a reply without dev_code leaves it
 * null.
 */
package com.pellerio.proxy.api

import com.google.gson.annotations.SerializedName

data class RegisterPendingResponseDto(
    @SerializedName("requires_verification") val requiresVerification: Boolean,
    @SerializedName("email") val email: String,
    @SerializedName("message") val message: String,
    @SerializedName("dev_code") val devCode: String? = null
)
