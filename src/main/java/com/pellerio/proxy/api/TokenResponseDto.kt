/*
 * Gson parses an access token, its type and a nested UserDto from snake_case keys.
 */
package com.pellerio.proxy.api

import com.google.gson.annotations.SerializedName

data class TokenResponseDto(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("user") val user: UserDto
)
