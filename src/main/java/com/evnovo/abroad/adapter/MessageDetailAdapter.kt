/*
 * Renders a chat conversation in a RecyclerView by mapping each MessageDetail's view type to a
 * bind method. Each bind method parses the item's JSON content into a body object (text, image,
 * voice, question or video call) and fills in avatars, text, hints and a timestamp. convert first
 * sets the timestamp flag by comparing the send time with the previous row, then dispatches on
 * view type. Voice rows share one MediaPlayer, the isPlaying flag and
 * mCurrentPlayingReceiptTimestamp, which playAudio and stopAudio change before calling
 * notifyDataSetChanged so every voice row rebinds its animation. Question rows forward taps to an
 * AnswerQAListener registered through setAnswerQAListener.
 */
package com.evnovo.abroad.adapter

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.data.ChatRepository
import com.evnovo.abroad.data.FileDownloader
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.image.setDebouncedClickListener
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.sdk.model.BottomHint
import com.evnovo.abroad.sdk.model.ImageMessageBody
import com.evnovo.abroad.sdk.model.QuestionMessageBody
import com.evnovo.abroad.sdk.model.TextMessageBody
import com.evnovo.abroad.sdk.model.VideoCallMessageBody
import com.evnovo.abroad.sdk.model.VoiceMessageBody
import com.evnovo.abroad.ui.me.ProfileDetailActivity
import com.evnovo.abroad.ui.me.UserDetailActivity
import com.evnovo.abroad.ui.other.PicViewerActivity
import com.evnovo.abroad.util.AppStorage
import com.evnovo.abroad.util.DateFormatter
import com.evnovo.abroad.util.DisplayUtils
import com.evnovo.abroad.util.JsonUtils
import com.orhanobut.logger.Logger

import java.io.IOException
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import xy.yj.appchina.R

/**
 * Multi-type adapter: the item's view type picks one of the layouts registered in init, and
 * convert then picks the matching bind method.
 */
class MessageDetailAdapter(dataSource: List<MessageDetail>) : BaseMultiItemQuickAdapter<MessageDetail, BaseViewHolder>(dataSource) {

    /**
     * Stays null until setAnswerQAListener is called; while it is null, answerQA does nothing at
     * all, including the RxBus post.
     */
    private var mAnswerQAListener: AnswerQAListener? = null

    /**
     * Single player shared by all voice rows, so starting one message releases whatever was
     * playing before.
     */
    private var mPlayer: MediaPlayer? = null
    /**
     * Send time of the message last passed to playAudio, used as that message's identity; voice
     * rows compare their own sendTime with it to decide whether their icon animates.
     */
    private var mCurrentPlayingReceiptTimestamp: Long = 0
    /**
     * True between a successful playAudio and the next stopAudio or IOException; voice rows
     * animate only while this is true.
     */
    private var isPlaying = false
    /**
     * Used by setLayoutParamsAudio as the extra width a 60-second clip would add on top of the 60
     * dp base width.
     */
    private val mAudioMaxWidth = 0

    /**
     * Registers each view type value with its layout id; convert can only dispatch types that the
     * base adapter was able to inflate here.
     */
    init {
        addItemType(MessageDetailType.MESSAGE_CATE_TXT_LEFT.value, MessageDetailType.MESSAGE_CATE_TXT_LEFT.layoutId)
        addItemType(MessageDetailType.MESSAGE_CATE_TXT_RIGHT.value, MessageDetailType.MESSAGE_CATE_TXT_RIGHT.layoutId)
        addItemType(MessageDetailType.MESSAGE_CATE_IMG_LEFT.value, MessageDetailType.MESSAGE_CATE_IMG_LEFT.layoutId)
        addItemType(MessageDetailType.MESSAGE_CATE_IMG_RIGHT.value, MessageDetailType.MESSAGE_CATE_IMG_RIGHT.layoutId)
        addItemType(MessageDetailType.MESSAGE_CATE_VOICE_LEFT.value, MessageDetailType.MESSAGE_CATE_VOICE_LEFT.layoutId)
        addItemType(MessageDetailType.MESSAGE_CATE_VOICE_RIGHT.value, MessageDetailType.MESSAGE_CATE_VOICE_RIGHT.layoutId)

        addItemType(MessageDetailType.MESSAGE_CATE_ANSWER_LEFT.value, MessageDetailType.MESSAGE_CATE_ANSWER_LEFT.layoutId)

        addItemType(MessageDetailType.MESSAGE_CATE_VIDEO_CALL.value, MessageDetailType.MESSAGE_CATE_VIDEO_CALL.layoutId)
        addItemType(MessageDetailType.MESSAGE_CATE_REBACK.value, MessageDetailType.MESSAGE_CATE_REBACK.layoutId)
    }

