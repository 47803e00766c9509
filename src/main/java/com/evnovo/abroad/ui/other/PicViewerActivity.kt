/*
 * Displays a swipeable pager of images whose URLs and starting index arrive as the "pics" and
 * "pos" intent extras that start puts in. onInitVariables copies those extras into fields, and
 * onInitViews then builds one Glide-loaded PhotoView per URL and keeps the title showing the page
 * number over the total.
 */
package com.evnovo.abroad.ui.other

import android.content.Context
import android.content.Intent
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup

import butterknife.BindView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evnovo.abroad.common.BaseActivity
import com.github.chrisbanes.photoview.PhotoView
import com.orhanobut.logger.Logger

import xy.yj.appchina.R

class PicViewerActivity : BaseActivity() {


  private var startPosition: Int = 0
  /**
   * With no "pics" extra this stays empty, so the pager has zero pages.
   */
  private var picUrls = arrayOf<String>()
  @BindView(R.id.a2d) lateinit internal var mViewPager: ViewPager

  override fun getLayoutId(): Int {
    return R.layout.bf
  }

  override fun onInitVariables() {
    super.onInitVariables()
    if (intent.extras.containsKey("pics")) {
      picUrls = intent.getStringArrayExtra("pics")
    }
    if (intent.extras.containsKey("pos")) {
      startPosition = intent.getIntExtra("pos", 0)
    }
  }

  override fun onInitViews() {
    super.onInitViews()
    // This runs before the adapter is set, so currentItem is 0 and five URLs give "(1/5)".
    // onPageSelected rewrites it if a later page is selected.
    setTitle("查看图片(" + (mViewPager.currentItem + 1).toString() + "/" + picUrls.size + ")")
    // Keeping every page offscreen means pages are never dropped, so destroyItem, which this
    // adapter leaves to the base class, is not called.
    mViewPager.offscreenPageLimit = picUrls.size
    mViewPager.adapter = object : PagerAdapter() {

      override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself as its key, so equality is enough.
        return view == obj
      }

      override fun getCount(): Int {
        return picUrls.size
      }

      override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = PhotoView(this@PicViewerActivity)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val url = picUrls[position]
        Glide.with(imageView.context).load(url).apply(RequestOptions()
            .placeholder(R.mipmap.br)
            .error(R.mipmap.br)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .fitCenter()
            .priority(Priority.HIGH)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(imageView)

        // The view has to be in the container before it is returned as the page key.
        container.addView(imageView)
        return imageView
      }
    }
    mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

      }

      override fun onPageSelected(position: Int) {
        setTitle("查看图片(" + (position + 1).toString() + "/" + picUrls.size + ")")
      }

      override fun onPageScrollStateChanged(state: Int) {

      }
    })
    // Set after the listener is registered, so a move away from page 0 fires onPageSelected and
    // corrects the title. ViewPager clamps out-of-range positions to the last page.
    mViewPager.currentItem = startPosition
  }

  companion object {

    fun start(context: Context, pics: Array<String>, pos: Int) {
      val intent = Intent(context, PicViewerActivity::class.java)
      // If putting the extras fails, the message is logged and the activity still starts.
      try {
        intent.putExtra("pos", pos)
        intent.putExtra("pics", pics)
      } catch (e: Exception) {
        Logger.e(e.message ?: "")
      }

      context.startActivity(intent)
    }
  }
}
