package com.pellerio.proxy.api

import com.google.gson.annotations.SerializedName as yl0

/**
 * When not set, requiresVerification stays false and the other fields stay null.
 */
data class LoginVerificationErrorDto(
    @yl0("detail") val detail: String? = null,
    @yl0("requires_verification") val requiresVerification: Boolean = false,
    @yl0("email") val email: String? = null,
    @yl0("dev_code") val devCode: String? = null,
)
