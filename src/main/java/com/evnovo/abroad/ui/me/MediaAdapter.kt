/*
 * Shows one rounded image per Media item and, when that image is tapped, opens a dialog offering
 * to set the item as the avatar or to delete it. A nested listener class reaches the adapter's
 * context and data only through companion helpers, and those helpers also send both requests. Each
 * request is tied to the disposable supplied by the owner. On success, the response is posted on
 * RxBus as a PersonalMediaResponse. The adapter never changes its own list here, so any visible
 * update must come from a subscriber of that event.
 */
package com.evnovo.abroad.ui.me

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.sdk.common.Media
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.request.MediaSelectOrDeleteKeyRequest
import com.evnovo.abroad.sdk.response.PersonalMediaResponse
import com.evnovo.abroad.util.ToastUtils

import io.reactivex.disposables.CompositeDisposable

import xy.yj.appchina.R

/**
 * The owner's disposable collects the subscriptions of the avatar and delete requests, so clearing
 * it on the owner's side cancels any that are still pending.
 */
class MediaAdapter(private val mCompositeDisposable: CompositeDisposable, dataSource: List<Media>) : BaseQuickAdapter<Media, BaseViewHolder>(R.layout.el, dataSource) {
    override fun convert(helper: BaseViewHolder, item: Media) {
        val imageView = helper.getView<ImageView>(R.id.li)
        // When the key is null, no load call is made for this row, so the image view is not
        // updated for this item.
        item.key?.let {
            ImageLoader.loadRoundImage(imageView, it, 3)
        }

        // Makes the image a child-click source, so a tap reaches the listener registered below
        // along with the row's adapter position.
        helper.addOnClickListener(R.id.li)
        // A new listener instance is set on every bind; each one only holds the adapter, so they
        // all behave the same.
        setOnItemChildClickListener(MediaItemClickListener(this@MediaAdapter))
    }

    private class MediaItemClickListener (private val owner:MediaAdapter) : BaseQuickAdapter.OnItemChildClickListener{
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            // The position is used directly as an index into mData, and a null entry there makes
            // the non-null assertion throw.
            val media = getMediaList(owner)[position]!!
            val c = getAdapterContext(owner)
            // The branches below depend on the order of entries in the string array: index 0 sets
            // the avatar, index 1 deletes, and any other index does nothing.
            MaterialDialog.Builder(c)
                    .title(R.string.n6)
                    .items(R.array.a)
                    .itemsCallback { dialog, itemView, position, text ->
                        when (position) {
                            0 -> {
                                val key = media.key
                                // Null keys and local paths (starting with "/", not yet uploaded) are
                                // never sent as an avatar. Only a toast is shown for them.
                                if (key == null || key.startsWith("/")) {
                                    ToastUtils.showResource(R.string.b4)
                                } else {
                                    selectAvatar(owner, media)
                                }
                            }
                            // Entries with a null key are skipped. deleteMedia asserts that the key
                            // is non-null.
                            1 -> if (media.key != null) deleteMedia(owner, media)
                        }
                    }
                    .show()
                    .recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    /**
     * These helpers let the nested, non-inner listener class reach the adapter's protected context
     * and data.
     */
    companion object {
        private fun getAdapterContext(owner: MediaAdapter): Context{
            return owner.mContext
        }

        private fun getMediaList (owner:MediaAdapter) : List<Media?>{
            return owner.mData
        }

        /**
         * The media key must be non-null. The reply is cast to PersonalMediaResponse, so any other
         * type would throw inside onNext.
         */
        private fun deleteMedia (owner:MediaAdapter,selectedMedia : Media){
            Api.get.delMediaForKey(MediaSelectOrDeleteKeyRequest(selectedMedia.key!!))
                    .compose(RxSchedulers.ioMainApiObservable(owner.mCompositeDisposable))
                    .subscribe(
                            CommonSubscriber(object : CommonOnNextListener<Any>() {
                                override fun onNext(o: Any) {
                                    RxBus.get().post(o as PersonalMediaResponse)
                                }
                            })

                    )
        }

        /**
         * Uses the same key request type as deleteMedia but calls the avatar endpoint, and it
         * broadcasts the reply the same way.
         */
        private fun selectAvatar (owner:MediaAdapter,selectedMedia : Media){
            Api.get.selectAvatar(MediaSelectOrDeleteKeyRequest(selectedMedia.key!!))
                    .compose(RxSchedulers.ioMainApiObservable(owner.mCompositeDisposable))
                    .subscribe(
                            CommonSubscriber( object :CommonOnNextListener<Any>(){
                                override fun onNext(o: Any) {
                                    RxBus.get().post(o as PersonalMediaResponse)
                                }
                            })
                    )
        }
    }
}