    /**
     * 获取当前item
     */
    internal fun getCurrentItem(helper: BaseViewHolder): MessageDetail {
        // Indexes mData with the holder's current position, so click lambdas that call this at tap
        // time read the item now bound to the row, not the one captured at bind.
        return mData[helper.position]
    }

    /**
     * Runs on every bind. The first row always gets the timestamp flag set to true. A later row
     * has the flag set to false when its send time is within two minutes of the previous row's,
     * and otherwise the flag keeps whatever value it already had. For example, messages at
     * 10:00:00 and 10:01:30 leave the second row without a timestamp.
     */
    override fun convert(helper: BaseViewHolder, item: MessageDetail) {
        if (helper.position == 0) {
            getCurrentItem(helper).item.isShowTimeStamp = true
        } else {
            val prevItem = mData[helper.position - 1]
            val currItem = getCurrentItem(helper)
            if (DateFormatter.isWithinTwoMinutes(prevItem.item.sendTime, currItem.item.sendTime)) {
                getCurrentItem(helper).item.isShowTimeStamp = false
            }
        }
        // View types that match none of the branches below get no binding and keep whatever the
        // recycled view last showed.
        val viewType = helper.itemViewType
        if (viewType == MessageDetailType.MESSAGE_CATE_TXT_LEFT.value) {
            bindTextLeftView(helper, item)
        } else if (viewType == MessageDetailType.MESSAGE_CATE_TXT_RIGHT.value) {
            bindTextRightView(helper, item)
        } else if (viewType == MessageDetailType.MESSAGE_CATE_IMG_LEFT.value) {
            bindImageLeftView(helper, item)
        } else if (viewType == MessageDetailType.MESSAGE_CATE_IMG_RIGHT.value) {
            bindImageRightView(helper, item)
        } else if (viewType == MessageDetailType.MESSAGE_CATE_VOICE_LEFT.value) {
            bindVoiceLeftView(helper, item)
        } else if (viewType == MessageDetailType.MESSAGE_CATE_VOICE_RIGHT.value) {
            bindVoiceRightView(helper, item)
        } else if (viewType == MessageDetailType.MESSAGE_CATE_ANSWER_LEFT.value) {
            bindQuestionView(helper, item)
        } else if (viewType == MessageDetailType.MESSAGE_CATE_RED_LEFT.value
                || viewType == MessageDetailType.MESSAGE_CATE_RED_RIGHT.value
                || viewType == MessageDetailType.MESSAGE_CATE_DISTANCE_LEFT.value) {
            // nothing to bind for these types
        } else if (viewType == MessageDetailType.MESSAGE_CATE_VIDEO_CALL.value) {
            bindVideoCallView(helper, item)
        } else if (viewType == MessageDetailType.MESSAGE_CATE_REBACK.value) {
            bindRebackView(helper, item)
        }
    }


    /**
     * Only one listener is kept; calling this again replaces the previous one.
     */
    fun setAnswerQAListener(answerQAListener: AnswerQAListener) {
        this.mAnswerQAListener = answerQAListener
    }

