/*
 * Groups the cipher choices and their defaults: the enums list accepted mode, padding and
 * algorithm names, and the string constants pick one of each.
 */
package xyz.veldenia.common.constants

object CryptoConstants {

    enum class CryptoMode { CBC, CFB, CTR, CTS, ECB, DFB }
    enum class CryptoPadding { ISO10126Padding, NoPadding, PKCS5Padding }
    enum class CryptoAlgorithm { AES, Blowfish, DES }

    const val AES_Wikipedia_Url = "https://en.wikipedia.org/wiki/Advanced_Encryption_Standard"
    const val DefaultIV = "!a3edr45"
    const val DefaultMode = "CBC"
    const val DefaultPadding = "PKCS5Padding"
    const val DefaultAlgorithm = "Blowfish"
    /**
     * Evaluates to 4096.
     */
    const val ReadBlockSize = 8 * 512
}
