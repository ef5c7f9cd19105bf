/*
 * Lists the block cipher mode names available as configuration choices.
 */
package xyz.veldenia.common.api.encryption.model

enum class CryptoMode {

	CBC,
	CFB,
	CTR,
	CTS,
	ECB,
	DFB
}
