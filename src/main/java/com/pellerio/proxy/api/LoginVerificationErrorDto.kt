/*
 * Login error body parsed through Gson @SerializedName snake_case keys, where every field has a
 * default.
 */
package com.pellerio.proxy.api

import com.google.gson.annotations.SerializedName

data class LoginVerificationErrorDto(
    @SerializedName("detail") val detail: String? = null,
    @SerializedName("requires_verification") val requiresVerification: Boolean = false,
    @SerializedName("email") val email: String? = null,
    @SerializedName("dev_code") val devCode: String? = null,
)
