package com.pellerio.proxy.api

import com.google.gson.annotations.SerializedName as yl0

/** Серверная ошибка бэкенда TG WS Proxy: {"detail": "сообщение"}. */
data class ApiErrorDto(
    @yl0("detail") val detail: String?
)
