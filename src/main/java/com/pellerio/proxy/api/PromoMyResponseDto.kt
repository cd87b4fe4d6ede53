package com.pellerio.proxy.api

import com.google.gson.annotations.SerializedName as yl0

/**
 * activeCode is nullable, but codes is a non-null list that may be empty.
 */
data class PromoMyResponseDto(
    @yl0("active_code") val activeCode: String?,
    @yl0("discount_price") val discountPrice: Double,
    @yl0("used_count") val usedCount: Int,
    @yl0("codes") val codes: List<PromoCodeItemDto>
)
