/*
 * Enum with one constant, IS_ENCRYPT, whose mName string equals the constant's own name.
 */
package xyz.veldenia.common.api.other.model

enum class IntentExtra(val mName: String) {
    IS_ENCRYPT("IS_ENCRYPT")
}
