/*
 * Shows the about screen: a background image from the stored login's aboutUrl, two buttons that
 * open the web screen under different titles, and a hidden dialog. Tapping the l3 view eight times
 * shows a dialog of build details, then the count starts over.
 */
package com.evnovo.abroad.ui.me

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.afollestad.materialdialogs.MaterialDialog
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.data.LoginStore
import com.evnovo.abroad.image.ImageLoader
import com.evnovo.abroad.ui.other.AgentWebActivity
import xy.yj.appchina.R

class AboutUsActivity : BaseActivity() {

    /**
     * Counts taps on the l3 view; it lives only as long as this activity and is reset after the
     * dialog shows.
     */
    private var tapCount = 0

    @BindView(R.id.k0)
    lateinit var mImgBg: ImageView

    override fun getLayoutId(): Int = R.layout.a1

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.fm)
        LoginStore.loadLoginInfo().aboutUrl?.let {
            ImageLoader.loadImage(mImgBg, it)
        }
    }

    @OnClick(R.id.wl, R.id.wa, R.id.l3)
    fun onclick(view: View) {
        when (view.id) {
            R.id.wl -> {
                val title = resources.getString(R.string.mv)
                AgentWebActivity.start(this, title, "")
            }
            R.id.wa -> {
                val title = resources.getString(R.string.er)
                AgentWebActivity.start(this, title, "")
            }
            R.id.l3 -> {
                // The dialog opens on exactly the eighth tap; resetting to zero means another
                // eight taps are needed to open it again.
                ++tapCount
                if (tapCount == 8) {
                    val view = View.inflate(this, R.layout.f0, null).findViewById<TextView>(R.id.a1o)

                    MaterialDialog.Builder(this)
                            .title(xy.yj.appchina.R.string.app_name)
                            .customView(view, true)
                            .show()
                    var info = ""
                    info += "VersionName：1.0.3\n"
                    info += "VersionCode：103\n"
                    info += "包名：xy.yj.appchina\n"
                    info += "是否开启日志：false\n"

                    view.text = info
                    tapCount = 0
                }
            }
        }
    }

    companion object
}
