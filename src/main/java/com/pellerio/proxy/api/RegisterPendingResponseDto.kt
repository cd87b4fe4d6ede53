package com.pellerio.proxy.api

import com.google.gson.annotations.SerializedName as yl0

/**
 * Only devCode has a default, so it is the one optional constructor argument.
 */
data class RegisterPendingResponseDto(
    @yl0("requires_verification") val requiresVerification: Boolean,
    @yl0("email") val email: String,
    @yl0("message") val message: String,
    @yl0("dev_code") val devCode: String? = null
)
