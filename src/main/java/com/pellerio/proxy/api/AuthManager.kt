/*
 * Keeps one process-wide session with a backend and exposes it to the UI as StateFlows. The stored
 * bearer token, backend base URL and a generated device ID live in private shared preferences.
 * init must run first because prefs is lateinit; it loads the saved base URL and sets
 * Unauthenticated when no token is stored, otherwise leaving Loading until fetchCurrentUser
 * settles it. Each suspend call builds a JSON POST or a GET, runs it blocking on the IO
 * dispatcher, parses the body with Gson and returns a Result instead of throwing. Token responses
 * pass through saveToken then updateAuthState, and a 401 on an authorized call clears the session
 * and posts the server's detail as the session notice.
 */
package com.pellerio.proxy.api

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A singleton object, so the flows, client and preferences below are shared by every caller in the
 * process.
 */
object AuthManager {
    private const val PREFS_NAME = "tg_proxy_auth_prefs"
    private const val KEY_TOKEN = "jwt_token"
    private const val KEY_BASE_URL = "backend_base_url"
    private const val KEY_DEVICE_ID = "device_id"
    private const val DEFAULT_BASE_URL = "https://api.proxy-backend.example"

    /**
     * Holds the application context rather than whatever was passed in, so no Activity is
     * retained; it stays null until init.
     */
    private var appContext: Context? = null
    /**
     * setBaseUrl, clearSession and saveToken use this without a guard, so they throw before init;
     * only getDeviceId and getToken check isInitialized first.
     */
    private lateinit var prefs: SharedPreferences
    private val gson = Gson()
    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()
    /**
     * With these timeouts a request can block its IO thread for about 5 seconds to connect plus up
     * to 10 seconds per read or write.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(5L, TimeUnit.SECONDS)
        .readTimeout(10L, TimeUnit.SECONDS)
        .writeTimeout(10L, TimeUnit.SECONDS)
        .build()

    /**
     * Starts as Loading; only init (when no token is stored) or a network result moves it to
     * another state.
     */
    private val _authState = MutableStateFlow<AuthState>(AuthState.Loading)
    val authState: StateFlow<AuthState> = _authState.asStateFlow()

    private val _currentUser = MutableStateFlow<UserDto?>(null)
    val currentUser: StateFlow<UserDto?> = _currentUser.asStateFlow()

    private val _baseUrl = MutableStateFlow(DEFAULT_BASE_URL)
    val baseUrl: StateFlow<String> = _baseUrl.asStateFlow()

    /**
     * Set only by clearSession with a non-blank notice; cleared by clearSessionNotice or by a
     * successful login, register or verifyEmail.
     */
    private val _sessionNotice = MutableStateFlow<String?>(null)
    val sessionNotice: StateFlow<String?> = _sessionNotice.asStateFlow()

    fun init(context: Context) {
        appContext = context.applicationContext
        prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // The elvis covers a stored null, so the flow never holds null.
        _baseUrl.value = prefs.getString(KEY_BASE_URL, DEFAULT_BASE_URL) ?: DEFAULT_BASE_URL
        
        val token = prefs.getString(KEY_TOKEN, null)
        // When a token is stored the state is left as Loading here; fetchCurrentUser is what turns
        // it into Authenticated, RequiresPayment or Unauthenticated.
        if (token.isNullOrBlank()) {
            _authState.value = AuthState.Unauthenticated
        }
    }

    fun clearSessionNotice() {
        _sessionNotice.value = null
    }

    fun getDeviceId(): String {
        // The placeholder is returned without being saved, so the first call after init still
        // creates and stores a real ID.
        if (!::prefs.isInitialized) return "unknown-device"
        val saved = prefs.getString(KEY_DEVICE_ID, null)
        // Once an ID is saved it is reused on every later call and launch until the preferences
        // are cleared.
        if (!saved.isNullOrBlank()) return saved

        // Any exception from the resolver becomes null, which sends the code down the random-ID
        // branch below.
        val fromSystem = try {
            appContext?.let {
                Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID)
            }
        } catch (_: Exception) {
            null
        }
        
