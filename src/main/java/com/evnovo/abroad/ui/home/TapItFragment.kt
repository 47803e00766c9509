/*
 * Shows a stack of swipeable cards built from the list returned by Api.get.listTipit and sends a
 * greeting for each card swiped right. Data flows from loadTapIts through TapItListListener into
 * updateItems, which refills the items list that was handed to both TapItAdapter and
 * CardItemTouchHelperCallback, so that list is changed in place and never replaced. SwipeListener
 * fades a like or dislike icon while a card moves, greets on a right swipe, and starts a fresh
 * load 3000 ms after onSwipedClear. The lateinit view and adapter fields must be set before any
 * listener or delayed load reaches them.
 */
package com.evnovo.abroad.ui.home

import android.os.Handler
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.ImageView

import butterknife.BindView

import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.common.BaseFragment
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.response.TapItResponse
import com.evnovo.abroad.widget.card.CardItemTouchHelperCallback
import com.evnovo.abroad.widget.card.CardLayoutManager
import com.evnovo.abroad.widget.card.OnSwipeListener

import xy.yj.appchina.R

class TapItFragment : BaseFragment() {

    companion object {
        /**
         * Requests the card list and hands the result to TapItListListener; the fragment is passed
         * in because the nested listener classes have no outer instance of their own.
         */
        private fun loadTapIts(fragment: TapItFragment) {
            Api.get
                    .listTipit()
                    .compose(RxSchedulers.ioMainApiObservable(fragment.mDisposable))
                    .subscribe(CommonSubscriber<List<TapItResponse>>(TapItListListener(fragment)))
        }

        /**
         * Greets the given uid; the Boolean reply goes to GreetListener.
         */
        private fun sendGreeting(fragment: TapItFragment, uid: String) {
            Api.get
                    .greet(uid)
                    .compose(RxSchedulers.ioMainApiObservable(fragment.mDisposable))
                    .subscribe(CommonSubscriber<Boolean>(GreetListener()))
        }

        /**
         * Replaces the whole card list: for a response of three users, items ends with exactly
         * three TapItEntry wrappers in response order, and the adapter rebinds every row.
         */
        private fun updateItems(fragment: TapItFragment, list: List<TapItResponse>) {
            // Cleared in place rather than reassigned because the adapter and the swipe callback
            // were given this same list object.
            fragment.items.clear()
            list.mapTo(fragment.items) { TapItEntry(it) }
            fragment.adapter.notifyDataSetChanged()
        }

        private fun getDelayedCircleAnimation(fragment: TapItFragment): AnimationSet {
            return fragment.delayedCircleAnimation
        }
    }

    @BindView(R.id.bt)
    lateinit var mCircle1: View
    @BindView(R.id.bu)
    lateinit var mCircle2: View
    @BindView(R.id.jy)
    lateinit var mAvatar: ImageView
    @BindView(R.id.eh)
    lateinit var mLoadingHingView: View
    @BindView(R.id.s8)
    lateinit var mRecyclerView: RecyclerView

