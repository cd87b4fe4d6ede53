package com.pellerio.proxy.api

import com.google.gson.annotations.SerializedName

/** Ответ проверки платежа. */
data class PaymentVerifyResponseDto(
    @SerializedName("status") val status: String,
    @SerializedName("is_paid") val isPaid: Boolean,
    @SerializedName("has_access") val hasAccess: Boolean,
    @SerializedName("message") val message: String
)
