/*
 * Binds a dating history row from one DatingHistoryResponse and wires its two gestures. The row is
 * filled with content, the type icon, the schedule description in a type-specific color, the
 * meeting time and the address. A tap opens a different screen depending on isPublish. A long
 * press asks for confirmation, then posts a DatingDeleteEvent on RxBus carrying isPublish and the
 * id, so the actual removal is left to whichever subscriber handles that event.
 */
package com.evnovo.abroad.adapter

import android.content.Intent
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.event.DatingDeleteEvent
import com.evnovo.abroad.image.setDebouncedClickListener
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.sdk.model.DatingHistoryResponse
import com.evnovo.abroad.ui.dating.DatingApplyHistoryActivity
import com.evnovo.abroad.ui.dating.DatingDetailActivity
import xy.yj.appchina.R

class DatingHistoryAdapter(val isPublish: Boolean, dataSource: MutableList<DatingHistoryResponse>) : BaseQuickAdapter<DatingHistoryResponse, BaseViewHolder>(R.layout.dh, dataSource) {
    override fun convert(helper: BaseViewHolder, item: DatingHistoryResponse) {
        helper.setText(R.id.xq, item.content)
        val iv: ImageView = helper.getView(R.id.m_)
        item.type?.let { iv.setImageResource(it.icon) }

        // txtColor must be a string Color.parseColor accepts, such as "#FF0000"; an unparseable
        // value throws IllegalArgumentException during binding.
        item.type?.txtColor?.let { helper.getView<TextView>(R.id.a12)?.setTextColor(Color.parseColor(it)) }
        helper.setText(R.id.a12, item.schedule?.desc)
        helper.setText(R.id.xx, item.meetTime)
        helper.setText(R.id.xv, item.address)
        helper.itemView.setDebouncedClickListener {
            // Not published: both id and type.desc are required, so if either is null the tap does
            // nothing.
            if (!isPublish) {
                item.id?.apply {
                    item.type?.desc?.let { desc ->
                        DatingDetailActivity.start(mContext, this, desc)
                    }
                }

            } else {
                // Published: opens the apply history screen, passing the id under the extra key
                // "id", which that activity must read back with the same key.
                item.id?.apply {
                    val intent = Intent(mContext, DatingApplyHistoryActivity::class.java)
                    intent.putExtra("id", this)
                    mContext.startActivity(intent)
                }
            }

        }

        // Long press asks for confirmation before posting a delete event
        helper.itemView.setOnLongClickListener {
            MaterialDialog.Builder(mContext)
                .title("删除应约？")
                .negativeText("取消")
                .positiveText("删除")
                .onPositive(MaterialDialog.SingleButtonCallback { _, _ ->
                    item.id?.apply {
                        RxBus.get().post(DatingDeleteEvent(isPublish, this))
                    }
                })
                .build()
                .show()
            // Returning true marks the long press as consumed.
            true
        }
    }
}
