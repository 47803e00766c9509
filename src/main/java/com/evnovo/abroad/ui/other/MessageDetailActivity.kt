package com.evnovo.abroad.ui.other

import android.content.Context
import android.content.Intent
import android.support.annotation.Keep
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.evnovo.abroad.adapter.MessageDetail
import com.evnovo.abroad.adapter.MessageDetailAdapter
import com.evnovo.abroad.adapter.MessageDetailType
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.data.ChatRepository
import com.evnovo.abroad.data.LoginStore
import com.evnovo.abroad.event.MessageDetailEntranceEvent
import com.evnovo.abroad.event.PushMessageRecevEvent
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.common.entity.MessageEntity
import com.evnovo.abroad.sdk.common.message.MessageType
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.model.BottomHint
import com.evnovo.abroad.sdk.model.ChooseAnswerRequest
import com.evnovo.abroad.sdk.model.ChooseAnswerResponse
import com.evnovo.abroad.sdk.model.MessageEntityExt
import com.evnovo.abroad.sdk.model.MsgListRequest
import com.evnovo.abroad.sdk.model.MsgResponse
import com.evnovo.abroad.sdk.model.MsgSendRequest
import com.evnovo.abroad.sdk.model.MsgSendResponse
import com.evnovo.abroad.sdk.model.QaEntity
import com.evnovo.abroad.sdk.model.QuestionMessageBody
import com.evnovo.abroad.sdk.model.TextMessageBody
import com.evnovo.abroad.sdk.request.PayEntry
import com.evnovo.abroad.util.JsonUtils
import com.evnovo.abroad.widget.message.EmojiView

import xy.yj.appchina.R

/**
 * 聊天: the conversation with one user. Messages newer than the last one stored are fetched,
 * stored in ChatRepository and shown from there; text is sent with sendMessage and a QA message's
 * answers are chosen with answerQA. The bottom hint of each reply shows the unlimited-chat or the
 * agree-to-date bar.
 */
class MessageDetailActivity : BaseActivity() {

    companion object {
        /**
         * admin marks a conversation with the service account, which takes no replies.
         */
        fun start(context: Context, sid: String, name: String, uid: String, avatar: String, admin: Boolean) {
            val intent = Intent(context, MessageDetailActivity::class.java)
            intent.putExtra("sid", sid)
            intent.putExtra("name", name)
            intent.putExtra("uid", uid)
            intent.putExtra("avatar", avatar)
            intent.putExtra("admin", admin)
            context.startActivity(intent)
        }
    }

