package app.flow

import app.push.PushTokenHandler
import app.token.TokenFetch
import app.token.await

/** Waits for and returns the value that comes from the [PushTokenHandler] store. */
internal class FetchLambda {
    suspend operator fun invoke(): String? {
        val store = PushTokenHandler.currentToken
        // This suspends until the fetch over the shared token store completes, and it may yield
        // null.
        return TokenFetch(store, 1).await()
    }
}
