package com.pellerio.proxy.api

import com.google.gson.annotations.SerializedName

/** Ответ на создание платежа. */
data class PaymentCreateResponseDto(
    @SerializedName("payment_id") val paymentId: String,
    @SerializedName("amount") val amount: Double,
    @SerializedName("status") val status: String,
    @SerializedName("provider") val provider: String,
    @SerializedName("payment_url") val paymentUrl: String?,
    @SerializedName("message") val message: String
)
