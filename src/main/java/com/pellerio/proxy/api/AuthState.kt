/*
 * Sign-in stages as one sealed type. Loading and Unauthenticated have no data, payment and
 * signed-in states carry a UserDto, and email verification carries an email.
 */
package com.pellerio.proxy.api

/** Состояние входа. */
sealed class AuthState {
    object Loading : AuthState()

    object Unauthenticated : AuthState()

    data class RequiresEmailVerification(
        val email: String,
        val devCode: String? = null,
    ) : AuthState()

    data class RequiresPayment(val user: UserDto) : AuthState()

    data class Authenticated(val user: UserDto) : AuthState()
}
