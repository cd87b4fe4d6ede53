// A stand-in for the app's backend (sign-in and billing), which can't be had here: a small HTTP
// server on a loopback port for the endpoints AuthManager calls. Accounts live in memory, no e-mail
// is sent (the verification code comes back in `dev_code`), and every account is unpaid, with no
// access and no trial; no endpoint or setting pays. Only a test may, by overriding paidAt.
// Run on its own: see README.md ("Backend stand-in").
package standin

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.time.Instant
import java.util.UUID

open class BackendStandIn(port: Int = 0) {
    private class Fail(val code: Int, detail: String, val extra: Map<String, Any?> = emptyMap()) : Exception(detail)

    private class Account(val id: Int, val email: String, var password: String, val createdAt: String) {
        var verified = false
        var code: String? = null
        var deviceName: String? = null
    }

    private class Promo(val code: String, val owner: Account, val createdAt: String) {
        var active = true
        var used = false
    }

    private class Payment(val account: Account, val promo: Promo?)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val gson = Gson()
    private val random = SecureRandom()
    private val accounts = HashMap<String, Account>()
    private val tokens = HashMap<String, Account>()
    private val promos = LinkedHashMap<String, Promo>()
    private val payments = HashMap<String, Payment>()

    val port: Int get() = server.address.port

    /** When the account with this e-mail was paid: never here; only a test's subclass says otherwise. */
    protected open fun paidAt(email: String): String? = null

