package com.pellerio.proxy.api

import com.google.gson.annotations.SerializedName

/** Ответ проверки промокода. */
data class PromoCheckResponseDto(
    @SerializedName("valid") val valid: Boolean,
    @SerializedName("code") val code: String,
    @SerializedName("original_price") val originalPrice: Double,
    @SerializedName("final_price") val finalPrice: Double,
    @SerializedName("message") val message: String
)
