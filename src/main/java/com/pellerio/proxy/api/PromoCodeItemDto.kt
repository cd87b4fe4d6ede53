package com.pellerio.proxy.api

import com.google.gson.annotations.SerializedName as yl0

/**
 * createdAt stays a String, so this type does no date parsing.
 */
data class PromoCodeItemDto(
    @yl0("code") val code: String,
    @yl0("discount_price") val discountPrice: Double,
    @yl0("is_active") val isActive: Boolean,
    @yl0("is_used") val isUsed: Boolean,
    @yl0("created_at") val createdAt: String
)