    fun start(): BackendStandIn = apply {
        server.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val req = gson.fromJson(body, Map::class.java) ?: emptyMap<String, Any?>()
        val (status, out) = try {
            200 to route("${ex.requestMethod} ${ex.requestURI.path}", req, ex)
        } catch (f: Fail) {
            f.code to mapOf("detail" to f.message) + f.extra
        }
        val bytes = gson.toJson(out).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun route(route: String, req: Map<*, *>, ex: HttpExchange): Map<String, Any?> {
        val email = (req["email"] as? String)?.trim()?.lowercase().orEmpty()
        return when (route) {
            "POST /api/v1/auth/register" -> {
                val password = req["password"] as? String ?: ""
                if ('@' !in email) throw Fail(400, "Некорректный email")
                if (password.length < 6) throw Fail(400, "Пароль должен быть не короче 6 символов")
                val existing = accounts[email]
                if (existing?.verified == true) throw Fail(400, "Этот email уже зарегистрирован")
                val account = existing ?: Account(accounts.size + 1, email, password, now()).also { accounts[email] = it }
                account.password = password
                pending(account, "Код подтверждения отправлен на почту")
            }
            "POST /api/v1/auth/resend-code" -> {
                val account = accounts[email] ?: throw Fail(404, "Пользователь не найден")
                if (account.verified) throw Fail(400, "Почта уже подтверждена")
                pending(account, "Новый код отправлен на почту")
            }
            "POST /api/v1/auth/verify-email" -> {
                val account = accounts[email] ?: throw Fail(404, "Пользователь не найден")
                if (account.code == null || account.code != req["code"]) throw Fail(400, "Неверный код подтверждения")
                account.verified = true
                account.code = null
                session(account, req)
            }
            "POST /api/v1/auth/login" -> {
                val account = accounts[email]
                if (account == null || account.password != req["password"]) throw Fail(401, "Неверный email или пароль")
                if (!account.verified) {
                    account.code = newCode()
                    throw Fail(403, "Подтвердите почту", mapOf("requires_verification" to true, "email" to email, "dev_code" to account.code))
                }
                session(account, req)
            }
            "GET /api/v1/auth/me" -> user(caller(ex))
            "POST /api/v1/payment/create" -> {
                val account = caller(ex)
                val promo = (req["promo_code"] as? String)?.let { usable(it, account) ?: throw Fail(400, "Промокод недействителен") }
                val id = UUID.randomUUID().toString()
                payments[id] = Payment(account, promo)
                mapOf(
                    "payment_id" to id, "amount" to if (promo != null) DISCOUNT_PRICE else PRICE, "status" to "pending",
                    "provider" to "stand-in", "payment_url" to "http://127.0.0.1:$port/pay/$id",
                    "message" to "Перейдите по ссылке для оплаты",
                )
            }
            "POST /api/v1/payment/verify" -> {
                val account = caller(ex)
                val payment = payments[req["payment_id"] as? String ?: ""]?.takeIf { it.account == account } ?: throw Fail(404, "Платёж не найден")
                val paid = paidAt(account.email) != null
                // An unpaid payment is an error answer: the app shows its detail and stays on the paywall.
                if (!paid) throw Fail(402, "Оплата ещё не поступила")
                payment.promo?.used = true
                mapOf(
                    "status" to if (paid) "paid" else "pending", "is_paid" to paid, "has_access" to paid,
                    "message" to if (paid) "Оплата получена" else "Оплата ещё не поступила",
                )
            }
            "POST /api/v1/promo/check" -> {
                val code = (req["code"] as? String).orEmpty().trim().uppercase()
                val valid = usable(code, caller(ex)) != null
                // An unusable code is an error answer, which the app reports as invalid.
                if (!valid) throw Fail(400, "Промокод недействителен")
                mapOf(
                    "valid" to valid, "code" to code, "original_price" to PRICE,
                    "final_price" to if (valid) DISCOUNT_PRICE else PRICE,
                    "message" to if (valid) "Промокод применён" else "Промокод недействителен",
                )
            }
            "POST /api/v1/promo/generate" -> {
                val account = caller(ex)
                promos.values.filter { it.owner == account }.forEach { it.active = false }
                val code = "MF" + (1..6).map { CODE_CHARS[random.nextInt(CODE_CHARS.length)] }.joinToString("")
                promos[code] = Promo(code, account, now())
                myPromos(account)
            }
            "GET /api/v1/promo/my" -> myPromos(caller(ex))
            else -> if (route.startsWith("GET /pay/") && route.removePrefix("GET /pay/") in payments) {
                mapOf("status" to "pending", "message" to "Стенд: здесь оплата не принимается")
            } else throw Fail(404, "Не найдено")
        }
    }

    private fun now() = Instant.now().toString()

    private fun newCode() = "%06d".format(random.nextInt(1_000_000))

    private fun pending(account: Account, message: String): Map<String, Any?> {
        account.code = newCode()
        return mapOf("requires_verification" to true, "email" to account.email, "message" to message, "dev_code" to account.code)
    }

    private fun session(account: Account, req: Map<*, *>): Map<String, Any?> {
        account.deviceName = req["device_name"] as? String
        val token = UUID.randomUUID().toString()
        tokens[token] = account
        return mapOf("access_token" to token, "token_type" to "bearer", "user" to user(account))
    }

    private fun caller(ex: HttpExchange): Account =
        ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { tokens[it] }
            ?: throw Fail(401, "Сессия недействительна, войдите снова")

    private fun user(account: Account): Map<String, Any?> {
        val paidAt = paidAt(account.email)
        return mapOf(
            "id" to account.id, "email" to account.email, "is_paid" to (paidAt != null), "paid_at" to paidAt,
            "trial_until" to account.createdAt, "has_access" to (paidAt != null), "trial_active" to false,
            "trial_seconds_left" to 0, "active_device_name" to account.deviceName,
        )
    }

    private fun usable(code: String, account: Account) =
        promos[code.trim().uppercase()]?.takeIf { it.active && !it.used && it.owner != account }

    private fun myPromos(account: Account): Map<String, Any?> {
        val mine = promos.values.filter { it.owner == account }
        return mapOf(
            "active_code" to mine.lastOrNull { it.active && !it.used }?.code, "discount_price" to DISCOUNT_PRICE,
            "used_count" to mine.count { it.used },
            "codes" to mine.map {
                mapOf("code" to it.code, "discount_price" to DISCOUNT_PRICE, "is_active" to it.active, "is_used" to it.used, "created_at" to it.createdAt)
            },
        )
    }

    companion object {
        const val PRICE = 999.0
        const val DISCOUNT_PRICE = 499.0
        private const val CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
    }
}

/** Starts the stand-in on 127.0.0.1 at the port given as the first argument (8000 when none). */
fun main(args: Array<String>) {
    val backend = BackendStandIn(args.firstOrNull()?.toInt() ?: 8000).start()
    println("Backend stand-in listening on http://127.0.0.1:${backend.port}")
}