    /**
     * Loads the sender's avatar with rounding radius 6; tapping it opens the user's detail page
     * unless the message is marked as admin.
     */
    private fun bindTextLeftView(helper: BaseViewHolder, item: MessageDetail) {
        val messageEntityExt = item.item
        val ivLeftAvatar = helper.getView<ImageView>(R.id.jf)
        val avatar = messageEntityExt.avatar
        ImageLoader.loadRoundImage(ivLeftAvatar, avatar, 6)
        helper.setOnClickListener(R.id.jf) {
            if (!messageEntityExt.isAdmin) {
                UserDetailActivity.Launcher.start(mContext, messageEntityExt.uid, false)
            }
        }
        // A null body leaves the text empty; the view R.id.us is shown only when the hint is
        // non-empty.
        val body = JsonUtils.fromJson(messageEntityExt.content, TextMessageBody::class.java)
        helper.setText(R.id.ut, body?.text)
        helper.setGone(R.id.us, !TextUtils.isEmpty(body?.hint))
        showOrHideTimestamp(helper, R.id.v3, item)
    }

    /**
     * Binds only the timestamp, since these rows carry no body.
     */
    private fun bindRebackView(helper: BaseViewHolder, item: MessageDetail) {
        showOrHideTimestamp(helper, R.id.a17, item)
    }

    /**
     * Outgoing text: the avatar tap always opens the own profile page, and R.id.uw shows the hint
     * text only when the hint is non-empty.
     */
    private fun bindTextRightView(helper: BaseViewHolder, item: MessageDetail) {
        val messageEntityExt = item.item
        val body = JsonUtils.fromJson(messageEntityExt.content, TextMessageBody::class.java)
        helper.setText(R.id.uw, body?.hint)
        helper.setGone(R.id.uw, !TextUtils.isEmpty(body?.hint))
        val ivRightAvatar = helper.getView<ImageView>(R.id.jg)
        val avatar = messageEntityExt.avatar
        ImageLoader.loadRoundImage(ivRightAvatar, avatar, 6)
        helper.setOnClickListener(R.id.jg) { ProfileDetailActivity.Launcher.start(mContext) }
        helper.setText(R.id.uu, body?.text)
        showOrHideTimestamp(helper, R.id.v4, item)
    }

