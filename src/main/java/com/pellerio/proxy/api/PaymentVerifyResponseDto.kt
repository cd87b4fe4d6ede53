package com.pellerio.proxy.api

import com.google.gson.annotations.SerializedName as yl0

/** Ответ проверки платежа. */
data class PaymentVerifyResponseDto(
    @yl0("status") val status: String,
    @yl0("is_paid") val isPaid: Boolean,
    @yl0("has_access") val hasAccess: Boolean,
    @yl0("message") val message: String
)
