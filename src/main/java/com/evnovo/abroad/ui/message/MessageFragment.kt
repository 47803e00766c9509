/*
 * Shows the chat session list and keeps it in step with ChatRepository. On each resume it sends
 * the last stored session sequence to the server, passes the returned sessions through
 * saveSessions, and rebuilds the adapter's rows from what that returns. Entering a session's
 * detail marks it read and rebuilds the list the same way with no server data. A pushed message
 * rebuilds from getSessions() with no network call. Only the first two paths post the total unread
 * count on RxBus.
 */
package com.evnovo.abroad.ui.message

import android.os.Bundle
import android.support.annotation.Keep
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView

import com.evnovo.abroad.adapter.MessageAdapter
import com.evnovo.abroad.common.BaseFragment
import com.evnovo.abroad.data.ChatRepository
import com.evnovo.abroad.event.MessageDetailEntranceEvent
import com.evnovo.abroad.event.MessageUnreadCount
import com.evnovo.abroad.event.PushMessageRecevEvent
import com.evnovo.abroad.image.ViewHelper
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.common.message.MessageType
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.model.SessionListRequest
import com.evnovo.abroad.sdk.model.SessionResponse
import com.orhanobut.logger.Logger

import xy.yj.appchina.R

class MessageFragment: BaseFragment() {

    @BindView(R.id.s8) lateinit var mRecyclerView: RecyclerView

    /**
     * The adapter holds this same list instance, so rows are changed by clearing and refilling it
     * in place, followed by notifyDataSetChanged.
     */
    private val sessions = mutableListOf<MessageAdapter.SessionItemEntity>()
    private val adapter = MessageAdapter(sessions)

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.d4, container, false)
    }

    override fun onInitViews(view: View?) {
        super.onInitViews(view)

        ViewHelper.setVerticalLayout(mRecyclerView)
        ViewHelper.inflateEmptyView(adapter, mContext)
        mRecyclerView.adapter = adapter


    }

    override fun onResume() {
        super.onResume()
        // The request depends on what the repository already stores, so the server reply is read
        // against that local state.
        val seq = ChatRepository.getInstance().getLastSessionSeq()
        val req = SessionListRequest(seq)
        Api.get.listSession(req)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(object: CommonOnNextListener<List<SessionResponse>>() {
                    override fun onNext(response: List<SessionResponse>) {
                        showSessions(response)
                    }
                }))

    }

    /**
     * Marks the session read, then calls showSessions with an empty list so rows and the unread
     * total are rebuilt without new server data.
     */
    @Subscribe @Keep
    fun onEvent(event: MessageDetailEntranceEvent) {
        ChatRepository.getInstance().markSessionRead(event.sid)
        showSessions(mutableListOf())
    }

    private fun showSessions(responses: List<SessionResponse>) {
        // saveSessions may return null, in which case the list is left empty after the clear
        // below.
        val list = ChatRepository.getInstance().saveSessions(responses)

        sessions.clear()
        list?.forEach {
            // Negative unread counts are clamped, so -3 is shown as 0.
            if (it.msgUnreadCng <= 0) it.msgUnreadCng = 0
            // If the type lookup throws for one session, that session is logged and left out, and
            // the rest are still added.
            try {
                val bean = MessageAdapter.SessionItemEntity(MessageType.value(it.type).itemType, it)
                sessions.add(bean)
            } catch (e: Exception) {
                Logger.e(e.message ?: "")
            }
        }

        adapter.notifyDataSetChanged()
        // Posted only after the rows are rebuilt, so listeners get the count that matches the
        // saved sessions.
        RxBus.get().post(MessageUnreadCount(ChatRepository.getInstance().getUnreadCount()))
    }

    /**
     * Rebuilds from stored sessions only, and unlike showSessions it does not post the unread
     * count.
     */
    @Subscribe @Keep
    fun onEvent(message: PushMessageRecevEvent) {
        val list = ChatRepository.getInstance().getSessions()
        sessions.clear()
        list?.forEach {
            if (it.msgUnreadCng <= 0) it.msgUnreadCng = 0
            try {
                val bean = MessageAdapter.SessionItemEntity(MessageType.value(it.type).itemType, it)
                sessions.add(bean)
            } catch (e: Exception) {
                Logger.e(e.message ?: "")
            }
        }
        adapter.notifyDataSetChanged()
    }

    companion object {
        fun create(): MessageFragment {
            val fm = MessageFragment()
            // An empty Bundle is set so that arguments are not null when the fragment reads them.
            fm.setArguments(Bundle())
            return fm
        }
    }
}
