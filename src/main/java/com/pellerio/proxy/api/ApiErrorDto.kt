package com.pellerio.proxy.api

import unnamed.yl0

/** Серверная ошибка бэкенда TG WS Proxy: {"detail": "сообщение"}. */
data class ApiErrorDto(
    @yl0("detail") val detail: String?
)
