package com.pellerio.proxy.api

import com.google.gson.annotations.SerializedName as yl0

/** Ответ на создание платежа. */
data class PaymentCreateResponseDto(
    @yl0("payment_id") val paymentId: String,
    @yl0("amount") val amount: Double,
    @yl0("status") val status: String,
    @yl0("provider") val provider: String,
    @yl0("payment_url") val paymentUrl: String?,
    @yl0("message") val message: String
)
