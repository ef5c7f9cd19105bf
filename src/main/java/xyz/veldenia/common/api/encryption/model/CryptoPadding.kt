/*
 * Lists the padding scheme names available as configuration choices.
 */
package xyz.veldenia.common.api.encryption.model

enum class CryptoPadding {

	ISO10126Padding,
	NoPadding,
	PKCS5Padding
}
