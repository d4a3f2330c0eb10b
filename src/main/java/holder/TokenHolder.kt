package holder

import androidx.annotation.Nullable

/**
 * Holds one private token string.
 */
class TokenHolder {
    /**
     * It starts as null, and @Nullable marks that same state that the String type allows.
     */
    @Nullable
    private var token: String? = null
}
