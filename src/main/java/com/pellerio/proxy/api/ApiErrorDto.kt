package com.pellerio.proxy.api

import com.google.gson.annotations.SerializedName

/** Серверная ошибка бэкенда TG WS Proxy: {"detail": "сообщение"}. */
data class ApiErrorDto(
    @SerializedName("detail") val detail: String?
)