    @BindView(R.id.jm)
    lateinit var mImgVoice: ImageView
    @BindView(R.id.n8)
    lateinit var mContainerEmoji: View
    @BindView(R.id.wi)
    lateinit var mTxtActionSend: TextView
    @BindView(R.id.f5)
    lateinit var mContainerPlus: View
    @BindView(R.id.gy)
    lateinit var mEmojiView: EmojiView
    @BindView(R.id.s8)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.si)
    lateinit var mInputView: View
    @BindView(R.id.cd)
    lateinit var mContainerChatNoLimit: View
    @BindView(R.id.ji)
    lateinit var mImgEmoji: ImageView
    @BindView(R.id.nj)
    lateinit var mMaskView: View
    @BindView(R.id.lp)
    lateinit var mImgPlus: ImageView
    @BindView(R.id.hn)
    lateinit var mEditContent: EditText
    @BindView(R.id.ce)
    lateinit var mContainerAgreeDating: View
    @BindView(R.id.b9)
    lateinit var mBtnVoiceAction: Button

    private var mExtraSid: String = ""
    private var mExtraName: String = ""
    private var mExtraUid: String = ""
    private var mExtraAdmin = false
    private var buyVipUrl: String? = null

    private val messages: MutableList<MessageDetail> = ArrayList()
    private val adapter = MessageDetailAdapter(messages)

    override fun getLayoutId(): Int = R.layout.activity_message_detail

    override fun onInitVariables() {
        super.onInitVariables()
        mExtraSid = intent.getStringExtra("sid") ?: ""
        mExtraName = intent.getStringExtra("name") ?: ""
        mExtraUid = intent.getStringExtra("uid") ?: ""
        mExtraAdmin = intent.getBooleanExtra("admin", false)
    }

    override fun onInitViews() {
        super.onInitViews()
        setTitle(mExtraName)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter
        adapter.setAnswerQAListener(object : MessageDetailAdapter.AnswerQAListener {
            override fun onQuestionClick(answerId: String) {
                answer(answerId)
            }
        })
        setGone(mInputView, !mExtraAdmin)
    }

    override fun onRegisterListeners() {
        super.onRegisterListeners()
        mTxtActionSend.setOnClickListener { sendText() }
        // The send action takes the place of the plus button while there is text.
        mEditContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val empty = TextUtils.isEmpty(s)
                setGone(mTxtActionSend, !empty)
                setGone(mImgPlus, empty)
            }
        })
    }

    override fun onRequestNetWork() {
        super.onRequestNetWork()
        ChatRepository.getInstance().markSessionRead(mExtraSid)
        // The stored history shows at once; loadMessages then adds what is newer.
        showMessages(ChatRepository.getInstance().saveMessages(null, mExtraUid))
        loadMessages()
    }

    private fun loadMessages() {
        val request = MsgListRequest(mExtraSid, ChatRepository.getInstance().getLastMessageSeq(mExtraSid))
        Api.get.messageDetail(request)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<MsgResponse>() {
                    override fun onNext(response: MsgResponse) {
                        buyVipUrl = response.buyVipUrl
                        showMessages(ChatRepository.getInstance().saveMessages(response.msgList, mExtraUid))
                        showBottomHint(response.bottomHint)
                        // The new messages are stored, so the session now counts as read.
                        ChatRepository.getInstance().markSessionRead(mExtraSid)
                        RxBus.get().post(MessageDetailEntranceEvent(mExtraSid))
                    }
                }))
    }

    private fun showMessages(entities: List<MessageEntity>?) {
        messages.clear()
        entities?.forEach { addRows(it) }
        adapter.notifyDataSetChanged()
        if (messages.isNotEmpty()) {
            mRecyclerView.scrollToPosition(messages.size - 1)
        }
    }

    /**
     * A QA message is shown as one row per answer still open; once answered it has none.
     */
    private fun addRows(entity: MessageEntity) {
        val own = entity.own == true
        when (MessageType.value(entity.type ?: "")) {
            MessageType.QA -> {
                val answers = JsonUtils.fromJson(entity.content, QaEntity::class.java)?.ansList ?: return
                answers.forEachIndexed { index, answer ->
                    val body = QuestionMessageBody()
                    body.title = answer.content
                    body.content = answer.content
                    body.order = index + 1
                    body.answerId = answer.id
                    body.sessionID = mExtraSid
                    val row = MessageEntityExt(entity)
                    row.content = JsonUtils.toJson(body)
                    messages.add(MessageDetail(MessageDetailType.MESSAGE_CATE_ANSWER_LEFT.value, row))
                }
            }
            MessageType.IMAGE -> messages.add(MessageDetail(
                    (if (own) MessageDetailType.MESSAGE_CATE_IMG_RIGHT else MessageDetailType.MESSAGE_CATE_IMG_LEFT).value,
                    MessageEntityExt(entity)))
            MessageType.VOICE -> messages.add(MessageDetail(
                    (if (own) MessageDetailType.MESSAGE_CATE_VOICE_RIGHT else MessageDetailType.MESSAGE_CATE_VOICE_LEFT).value,
                    MessageEntityExt(entity)))
            MessageType.VIDEO_CALL -> messages.add(MessageDetail(MessageDetailType.MESSAGE_CATE_VIDEO_CALL.value, MessageEntityExt(entity)))
            MessageType.HAS_RECALL -> messages.add(MessageDetail(MessageDetailType.MESSAGE_CATE_REBACK.value, MessageEntityExt(entity)))
            else -> messages.add(MessageDetail(
                    (if (own) MessageDetailType.MESSAGE_CATE_TXT_RIGHT else MessageDetailType.MESSAGE_CATE_TXT_LEFT).value,
                    MessageEntityExt(entity)))
        }
    }

    /**
     * MessageDetailAdapter posts WAIT_FOR_REPLY when an answer is chosen.
     */
    @Subscribe
    @Keep
    fun onEvent(hint: BottomHint) {
        showBottomHint(hint)
    }

    /**
     * HomeActivity posts this on a message push; the new messages are loaded as on opening.
     */
    @Subscribe
    @Keep
    fun onEvent(event: PushMessageRecevEvent) {
        loadMessages()
    }

    private fun showBottomHint(hint: BottomHint?) {
        setGone(mContainerChatNoLimit, hint == BottomHint.OPEN_UNLIMITED_CHAT)
        setGone(mContainerAgreeDating, hint == BottomHint.AGREE_TO_DATE)
    }

    private fun sendText() {
        val text = mEditContent.text.toString()
        if (TextUtils.isEmpty(text)) {
            return
        }
        val request = MsgSendRequest(mExtraUid, MessageType.TEXT, JsonUtils.toJson(TextMessageBody(text)))
        Api.get.sendMessage(request)
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<MsgSendResponse>() {
                    override fun onNext(response: MsgSendResponse) {
                        mEditContent.setText("")
                        showBottomHint(response.bottomHint)
                        loadMessages()
                    }
                }))
    }

    private fun answer(answerId: String) {
        Api.get.answerQA(ChooseAnswerRequest(mExtraSid, answerId))
                .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                .subscribe(CommonSubscriber(object : CommonOnNextListener<ChooseAnswerResponse>() {
                    override fun onNext(response: ChooseAnswerResponse) {
                        // The answered QA message keeps no answers, so its rows go away.
                        ChatRepository.getInstance().updateQaMessage(response.qaSeq, mExtraUid, mExtraSid)
                        loadMessages()
                    }
                }))
    }

    /**
     * The emoji and plus panels open one at a time over a mask; a tap on the mask closes them.
     */
    private fun togglePanel(panel: View) {
        val open = panel.visibility != View.VISIBLE
        setGone(mContainerEmoji, open && panel === mContainerEmoji)
        setGone(mContainerPlus, open && panel === mContainerPlus)
        setGone(mMaskView, open)
        if (open) {
            hideKeyboard(listOf(mEditContent))
        }
    }

    private fun closePanels() {
        setGone(mContainerEmoji, false)
        setGone(mContainerPlus, false)
        setGone(mMaskView, false)
    }

    @OnClick(R.id.jm, R.id.cd, R.id.ji, R.id.nj, R.id.lp, R.id.b9, R.id.ce, R.id.l6)
    fun onclick(view: View) {
        when (view.id) {
            // Switches between typing and the hold-to-talk button.
            R.id.jm -> {
                val voice = mBtnVoiceAction.visibility != View.VISIBLE
                setGone(mBtnVoiceAction, voice)
                setGone(mEditContent, !voice)
                mImgVoice.isSelected = voice
                closePanels()
                if (voice) {
                    hideKeyboard(listOf(mEditContent))
                }
            }
            R.id.ji -> togglePanel(mContainerEmoji)
            R.id.lp -> togglePanel(mContainerPlus)
            R.id.nj -> closePanels()
            R.id.cd, R.id.l6 -> InfoDisplayActivity.start(this, "购买会员",
                    buyVipUrl ?: LoginStore.loadLoginInfo().vipUrl, PayEntry.SEND_MSG)
            R.id.ce -> setGone(mContainerAgreeDating, false)
            R.id.b9 -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.stopAudio()
    }
}
