/*
 * Shows the user's block list as rows with a rounded picture and a name, and lets the user remove
 * someone by long-pressing that person's row. The long press opens a confirmation dialog, and its
 * positive button calls the unblock API through the CompositeDisposable supplied by the owner.
 * Only a true response changes anything: the user is dropped from the adapter's data, every row is
 * redrawn, and a message appears at the top of the current activity.
 */
package com.evnovo.abroad.adapter

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.common.App
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.lib.widget.TopSnackBar
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.response.BlockUserResponse
import com.evnovo.abroad.util.DisplayUtils
import io.reactivex.disposables.CompositeDisposable
import xy.yj.appchina.R

class BlockUserAdapter(val disposable: CompositeDisposable, dataSource: List<BlockUserResponse>) : BaseQuickAdapter<BlockUserResponse, BaseViewHolder>(R.layout.e_, dataSource) {

    override fun convert(helper: BaseViewHolder, item: BlockUserResponse) {
        ImageLoader.loadRoundImage(helper.getView(R.id.jy), item.avatar, 3)//头像
        helper.setText(R.id.a04, item.name)//昵称
        // setGone shows the view only when its argument is true, so it appears on every row except
        // the last. For example, with 3 rows, positions 0 and 1 show it and position 2 hides it.
        helper.setGone(R.id.h_, helper.adapterPosition != data.size - 1)//分割线

        helper.itemView.setOnLongClickListener {
            showConfirmDialog(item)//长按移除黑名单
            // Returning true consumes the long press.
            true
        }
    }

    private fun showConfirmDialog(item: BlockUserResponse) {
        // The string resource is a format string, filled with this user's name.
        val name = mContext.resources.getString(R.string.m1, item.name)
        MaterialDialog.Builder(mContext).title(R.string.nm).content(name).negativeText(R.string.fw).positiveText(R.string.g0).onPositive(object : MaterialDialog.SingleButtonCallback {
            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                unblock(item)//移除黑名单
            }
        }).build().show()
    }

    private fun unblock(item: BlockUserResponse) {
        Api.get.unblock(item.id).compose(RxSchedulers.ioMainApiObservable(disposable)).subscribe(CommonSubscriber(object : CommonOnNextListener<Boolean>() {
            override fun onNext(response: Boolean) {
                // A false result leaves the row in place. Only a true result removes the row.
                if (!response) return
                mData.remove(item)
                notifyDataSetChanged()

                val app = App.instance
                // If no activity is current, the message is skipped, but the row has already been
                // removed.
                app.currentActivity?.apply {
                    // The 80 dp top margin is converted to pixels and truncated to an Int.
                    TopSnackBar.make(window.decorView, R.string.bp, 0)
                            .setMarginTop(DisplayUtils.dp2px(app, 80F).toInt()).applyTopGravity()
                            .centerMessage().setMessageTextColor(app.resources.getColor(android.R.color.white))
                            .hideAction().setBackgroundColor(app.resources.getColor(R.color.ax)).show()
                }
            }
        }))
    }
}
