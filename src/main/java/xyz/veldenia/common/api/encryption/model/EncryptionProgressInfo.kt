/*
 * Immutable snapshot of encryption state: whether it is running, the file name and an integer
 * progress value.
 */
package xyz.veldenia.common.api.encryption.model

data class EncryptionProgressInfo(

	val isEncrypting: Boolean,
	val fileName: String,
	val mProgress: Int
)
