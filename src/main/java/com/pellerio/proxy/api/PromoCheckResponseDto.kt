package com.pellerio.proxy.api

import com.google.gson.annotations.SerializedName as yl0

/** Ответ проверки промокода. */
data class PromoCheckResponseDto(
    @yl0("valid") val valid: Boolean,
    @yl0("code") val code: String,
    @yl0("original_price") val originalPrice: Double,
    @yl0("final_price") val finalPrice: Double,
    @yl0("message") val message: String
)
