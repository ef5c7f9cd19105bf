/*
 * Turns a list of MyFile into RecyclerView rows of FileItemView, using a single view type.
 * Assigning listOfDataItems wraps each file in an AdapterItem and redraws the whole list. Each
 * row's click events are forwarded into the adapter's own subject, so a single subscription to
 * fileItemClickState receives taps from every row.
 */
package xyz.veldenia.common.ui.home.files.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import xyz.veldenia.common.api.encryption.model.FileItemClickState
import xyz.veldenia.common.api.encryption.model.MyFile

class FileListAdapter constructor(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private enum class ViewType {
        MyFileViewType
    }

    /**
     * adapterItems is a copy, so changes to the list's contents show only after this property is
     * assigned again, and assigning null leaves the adapter empty.
     */
    var listOfDataItems: List<MyFile>? = null
        set(listOfItems) {
            field = listOfItems
            updateAdapterItems()
        }
    private val fileItemClickStateSubject = PublishSubject.create<FileItemClickState>()
    val fileItemClickState: Observable<FileItemClickState> = fileItemClickStateSubject.hide()
    private var adapterItems: List<AdapterItem> = emptyList()

    private fun updateAdapterItems() {
        val items = listOfDataItems

        val newListOfItems = arrayListOf<AdapterItem>()
        items?.forEach { item ->
            newListOfItems.add(AdapterItem.MyFileAdapterItem(myFile = item))
        }

        adapterItems = newListOfItems
        // Every visible row is rebound, with no diffing between the old list and the new one.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The view type is the enum ordinal, the same value AdapterItem.type carries, so it
            // matches what getItemViewType returns.
            ViewType.MyFileViewType.ordinal -> {
                val view = FileItemView(context = context)
                // Re-emits every state from this row on the adapter's subject.
                view.fileItemClickState.subscribe { state ->
                    fileItemClickStateSubject.onNext(state)
                }
                AdapterVH(view)
            }

            else -> {
                throw IllegalArgumentException("Unsupported ViewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end is skipped and the row is left unbound.
        val item = adapterItems.getOrNull(position) ?: return

        when (item) {
            is AdapterItem.MyFileAdapterItem -> {
                (holder.itemView as FileItemView).bind(item.myFile)
            }
        }
    }

    override fun getItemCount(): Int = adapterItems.size

    override fun getItemViewType(position: Int): Int {
        // Unlike onBindViewHolder, this indexes directly, so an out-of-range position throws.
        return adapterItems[position].type
    }

    sealed class AdapterItem(val type: Int) {
        data class MyFileAdapterItem(val myFile: MyFile) : AdapterItem(type = ViewType.MyFileViewType.ordinal)
    }

    private class AdapterVH(view: View) : RecyclerView.ViewHolder(view)
}