        // A null, blank or listed system value gives "dev_" plus a full random UUID; otherwise the
        // result is "and_", the system ID, "_" and the last 8 characters of a random UUID, e.g.
        // "and_abc123_1f2e3d4c", so two installs on one device still differ.
        val deviceId = if (fromSystem.isNullOrBlank() || fromSystem == "9774d56d682e549c") {
            "dev_${UUID.randomUUID()}"
        } else {
            "and_${fromSystem}_${UUID.randomUUID().toString().takeLast(8)}"
        }
        
        // apply writes to disk in the background, but the in-memory preferences return the new ID
        // at once, so a repeat call sees it.
        prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply()
        return deviceId
    }

    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER?.trim() ?: ""
        val model = Build.MODEL?.trim() ?: ""
        // Avoids doubling the maker: manufacturer "Maker" with model "Maker X1" gives "Maker X1",
        // while model "X1" gives "Maker X1". An empty manufacturer always matches, so the model is
        // used alone.
        val fullModel = if (model.startsWith(manufacturer, ignoreCase = true)) {
            model
        } else {
            "$manufacturer $model"
        }
        // When both values are empty the trimmed result is empty and "Android" is returned.
        return fullModel.trim().ifEmpty { "Android" }
    }

    /**
     * A property called deviceName would compile to a JVM getter getDeviceName() and clash with
     * the function above; JvmName renames that getter. The name is recomputed on each read.
     */
    val deviceName: String @JvmName("deviceName") get() = getDeviceName()

    /**
     * Before init this returns null, which callers cannot tell apart from being logged out.
     */
    fun getToken(): String? {
        return if (::prefs.isInitialized) {
            prefs.getString(KEY_TOKEN, null)
        } else null
    }

    fun setBaseUrl(url: String) {
        val cleanUrl = url.trim().removeSuffix("/")
        prefs.edit().putString(KEY_BASE_URL, cleanUrl).apply()
        _baseUrl.value = cleanUrl
    }

    /**
     * The detail is parsed once, then used both as the session notice and as the failure message
     * returned to the caller.
     */
    private fun handleUnauthorized(rawError: String): String {
        val detail = parseError(rawError)
        clearSession(detail)
        return detail
    }

    /**
     * On success this stores the token and moves the state to Authenticated or RequiresPayment. A
     * 403 that asks for verification moves the state to RequiresEmailVerification but still
     * returns a failure.
     */
    suspend fun login(email: String, password: String): Result<UserDto> = withContext(Dispatchers.IO) {
        try {
            val json = gson.toJson(
                mapOf(
                    "email" to email.trim(),
                    "password" to password,
                    "device_id" to getDeviceId(),
                    "device_name" to getDeviceName()
                )
            )
            val request = Request.Builder().apply {
                url("${_baseUrl.value}/api/v1/auth/login")
                method("POST", json.toRequestBody(jsonMediaType))
            }.build()

            val response = httpClient.newCall(request).execute()
            // The body is read into a string once; a null body becomes an empty string, which then
            // goes to Gson.
            val responseBody = response.body?.string().orEmpty()
            if (response.isSuccessful) {
                _sessionNotice.value = null
                val data = gson.fromJson(responseBody, TokenResponseDto::class.java)
                // The token is saved before the state changes, so an observer reacting to the new
                // state already finds it through getToken.
                saveToken(data.accessToken)
                updateAuthState(data.user)
                Result.success(data.user)
            } else {
                // Only a 403 whose body parses with requiresVerification set to true takes this
                // path; any other 403, or one whose body fails to parse, falls through to the
                // generic error below.
                if (response.code == 403) {
                    val verification = try {
                        gson.fromJson(responseBody, LoginVerificationErrorDto::class.java)
                    } catch (_: Exception) {
                        null
                    }
                    if (verification?.requiresVerification == true) {
                        _sessionNotice.value = null
                        // If the server leaves the email out, the input email is used, trimmed and
                        // lowercased.
                        _authState.value = AuthState.RequiresEmailVerification(
                            email = verification.email ?: email.trim().lowercase(),
                            devCode = verification.devCode
                        )
                        // The caller gets a failure even though authState has moved on, so the new
                        // state is what tells the UI to show code entry.
                        return@withContext Result.failure(
                            Exception(verification.detail ?: "Требуется подтверждение почты")
                        )
                    }
                }
                // Other non-success codes leave authState, token and notice as they were.
                Result.failure(Exception(parseError(responseBody)))
            }
        } catch (e: Exception) {
            // Network errors, timeouts and Gson failures on a success body all end up here, with
            // no state change.
            Result.failure(e)
        }
    }

    /**
     * A successful register saves no token; it only moves the state to RequiresEmailVerification
     * with the email and devCode the server returned.
     */
    suspend fun register(email: String, password: String): Result<RegisterPendingResponseDto> = withContext(Dispatchers.IO) {
        try {
            val json = gson.toJson(
                mapOf(
                    "email" to email.trim(),
                    "password" to password,
                    "device_id" to getDeviceId(),
                    "device_name" to getDeviceName()
                )
            )
            val request = Request.Builder().apply {
                url("${_baseUrl.value}/api/v1/auth/register")
                method("POST", json.toRequestBody(jsonMediaType))
            }.build()

            val response = httpClient.newCall(request).execute()
            val responseBody = response.body?.string().orEmpty()
            if (response.isSuccessful) {
                _sessionNotice.value = null
                val data = gson.fromJson(responseBody, RegisterPendingResponseDto::class.java)
                _authState.value = AuthState.RequiresEmailVerification(
                    email = data.email,
                    devCode = data.devCode
                )
                Result.success(data)
            } else {
                Result.failure(Exception(parseError(responseBody)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Completes the verification step begun by register or a 403 from login; on success it saves
     * the token and sets the state in the same way login does.
     */
    suspend fun verifyEmail(email: String, code: String): Result<UserDto> = withContext(Dispatchers.IO) {
        try {
            val json = gson.toJson(
                mapOf(
                    "email" to email.trim(),
                    "code" to code.trim(),
                    "device_id" to getDeviceId(),
                    "device_name" to getDeviceName()
                )
            )
            val request = Request.Builder().apply {
                url("${_baseUrl.value}/api/v1/auth/verify-email")
                method("POST", json.toRequestBody(jsonMediaType))
            }.build()

            val response = httpClient.newCall(request).execute()
            val responseBody = response.body?.string().orEmpty()
            if (response.isSuccessful) {
                _sessionNotice.value = null
                val data = gson.fromJson(responseBody, TokenResponseDto::class.java)
                saveToken(data.accessToken)
                updateAuthState(data.user)
                Result.success(data.user)
            } else {
                Result.failure(Exception(parseError(responseBody)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Unlike register, a success here does not clear sessionNotice; it refreshes the verification
     * state with the server's email and devCode.
     */
    suspend fun resendVerificationCode(email: String): Result<RegisterPendingResponseDto> = withContext(Dispatchers.IO) {
        try {
            val json = gson.toJson(mapOf("email" to email.trim()))
            val request = Request.Builder().apply {
                url("${_baseUrl.value}/api/v1/auth/resend-code")
                method("POST", json.toRequestBody(jsonMediaType))
            }.build()

            val response = httpClient.newCall(request).execute()
            val responseBody = response.body?.string().orEmpty()
            if (response.isSuccessful) {
                val data = gson.fromJson(responseBody, RegisterPendingResponseDto::class.java)
                _authState.value = AuthState.RequiresEmailVerification(
                    email = data.email,
                    devCode = data.devCode
                )
                Result.success(data)
            } else {
                Result.failure(Exception(parseError(responseBody)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Resolves the Loading state left by init. A null or blank token sets Unauthenticated without
     * making a network call.
     */
    suspend fun fetchCurrentUser(): Result<UserDto> = withContext(Dispatchers.IO) {
        val token = getToken()
        if (token.isNullOrBlank()) {
            _authState.value = AuthState.Unauthenticated
            return@withContext Result.failure(Exception("Не авторизован"))
        }

        try {
            val request = Request.Builder().apply {
                url("${_baseUrl.value}/api/v1/auth/me")
                addHeader("Authorization", "Bearer $token")
                addHeader("X-Device-Id", getDeviceId())
                method("GET", null)
            }.build()

            val response = httpClient.newCall(request).execute()
            val responseBody = response.body?.string().orEmpty()
            if (response.isSuccessful) {
                val data = gson.fromJson(responseBody, UserDto::class.java)
                updateAuthState(data)
                Result.success(data)
            } else {
                // Only a 401 clears the session; other errors such as a 500 leave the token and
                // state as they are, so a failed refresh does not log the user out.
                if (response.code == 401) {
                    val detail = handleUnauthorized(responseBody)
                    return@withContext Result.failure(Exception(detail))
                }
                Result.failure(Exception(parseError(responseBody)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun createPayment(promoCode: String? = null): Result<PaymentCreateResponseDto> = withContext(Dispatchers.IO) {
        // Only a null token stops the call early, and it does so without changing authState.
        val token = getToken() ?: return@withContext Result.failure(Exception("Не авторизован"))

        try {
            // A promo code is trimmed and uppercased, e.g. " spring10 " becomes "SPRING10"; a null
            // or blank code sends an empty JSON object.
            val json = gson.toJson(
                if (!promoCode.isNullOrBlank()) mapOf("promo_code" to promoCode.trim().uppercase()) else emptyMap()
            )
            val request = Request.Builder().apply {
                url("${_baseUrl.value}/api/v1/payment/create")
                addHeader("Authorization", "Bearer $token")
                addHeader("X-Device-Id", getDeviceId())
                method("POST", json.toRequestBody(jsonMediaType))
            }.build()

            val response = httpClient.newCall(request).execute()
            val responseBody = response.body?.string().orEmpty()
            if (response.isSuccessful) {
                val data = gson.fromJson(responseBody, PaymentCreateResponseDto::class.java)
                Result.success(data)
            } else {
                if (response.code == 401) {
                    val detail = handleUnauthorized(responseBody)
                    return@withContext Result.failure(Exception(detail))
                }
                Result.failure(Exception(parseError(responseBody)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun verifyPayment(paymentId: String): Result<PaymentVerifyResponseDto> = withContext(Dispatchers.IO) {
        val token = getToken() ?: return@withContext Result.failure(Exception("Не авторизован"))

        try {
            // The payment ID is sent exactly as given, with no trimming.
            val json = gson.toJson(mapOf("payment_id" to paymentId))
            val request = Request.Builder().apply {
                url("${_baseUrl.value}/api/v1/payment/verify")
                addHeader("Authorization", "Bearer $token")
                addHeader("X-Device-Id", getDeviceId())
                method("POST", json.toRequestBody(jsonMediaType))
            }.build()

            val response = httpClient.newCall(request).execute()
            val responseBody = response.body?.string().orEmpty()
            if (response.isSuccessful) {
                val data = gson.fromJson(responseBody, PaymentVerifyResponseDto::class.java)
                // Refresh the user so the new access state is picked up
                if (data.isPaid || data.hasAccess) {
                    fetchCurrentUser()
                }
                Result.success(data)
            } else {
                if (response.code == 401) {
                    val detail = handleUnauthorized(responseBody)
                    return@withContext Result.failure(Exception(detail))
                }
                Result.failure(Exception(parseError(responseBody)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun checkPromo(code: String): Result<PromoCheckResponseDto> = withContext(Dispatchers.IO) {
        val token = getToken() ?: return@withContext Result.failure(Exception("Не авторизован"))

        try {
            // Uses the same normalisation as createPayment, so a code checked here matches the one
            // later sent with a payment.
            val normalizedCode = code.trim().uppercase()
            val json = gson.toJson(mapOf("code" to normalizedCode))
            val request = Request.Builder().apply {
                url("${_baseUrl.value}/api/v1/promo/check")
                addHeader("Authorization", "Bearer $token")
                addHeader("X-Device-Id", getDeviceId())
                method("POST", json.toRequestBody(jsonMediaType))
            }.build()

            val response = httpClient.newCall(request).execute()
            val responseBody = response.body?.string().orEmpty()
            if (response.isSuccessful) {
                Result.success(gson.fromJson(responseBody, PromoCheckResponseDto::class.java))
            } else {
                if (response.code == 401) {
                    val detail = handleUnauthorized(responseBody)
                    return@withContext Result.failure(Exception(detail))
                }
                Result.failure(Exception(parseError(responseBody)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun generatePromo(): Result<PromoMyResponseDto> = withContext(Dispatchers.IO) {
        val token = getToken() ?: return@withContext Result.failure(Exception("Не авторизован"))

        try {
            // Sends "{}" as the POST body because the request builder needs one for this method.
            val json = gson.toJson(emptyMap<String, String>())
            val request = Request.Builder().apply {
                url("${_baseUrl.value}/api/v1/promo/generate")
                addHeader("Authorization", "Bearer $token")
                addHeader("X-Device-Id", getDeviceId())
                method("POST", json.toRequestBody(jsonMediaType))
            }.build()

            val response = httpClient.newCall(request).execute()
            val responseBody = response.body?.string().orEmpty()
            if (response.isSuccessful) {
                Result.success(gson.fromJson(responseBody, PromoMyResponseDto::class.java))
            } else {
                if (response.code == 401) {
                    val detail = handleUnauthorized(responseBody)
                    return@withContext Result.failure(Exception(detail))
                }
                Result.failure(Exception(parseError(responseBody)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Has the same token, header and 401 handling as generatePromo, but uses a GET with no body.
     */
    suspend fun getMyPromos(): Result<PromoMyResponseDto> = withContext(Dispatchers.IO) {
        val token = getToken() ?: return@withContext Result.failure(Exception("Не авторизован"))

        try {
            val request = Request.Builder().apply {
                url("${_baseUrl.value}/api/v1/promo/my")
                addHeader("Authorization", "Bearer $token")
                addHeader("X-Device-Id", getDeviceId())
                method("GET", null)
            }.build()

            val response = httpClient.newCall(request).execute()
            val responseBody = response.body?.string().orEmpty()
            if (response.isSuccessful) {
                Result.success(gson.fromJson(responseBody, PromoMyResponseDto::class.java))
            } else {
                if (response.code == 401) {
                    val detail = handleUnauthorized(responseBody)
                    return@withContext Result.failure(Exception(detail))
                }
                Result.failure(Exception(parseError(responseBody)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Only resets the state; the stored token and device ID stay as they are.
     */
    fun cancelVerification() {
        _authState.value = AuthState.Unauthenticated
    }

    /**
     * Makes no server call and passes no notice, so any earlier sessionNotice stays visible.
     */
    fun logout() {
        clearSession()
    }

    /**
     * Removing the token means getToken returns null afterwards, so authorized calls then fail
     * locally with the not-authorized message.
     */
    private fun clearSession(notice: String? = null) {
        prefs.edit().remove(KEY_TOKEN).apply()
        _currentUser.value = null
        _authState.value = AuthState.Unauthenticated
        // A null or blank notice leaves any existing notice in place rather than clearing it.
        if (!notice.isNullOrBlank()) {
            _sessionNotice.value = notice
        }
    }

    private fun saveToken(token: String) {
        prefs.edit().putString(KEY_TOKEN, token).apply()
    }

    /**
     * currentUser is set before authState, so an observer of the state sees the matching user;
     * hasAccess alone decides between Authenticated and RequiresPayment.
     */
    private fun updateAuthState(user: UserDto) {
        _currentUser.value = user
        _authState.value = if (user.hasAccess) {
            AuthState.Authenticated(user)
        } else {
            AuthState.RequiresPayment(user)
        }
    }

    /**
     * A JSON body without detail gives a fixed generic request-error message; a body Gson cannot
     * parse gives a fixed unknown-server-error message instead.
     */
    private fun parseError(errorBody: String): String {
        return try {
            val errorResponse = gson.fromJson(errorBody, ApiErrorDto::class.java)
            errorResponse.detail ?: "Ошибка запроса"
        } catch (e: Exception) {
            "Неизвестная ошибка сервера"
        }
    }

    /**
     * Reads only the cached user; it is false while no user has been loaded or after the session
     * is cleared.
     */
    fun isUserAllowedAccess(): Boolean {
        return _currentUser.value?.hasAccess == true
    }
}
