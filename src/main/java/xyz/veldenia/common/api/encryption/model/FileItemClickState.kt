/*
 * Sealed pair of click kinds, item or checkbox, each carrying the clicked MyFile, so a when over
 * them needs no else.
 */
package xyz.veldenia.common.api.encryption.model

sealed class FileItemClickState {

	data class FileOrFolderClick(val myFile: MyFile) : FileItemClickState()
	data class CheckBoxClick(val myFile: MyFile) : FileItemClickState()
}
