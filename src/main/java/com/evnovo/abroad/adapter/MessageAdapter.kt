package com.evnovo.abroad.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.sdk.common.entity.SessionEntity
import com.evnovo.abroad.sdk.common.message.MessageType
import com.evnovo.abroad.sdk.model.TextMessageBody
import com.evnovo.abroad.ui.other.MessageDetailActivity
import com.evnovo.abroad.util.DateFormatter
import com.evnovo.abroad.util.JsonUtils
import xy.yj.appchina.R

/**
 * The chat sessions of the message tab. A text session shows its last text, the other kinds show
 * their [MessageType] description; a row opens the chat.
 */
class MessageAdapter(dataSource: MutableList<SessionItemEntity>) : BaseMultiItemQuickAdapter<MessageAdapter.SessionItemEntity, BaseViewHolder>(dataSource) {

    /**
     * itemType is the MessageType.itemType of the session's last message.
     */
    class SessionItemEntity(private val type: Int, val item: SessionEntity) : MultiItemEntity {
        override fun getItemType(): Int {
            return type
        }
    }

    init {
        for (type in MessageType.values()) {
            addItemType(type.itemType, R.layout.item_session)
        }
    }

    override fun convert(helper: BaseViewHolder, item: SessionItemEntity) {
        val session = item.item
        ImageLoader.loadRoundImage(helper.getView<ImageView>(R.id.img_session_avatar), session.avatar, 6)
        helper.setText(R.id.txt_session_name, session.nickname)
        val content = if (item.itemType == MessageType.TEXT.itemType) {
            JsonUtils.fromJson(session.content, TextMessageBody::class.java)?.text ?: session.content
        } else {
            "[" + MessageType.values().first { it.itemType == item.itemType }.desc + "]"
        }
        helper.setText(R.id.txt_session_content, content)
        helper.setText(R.id.txt_session_date, DateFormatter.formatDate(session.date))
        val unread = session.msgUnreadCng ?: 0L
        helper.setText(R.id.txt_session_unread, unread.toString())
        helper.setGone(R.id.txt_session_unread, unread > 0)

        helper.itemView.setOnClickListener {
            MessageDetailActivity.start(mContext, session.sid, session.nickname ?: "", session.uid ?: "",
                    session.avatar ?: "", session.admin == true)
        }
    }
}
