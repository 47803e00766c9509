/*
 * Shows a user's media as a list with two layouts, one for video thumbnails and one for image
 * thumbnails, and loads each thumbnail as a rounded image from the media key. The item type comes
 * from MediaItem.getItemType and picks one of the two layouts registered in init. Tapping a
 * thumbnail opens a confirmation dialog. Confirming it sends a delete-by-key request whose
 * subscription goes into the caller's CompositeDisposable, so disposing that container drops the
 * request. A successful reply posts a refresh event on RxBus for subscribers.
 */
package com.evnovo.abroad.ui.me

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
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

import io.reactivex.disposables.CompositeDisposable

import xy.yj.appchina.R

/**
 * The disposables container is owned by the caller, and every delete request made from this
 * adapter is added to it.
 */
class MediaAdapter2(private val disposables: CompositeDisposable, dataSource: MutableList<MediaItem>) : BaseMultiItemQuickAdapter<MediaItem, BaseViewHolder>(dataSource) {

    init {
        // 0: video item, 1: image item
        addItemType(0, R.layout.ek)
        addItemType(1, R.layout.el)
    }

    override fun convert(helper: BaseViewHolder, item: MediaItem) {
        when (helper.itemViewType) {
            0 -> {
                val media = item.media
                val imgVideo = helper.getView<ImageView>(R.id.me)
                val key = media.key
                // When the key is null, nothing is loaded into the view.
                if (key != null) {
                    ImageLoader.loadRoundImage(imgVideo, key, 3)
                }
            }
            1 -> {
                val media = item.media
                val imgVideo = helper.getView<ImageView>(R.id.li)
                val key = media.key
                if (key != null) {
                    ImageLoader.loadRoundImage(imgVideo, key, 3)
                }
            }

            else -> {
            }
        }
        // Both ids are registered whatever the row type, and the click listener tells them apart
        // by view id.
        helper.addOnClickListener(R.id.me)
        helper.addOnClickListener(R.id.li)

        // This runs on every bind, so the listener is set again each time a row is bound.
        setOnItemChildClickListener(ItemChildClickListener())
    }

    inner class ItemChildClickListener : BaseQuickAdapter.OnItemChildClickListener {

        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The position indexes straight into the adapter's data list, and the media is
            // captured before the dialog opens.
            val media = mediaList[position].media
            when (view.id) {
                R.id.me -> {
                    // The video row puts the prompt in the dialog body, while the image row below
                    // uses the same string as the title.
                    MaterialDialog.Builder(getHostContext()).content(R.string.`as`)
                            .onPositive(MaterialDialog.SingleButtonCallback { _, _ -> deleteMedia(media) })
                            .negativeText(R.string.fw).positiveText(R.string.ha)
                            .show()
                }
                R.id.li -> {
                    MaterialDialog.Builder(getHostContext()).title(R.string.`as`)
                            .onPositive(MaterialDialog.SingleButtonCallback { _, _ -> deleteMedia(media) })
                            .negativeText(R.string.fw).positiveText(R.string.ha)
                            .show()
                }

                else -> {
                }
            }
        }

    }

    /**
     * This reads mData on each access, so it always reflects the adapter's current list.
     */
    private val mediaList: List<MediaItem>
        get() = mData

    /**
     * The request requires a non-null key, so the !! throws for media without one.
     */
    private fun deleteMedia(media: Media) {
        Api.get.delMediaForKey(MediaSelectOrDeleteKeyRequest(media.key!!))
                .compose(RxSchedulers.ioMainApiObservable(disposables))
                .subscribe(CommonSubscriber(PersonalMediaRefreshListener()))
    }

    private fun getHostContext(): Context {
        return mContext
    }


    /**
     * A nested class, not an inner one, so it keeps no reference to the adapter.
     */
    class PersonalMediaRefreshListener : CommonOnNextListener<Any>() {
        override fun onNext(`object`: Any) {
            // The cast throws if the reply is any other type. A new, empty PersonalMediaResponse
            // is posted, not the received one.
            val personalMediaResponse = `object` as PersonalMediaResponse
            // Notify subscribers that the personal media list has changed
            RxBus.get().post(PersonalMediaResponse())

        }
    }


}
