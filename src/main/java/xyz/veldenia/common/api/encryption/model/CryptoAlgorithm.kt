/*
 * Lists the cipher algorithm names available as configuration choices.
 */
package xyz.veldenia.common.api.encryption.model

enum class CryptoAlgorithm {

	AES,
	Blowfish,
	DES
}
