/*
 * Gson parses a promo summary into this; activeCode may be null, and each listed code becomes a
 * PromoCodeItemDto.
 */
package com.pellerio.proxy.api

import com.google.gson.annotations.SerializedName

data class PromoMyResponseDto(
    @SerializedName("active_code") val activeCode: String?,
    @SerializedName("discount_price") val discountPrice: Double,
    @SerializedName("used_count") val usedCount: Int,
    @SerializedName("codes") val codes: List<PromoCodeItemDto>
)