    /**
     * Incoming image: the view is capped at 200 dp on its longer side, converted to pixels for the
     * current density.
     */
    private fun bindImageLeftView(helper: BaseViewHolder, item: MessageDetail) {
        val maxPx = DisplayUtils.DpConverter.toPx(mContext, 200f).toInt()
        showOrHideTimestamp(helper, R.id.v2, item)
        val messageEntityExt = item.item
        val imageBody = JsonUtils.fromJson(messageEntityExt.content, ImageMessageBody::class.java)
        val imgView = helper.getView<ImageView>(R.id.ms)
        // Opens the full-screen viewer at index 0 with this single URL; a tap does nothing when
        // the body or its URL is null.
        helper.setOnClickListener(R.id.ms) {
            if (imageBody?.url != null) {
                PicViewerActivity.start(mContext, arrayOf(imageBody.url!!), 0)
            }
        }
        helper.setOnClickListener(R.id.je) {
            if (!messageEntityExt.isAdmin) {
                UserDetailActivity.Launcher.start(mContext, messageEntityExt.uid, false)
            }
        }
        val ivLeftAvatar = helper.getView<ImageView>(R.id.je)
        val avatar = messageEntityExt.avatar
        ImageLoader.loadRoundImage(ivLeftAvatar, avatar, 6)
        if (imageBody?.url != null) {
            // Scales only after the image has loaded, because the intrinsic size is needed. With
            // maxPx 600 and a 1200x800 image, the wider branch gives a scale of 0.5, so 600x400.
            // An 800x1200 image takes the else branch: height 600 and width 800*600/1200 = 400.
            // Square images also take the else branch. Images that fit within maxPx leave the
            // layout params unchanged.
            Glide.with(mContext).load(imageBody.url).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, glideAnimation: Transition<in Drawable>?) {
                    imgView.setImageDrawable(resource)
                    val width = resource.intrinsicWidth
                    val height = resource.intrinsicHeight
                    if (width > maxPx || height > maxPx) {
                        if (width > height) {
                            val scaleW = maxPx.toDouble() / width.toDouble()
                            imgView.layoutParams.width = maxPx
                            imgView.layoutParams.height = (scaleW * height.toDouble()).toInt()
                        } else {
                            imgView.layoutParams.height = maxPx
                            imgView.layoutParams.width = width * maxPx / height
                        }
                    }
                }
            })
        }
    }

    /**
     * Same layout and scaling rules as bindImageLeftView, but the avatar tap always opens the own
     * profile page.
     */
    private fun bindImageRightView(helper: BaseViewHolder, item: MessageDetail) {
        val maxPx = DisplayUtils.DpConverter.toPx(mContext, 200f).toInt()
        showOrHideTimestamp(helper, R.id.v2, item)
        val messageEntityExt = item.item
        val imageBody = JsonUtils.fromJson(messageEntityExt.content, ImageMessageBody::class.java)
        val imgView = helper.getView<ImageView>(R.id.ms)
        helper.setOnClickListener(R.id.je) { ProfileDetailActivity.Launcher.start(mContext) }
        helper.setOnClickListener(R.id.ms) {
            if (imageBody?.url != null) {
                PicViewerActivity.start(mContext, arrayOf(imageBody.url!!), 0)
            }
        }
        val ivRightAvatar = helper.getView<ImageView>(R.id.je)
        val avatar = messageEntityExt.avatar
        ImageLoader.loadRoundImage(ivRightAvatar, avatar, 6)
        if (imageBody?.url != null) {
            Glide.with(mContext).load(imageBody.url).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, glideAnimation: Transition<in Drawable>?) {
                    imgView.setImageDrawable(resource)
                    val width = resource.intrinsicWidth
                    val height = resource.intrinsicHeight
                    if (width > maxPx || height > maxPx) {
                        if (width > height) {
                            val scaleW = maxPx.toDouble() / width.toDouble()
                            imgView.layoutParams.width = maxPx
                            imgView.layoutParams.height = (scaleW * height.toDouble()).toInt()
                        } else {
                            imgView.layoutParams.height = maxPx
                            imgView.layoutParams.width = width * maxPx / height
                        }
                    }
                }
            })
        }
    }

    /**
     * Incoming voice: shows the duration in seconds followed by two apostrophes (0 when the body
     * is null), sizes the bubble from that duration and sets the play icon's animation state.
     */
    private fun bindVoiceLeftView(helper: BaseViewHolder, item: MessageDetail) {
        val messageEntityExt = item.item
        val body = JsonUtils.fromJson(messageEntityExt.content, VoiceMessageBody::class.java)
        val avatarUrl = messageEntityExt.avatar
        if (avatarUrl != null) {
            val avatar = helper.getView<ImageView>(R.id.jn)
            ImageLoader.loadRoundImage(avatar, avatarUrl, 6)
        }
        val icPlayVoice = helper.getView<ImageView>(R.id.jo)
        showOrHideTimestamp(helper, R.id.v6, item)
        val llContainerContent = helper.getView<LinearLayout>(R.id.na)
        val duration = body?.length ?: 0
        helper.setText(R.id.v5, "$duration''")
        helper.setOnClickListener(R.id.jn) {
            if (!messageEntityExt.isAdmin) {
                UserDetailActivity.Launcher.start(mContext, messageEntityExt.uid, false)
            }
        }
        setLayoutParamsAudio(llContainerContent, duration)
        helper.setGone(R.id.uw, !TextUtils.isEmpty(body?.hint))
        helper.setText(R.id.uw, body?.hint)
        llContainerContent.setOnClickListener { view -> playAudio(getCurrentItem(helper)) }

        val sendTime = messageEntityExt.sendTime

        // The row animates only if it is the message playAudio last started and playback is still
        // active; other rows are reset to the stopped frame on every rebind.
        if (sendTime != null && sendTime == mCurrentPlayingReceiptTimestamp && isPlaying) {
            icPlayVoice.setImageResource(R.drawable.it)
            val frameDrawable = icPlayVoice.drawable as AnimationDrawable
            frameDrawable.start()
        } else {
            icPlayVoice.setImageResource(R.drawable.it)
            val frameDrawable = icPlayVoice.drawable as AnimationDrawable
            frameDrawable.stop()
        }

        // A tap re-reads the current item's content. If the voice file is already flagged as
        // downloaded, it plays at once. Otherwise the file is downloaded from the body's url into
        // AppStorage's download path under the body's fileName.
        llContainerContent.setOnClickListener { view ->
            val currentItem = getCurrentItem(helper)
            val voiceBody = JsonUtils.fromJson(currentItem.item.content, VoiceMessageBody::class.java)
            if (voiceBody != null && voiceBody.isDownloaded) {
                playAudio(currentItem)
            } else {
                val voiceBody2 = JsonUtils.fromJson(currentItem.item.content, VoiceMessageBody::class.java)
                Logger.e("remoteUrl = " + voiceBody2?.url)
                FileDownloader.startDownload(voiceBody2?.url, object : FileDownloader.DownloadCallback(AppStorage.getDownloadPath(), voiceBody2?.fileName) {
                    // Marks the body as downloaded and writes it back into the item's JSON so
                    // later taps skip the download, then plays the clip and refreshes all rows.
                    // Any exception here is caught and ignored.
                    override fun onSuccess(isSuccess: Boolean) {
                        try {
                            val currItem = currentItem
                            val currentBody = JsonUtils.fromJson(currItem.item.content, VoiceMessageBody::class.java)
                            if (currentBody != null) {
                                currentBody.isDownloaded = true
                            }
                            currItem.item.content = JsonUtils.toJson(currentBody)
                            playAudio(currItem)
                            notifyDataSetChanged()
                        } catch (e: Exception) {

                        }

                    }

                })
            }
        }
    }

    /**
     * Outgoing voice: binds the same way as bindVoiceLeftView, with its own avatar view and icon
     * drawable.
     */
    private fun bindVoiceRightView(helper: BaseViewHolder, item: MessageDetail) {
        val messageEntityExt = item.item
        val body = JsonUtils.fromJson(messageEntityExt.content, VoiceMessageBody::class.java)
        val avatarUrl = messageEntityExt.avatar
        if (avatarUrl != null) {
            val avatar = helper.getView<ImageView>(R.id.jp)
            ImageLoader.loadRoundImage(avatar, avatarUrl, 6)
        }
        val icPlayVoice = helper.getView<ImageView>(R.id.jo)
        showOrHideTimestamp(helper, R.id.v6, item)
        val llContainerContent = helper.getView<LinearLayout>(R.id.na)
        val duration = body?.length ?: 0
        helper.setText(R.id.v5, "$duration''")
        helper.setOnClickListener(R.id.jn) {
            if (!messageEntityExt.isAdmin) {
                UserDetailActivity.Launcher.start(mContext, messageEntityExt.uid, false)
            }
        }
        setLayoutParamsAudio(llContainerContent, duration)
        helper.setGone(R.id.uw, !TextUtils.isEmpty(body?.hint))
        helper.setText(R.id.uw, body?.hint)
        llContainerContent.setOnClickListener { view -> playAudio(getCurrentItem(helper)) }

        val sendTime = messageEntityExt.sendTime

        if (sendTime != null && sendTime == mCurrentPlayingReceiptTimestamp && isPlaying) {
            icPlayVoice.setImageResource(R.drawable.`is`)
            val frameDrawable = icPlayVoice.drawable as AnimationDrawable
            frameDrawable.start()
        } else {
            icPlayVoice.setImageResource(R.drawable.`is`)
            val frameDrawable = icPlayVoice.drawable as AnimationDrawable
            frameDrawable.stop()
        }
        // As on the incoming side, but the download source is the body's key field instead of url,
        // and the success callback has no exception handling.
        llContainerContent.setOnClickListener { view ->
            val currentItem = getCurrentItem(helper)
            val voiceBody = JsonUtils.fromJson(currentItem.item.content, VoiceMessageBody::class.java)
            if (voiceBody != null && voiceBody.isDownloaded) {
                playAudio(currentItem)
            } else {
                val voiceBody2 = JsonUtils.fromJson(currentItem.item.content, VoiceMessageBody::class.java)
                Logger.e("remoteUrl = " + voiceBody2?.key)
                FileDownloader.startDownload(voiceBody2?.key, object : FileDownloader.DownloadCallback(AppStorage.getDownloadPath(), voiceBody2?.fileName) {
                    override fun onSuccess(isSuccess: Boolean) {
                        val currItem = currentItem
                        val currentBody = JsonUtils.fromJson(currItem.item.content, VoiceMessageBody::class.java)
                        if (currentBody != null) {
                            currentBody.isDownloaded = true
                        }
                        currItem.item.content = JsonUtils.toJson(currentBody)
                        playAudio(currItem)
                        notifyDataSetChanged()
                    }

                })
            }
        }
    }

    /**
     * Shows the call type's description as the row text, and R.id.z1 only when the hint is
     * non-empty.
     */
    private fun bindVideoCallView(helper: BaseViewHolder, item: MessageDetail) {
        val messageEntityExt = item.item
        val body = JsonUtils.fromJson(messageEntityExt.content, VideoCallMessageBody::class.java)
        showOrHideTimestamp(helper, R.id.v3, item)
        val avatarUrl = messageEntityExt.avatar
        if (avatarUrl != null) {
            val avatar = helper.getView<ImageView>(R.id.jy)
            ImageLoader.loadRoundImage(avatar, avatarUrl, 6)
        }
        helper.setText(R.id.xq, body?.type?.desc)
        helper.setOnClickListener(R.id.xq) { view ->
        }
        helper.setGone(R.id.z1, !TextUtils.isEmpty(body?.hint))
    }

    /**
     * Shows the question title and its order number (0 when the body is null); R.id.h_ is shown
     * only when order equals 1.
     */
    private fun bindQuestionView(helper: BaseViewHolder, item: MessageDetail) {
        val messageEntityExt = item.item
        val questionDescBody = JsonUtils.fromJson(messageEntityExt.content, QuestionMessageBody::class.java)
        helper.setText(R.id.uz, questionDescBody?.title)
        helper.setText(R.id.uy, (questionDescBody?.order ?: 0).toString())
        helper.setGone(R.id.h_, questionDescBody != null && questionDescBody.order == 1)
        helper.getView<TextView>(R.id.uz).let { view ->
            try {
                // The title tap re-parses the current item's content when clicked and passes a
                // non-null body to answerQA. A failure while setting up the listener is logged
                // rather than thrown.
                view.setDebouncedClickListener {
                    Logger.e("txtQuestionDesc onclick")
                    val questionBody = JsonUtils.fromJson(getCurrentItem(helper).item.content, QuestionMessageBody::class.java)
                    if (questionBody != null)
                        answerQA(questionBody)
                }
            } catch (e: Exception) {
                Logger.e(e.message ?: "")
            }
        }
    }

    /**
     * With a listener set, forwards a non-null answerId to onQuestionClick, then posts
     * WAIT_FOR_REPLY on the RxBus. The post happens even when answerId is null.
     */
    internal fun answerQA(item: QuestionMessageBody) {
        if (mAnswerQAListener != null) {
            val answerId = item.answerId
            if (answerId != null) {
                if (mAnswerQAListener != null) {
                    mAnswerQAListener!!.onQuestionClick(answerId)
                }
            }

            RxBus.get().post(BottomHint.WAIT_FOR_REPLY)
        }
    }

    /**
     * The previous player is reset, stopped and released before a new one is created, so only one
     * clip plays at a time. Preparation is asynchronous and playback starts in the prepared
     * callback.
     */
    internal fun playAudio(item: MessageDetail) {
        val messageEntityExt = item.item
        val body = JsonUtils.fromJson(messageEntityExt.content, VoiceMessageBody::class.java)
        try {
            if (mPlayer != null) {
                mPlayer?.reset()
                mPlayer?.stop()
                mPlayer?.release()
            }
            mPlayer = null
            mPlayer = MediaPlayer()
            mPlayer?.setDataSource(body?.url)
            mPlayer?.prepareAsync()
            mPlayer?.setOnPreparedListener { mp -> mp.start() }
            mCurrentPlayingReceiptTimestamp = item.item.sendTime
            // When the clip ends, the player is released and nulled first. stopAudio then finds
            // mPlayer null and only clears isPlaying and refreshes the rows.
            mPlayer?.setOnCompletionListener { mp ->
                mPlayer?.release()
                mPlayer = null
                stopAudio()
            }
            // The first play of an unheard clip sets isListened, writes the body back into the
            // item's JSON and persists the item through ChatRepository.
            if (body != null && !body.isListened) {
                body.isListened = true
                messageEntityExt.content = JsonUtils.toJson(body)
                ChatRepository.getInstance().updateMessage(item)
                notifyDataSetChanged()
            }
            isPlaying = true
            mCurrentPlayingReceiptTimestamp = item.item.sendTime
        } catch (e: IOException) {
            e.printStackTrace()
            isPlaying = false
        }

        // Refreshes every row so the animation state matches isPlaying and the recorded send time.
        notifyDataSetChanged()
    }

    /**
     * Clears isPlaying and refreshes the rows before touching the player, so icons stop even if
     * the player calls fail. Any exception from the player is caught and ignored.
     */
    fun stopAudio() {
        try {
            isPlaying = false
            notifyDataSetChanged()

            if (mPlayer != null) {
                if (mPlayer!!.isPlaying) {
                    mPlayer?.stop()
                }
                mPlayer?.reset()
                mPlayer?.release()
                mPlayer = null
            }

        } catch (e: Exception) {

        }

    }

    /**
     * BaseViewHolder.setGone shows the view when the flag is true and hides it with GONE
     * otherwise.
     */
    private fun showOrHideTimestamp(helper: BaseViewHolder, txtResId: Int, item: MessageDetail) {
        helper.setGone(txtResId, item.item.isShowTimeStamp)
        val timestamp: Long = item.item.sendTime

        // difference in calendar days between now and the send time, in the local time zone
        val zone = TimeZone.getDefault()
        val now = System.currentTimeMillis()
        // The zone offset is added to both instants before they are floored to whole days, so the
        // difference counts local calendar days. For example, a message sent yesterday at 23:50
        // and viewed today at 00:10 gives 1, not 0.
        val days = TimeUnit.MILLISECONDS.toDays(now + zone.getOffset(now)) -
                TimeUnit.MILLISECONDS.toDays(timestamp + zone.getOffset(timestamp))
        // A send time up to two calendar days back shows only hour and minute; anything older, or
        // with a negative difference, shows the date.
        val result = when (days) {
            0L -> "" + DateFormatter.formatHourMinute(timestamp)
            1L -> "" + DateFormatter.formatHourMinute(timestamp)
            2L -> "" + DateFormatter.formatHourMinute(timestamp)
            else -> DateFormatter.formatDate(timestamp)
        }
        helper.setText(txtResId, result)
    }

    /**
     * A duration of 0 leaves the layout params untouched. Otherwise the width is
     * mAudioMaxWidth*duration/60 in integer pixels plus 60 dp converted to pixels; a 30-second
     * clip adds half of mAudioMaxWidth.
     */
    private fun setLayoutParamsAudio(llContainerContent: LinearLayout, duration: Int) {
        if (duration == 0) {

        } else {
            val width = mAudioMaxWidth * duration / 60
            llContainerContent.layoutParams.width = (width + DisplayUtils.DpConverter.toPx(mContext, 60f)).toInt()
        }
    }

    /**
     * Implemented by the host screen to receive the answer id of a tapped question.
     */
    interface AnswerQAListener {
        fun onQuestionClick(answerId: String)
    }
}
