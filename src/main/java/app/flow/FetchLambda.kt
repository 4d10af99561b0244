package app.flow

import app.push.PushTokenHandler
import app.token.TokenFetch
import app.token.await

/** Aguarda e devolve o valor vindo do armazenamento de [PushTokenHandler]. */
internal class FetchLambda {
    suspend operator fun invoke(): String? {
        val store = PushTokenHandler.currentToken
        // This suspends until the fetch over the shared token store completes, and it may yield
        // null.
        return TokenFetch(store, 1).await()
    }
}
