package holder

import annotations.Nullable2

/**
 * Holds one private token string.
 */
class TokenHolder {
    /**
     * It starts as null, and Nullable2 marks that same state that the String type allows.
     */
    @Nullable2
    private var token: String? = null
}
