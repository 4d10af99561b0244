package app.token

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/** How long the push-token action waits for FCM to hand out a token. */
const val TOKEN_WAIT_MS: Long = 30_000L

/** A read of the token store; kind 1 reads only a value that is set (not null). */
class TokenFetch(private val store: Flow<String?>, private val kind: Int) {
    /**
     * Kind 1 skips nulls, so first() waits for a set token; any other kind may yield null at once.
     */
    val values: Flow<String?>
        get() = if (kind == 1) store.filterNotNull() else store
}

/** The first value the fetch reads, or null when none came within [TOKEN_WAIT_MS]. */
suspend fun TokenFetch.await(): String? = withTimeoutOrNull(TOKEN_WAIT_MS) { values.first() }