    private lateinit var adapter: TapItAdapter
    private lateinit var hints: Array<String>
    private lateinit var circleAnimation: AnimationSet
    private lateinit var delayedCircleAnimation: AnimationSet
    /**
     * Backing list for the cards, shared by the adapter and the swipe callback, so its identity
     * has to stay fixed.
     */
    private val items = mutableListOf<TapItEntry>()

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.d0, container, false)
    }

    override fun onInitVariables() {
        super.onInitVariables()
        hints = mContext.resources.getStringArray(R.array.a0)
    }

    override fun onRequestNetWork() {
        super.onRequestNetWork()
        Handler().postDelayed({
            loadTapIts(this@TapItFragment)
        },3000)
    }

    override fun onInitViews(view: View?) {
        super.onInitViews(view)
        // 背景光圈动画效果
        circleAnimation = AnimationUtils.loadAnimation(mContext, R.anim.a7) as AnimationSet
        // Loaded a second time so each ring owns a separate AnimationSet with its own timing; one
        // shared instance would keep both rings in step.
        delayedCircleAnimation = AnimationUtils.loadAnimation(mContext, R.anim.a7) as AnimationSet

        mCircle1.startAnimation(circleAnimation)
        // Starting the second ring 700 ms after the first staggers the two pulses.
        mCircle2.postDelayed({
            mCircle2.startAnimation(getDelayedCircleAnimation(this@TapItFragment))
        }, 700)

        // 设置头像
        ImageLoader.loadCircleImage(mAvatar, mCache.avatar)

        // 创建列表适配器
        adapter = TapItAdapter(items)

        // 设置RecyclerView
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.adapter = adapter

        // 设置拖拽回调
        val callback = CardItemTouchHelperCallback(adapter, items)
        // The ItemTouchHelper is built after this callback and before the layout manager, because
        // CardLayoutManager takes the helper in its constructor; attaching it to the RecyclerView
        // comes last.
        callback.setOnSwipedListener(SwipeListener(this))

        // 创建帮助类
        val itemTouchHelper = ItemTouchHelper(callback)

        // 设置布局管理器
        mRecyclerView.layoutManager = CardLayoutManager(mRecyclerView, itemTouchHelper)

        // 装载帮助类
        itemTouchHelper.attachToRecyclerView(mRecyclerView)
    }

    class SwipeListener(private val fragment: TapItFragment) : OnSwipeListener<TapItEntry> {
        /**
         * Posted by onSwipedClear to reload the list, reaching the fragment through the
         * SwipeListener it wraps.
         */
        private class ReloadRunnable(private val swipeListener: SwipeListener) : Runnable {
            override fun run() {
                loadTapIts(swipeListener.fragment)
            }
        }

        /**
         * Resets the card to full opacity and hides the like and dislike icons that onSwiping
         * faded in, so the view shows no leftover icon.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, t: TapItEntry, direction: Int) {
            val entry = t
            val holder = viewHolder as BaseViewHolder
            holder.itemView.alpha = 1f
            val dislikeImageView = holder.getView<ImageView>(R.id.kk)
            val likeImageView = holder.getView<ImageView>(R.id.l1)
            dislikeImageView.alpha = 0f
            likeImageView.alpha = 0f

            // Only a RIGHT swipe sends a greeting. Other directions send nothing.
            when (direction) {
                ItemTouchHelper.RIGHT -> {
                    // Only an entry whose item is a TapItResponse with a non-null uid triggers a
                    // greeting; anything else is ignored.
                    if (entry.item is TapItResponse) {
                        val uid = entry.item.uid
                        if (uid != null) {
                            sendGreeting(fragment, uid)
                        }
                    }
                }
            }
        }

        override fun onSwiping(viewHolder: RecyclerView.ViewHolder, ratio: Float, direction: Int) {
            // Only ITEM rows fade icons, with alpha set from the absolute ratio: a left drag at
            // ratio -0.4 gives the dislike icon alpha 0.4.
            if (viewHolder.itemViewType == TapItNodeType.ITEM.ordinal) {
                val holder = viewHolder as BaseViewHolder
                when (direction) {
                    ItemTouchHelper.LEFT -> {
                        val dislikeImageView = holder.getView<ImageView>(R.id.kk)
                        dislikeImageView.alpha = Math.abs(ratio)
                    }
                    ItemTouchHelper.RIGHT -> {
                        val likeImageView = holder.getView<ImageView>(R.id.l1)
                        likeImageView.alpha = Math.abs(ratio)
                    }
                    else -> {
                        // Any other direction, such as UP or DOWN, hides both icons.
                        val dislikeImageView = holder.getView<ImageView>(R.id.kk)
                        val likeImageView = holder.getView<ImageView>(R.id.l1)
                        dislikeImageView.alpha = 0f
                        likeImageView.alpha = 0f
                    }
                }
            }
        }

        /**
         * Calls setGone on the loading view, then reloads the list through ReloadRunnable 3000 ms
         * later, posted on the RecyclerView.
         */
        override fun onSwipedClear() {
            fragment.setGone(fragment.mLoadingHingView, true)
            fragment.mRecyclerView.postDelayed(ReloadRunnable(this), 3000)
        }
    }

    class GreetListener : CommonOnNextListener<Boolean>() {
        override fun onNext(t: Boolean) {
        }
    }

    class TapItListListener(private val fragment: TapItFragment) : CommonOnNextListener<List<TapItResponse>>() {
        override fun onNext(response: List<TapItResponse>) {
            fragment.setGone(fragment.mRecyclerView, true)

            updateItems(fragment, response)

            // Reverses the setGone(mLoadingHingView, true) made in onSwipedClear once new cards
            // have been loaded.
            fragment.setGone(fragment.mLoadingHingView, false)
        }
    }
}
