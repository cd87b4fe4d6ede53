package com.pellerio.proxy.api

import com.google.gson.annotations.SerializedName as yl0

/**
 * Every field is non-null, so a token value always carries its user.
 */
data class TokenResponseDto(
    @yl0("access_token") val accessToken: String,
    @yl0("token_type") val tokenType: String,
    @yl0("user") val user: UserDto
)
