/*
 * Holds one promo-code entry that Gson parses from snake_case JSON keys; PromoMyResponseDto
 * carries a list of these.
 */
package com.pellerio.proxy.api

import com.google.gson.annotations.SerializedName

data class PromoCodeItemDto(
    @SerializedName("code") val code: String,
    @SerializedName("discount_price") val discountPrice: Double,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("is_used") val isUsed: Boolean,
    @SerializedName("created_at") val createdAt: String
)
