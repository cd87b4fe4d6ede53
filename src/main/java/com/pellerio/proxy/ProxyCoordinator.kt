package com.pellerio.proxy

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.AppSettings

/** Starts and stops the proxy engine for ProxyService (`service.coordinator`). */
class ProxyCoordinator {
    private val _verified = MutableStateFlow(false)

    /** True once the proxy has really carried traffic to a DC. */
    val verified: StateFlow<Boolean> = _verified

    suspend fun startProxy(settings: AppSettings) {
        TODO("proxy engine")
    }

    fun stopProxy() {
        _verified.value = false
    }
}
