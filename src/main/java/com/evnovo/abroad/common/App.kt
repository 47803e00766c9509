/*
 * Sets up process-wide services when the application starts and exposes the running instance
 * through a static accessor. onCreate stores the instance in the companion before init runs, so
 * getInstance and instance only work after that point. init runs its setup steps in a fixed order,
 * ending with a replacement uncaught-exception handler that chains to the previous one. The public
 * flags currentActivity, isMessageTab and allowTip are shared mutable state, and allowTip()
 * combines two of them.
 */
package com.evnovo.abroad.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.support.multidex.MultiDex
import android.text.TextUtils
import com.evnovo.abroad.data.LoginStore
import com.evnovo.abroad.sdk.request.DefaultRequest
import com.evnovo.abroad.sdk.response.LoginResponse
import com.evnovo.abroad.util.DatabaseCopier
import com.evnovo.abroad.util.DisplayUtils
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.disposables.CompositeDisposable
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

class App : Application() {

    private val mDisposable = CompositeDisposable()

    /**
     * True only when the allowTip flag is set and the message tab is not current; for example,
     * allowTip=true with isMessageTab=true gives false.
     */
    fun allowTip(): Boolean {
        return allowTip && isMessageTab.not()
    }

    private var isImInit : Boolean = false

    /**
     * Assigned in initOther, so reading it before init has finished throws
     * UninitializedPropertyAccessException.
     */
    lateinit var defaultRequest: DefaultRequest
    var currentActivity: Activity? = null
    var isMessageTab: Boolean = false
    var allowTip = true

    override fun onCreate() {
        super.onCreate()
        sInstance = this
        init()
    }

    fun actionbarHeight(): Float {
        return DisplayUtils.toPx(this, 56f)
    }

    /**
     * initException runs last, so an exception thrown by an earlier step still reaches the handler
     * that was installed before.
     */
    private fun init() {
        initDatabase()
        com.evnovo.abroad.data.FileDownloader.getInstance()
        initPush()
        initLogger()
        initFont()
        initAnalytics()
        initOther()
        initException()
    }

    private var mDefaultExceptionHandler: Thread.UncaughtExceptionHandler? = null
    private fun initException() {
        // Saved before it is replaced so the new handler can pass crashes on to it.
        mDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(object : Thread.UncaughtExceptionHandler {
            override fun uncaughtException(thread: Thread, ex: Throwable) {
                // ex is non-null here, so handleException always returns true and the previous
                // handler runs when one was installed.
                if (handleException(ex) && mDefaultExceptionHandler != null) {
                    mDefaultExceptionHandler?.uncaughtException(thread, ex)
                } else {
                    // Reached only when no previous handler existed: waits three seconds, then
                    // kills the process and exits with status 2.
                    try {
                        Thread.sleep(3000)
                    } catch (e: InterruptedException) {
                        Logger.e("error: $e")
                    }
                    android.os.Process.killProcess(android.os.Process.myPid())
                    System.exit(2)
                }
            }
        })
    }

    private fun handleException(ex: Throwable?): Boolean {
        if (ex == null) {
            return false
        } else {
            // Starts a separate thread that prepares and runs its own Looper, and returns true
            // without waiting for that thread.
            object : Thread() {
                override fun run() {
                    Looper.prepare()
                    Looper.loop()
                }
            }.start()

            return true
        }
    }

    private fun initOther() {
        defaultRequest = DefaultRequest()
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so classes in secondary dex files can be loaded
        // by the time init runs.
        MultiDex.install(this)
    }

    fun getCache(): LoginResponse {
        return LoginStore.loadLoginInfo()
    }

    private fun initDatabase() {
        // The first-login flag from the stored config decides whether the bundled address database
        // is copied.
        val firstLogin = LoginStore.loadConfig().firstLogin
        if (firstLogin) {
            DatabaseCopier.copyDatabase("address_zh_cn.db")
        }
    }

    private fun initAnalytics() {
        CrashReport.setAppVersion(this, "1.0.3")
        CrashReport.setAppChannel(this, "5330116")
        val processName = getProcessName(android.os.Process.myPid())
        val strategy = CrashReport.UserStrategy(this)
        // Upload is enabled only in the main process, whose name equals the package name, or when
        // the name could not be read (null); a name such as "<package>:remote" gives false.
        strategy.isUploadProcess = processName == null || processName == packageName
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy)
    }

    private fun initFont() {

    }

    private fun initLogger() {
        val formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .tag("ABROAD")
                .build()
        Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
            // Logging output is disabled.
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return false
            }
        })
    }

    private fun initPush() {
        XGPushConfig.enableDebug(this, false)
        XGPushManager.bindAccount(this, "XINGE")
        XGPushManager.setTag(this, "XINGE")
    }

    private fun getProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        try {
            // cmdline holds NUL-separated arguments, and trimming every char <= ' ' also strips
            // the trailing NUL bytes, since NUL sorts below space.
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            var processName =  reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim { it <= ' ' }
            }
            return processName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            try {
                reader?.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }

        }
        // Reached only when opening or reading the file threw; an empty file instead returns null
        // from readLine above.
        return null
    }

    companion object {

        private var sInstance: App? = null

        fun getInstance(): App {
            // The !! throws NullPointerException if this is called before onCreate has set
            // sInstance.
            return sInstance!!
        }

        val instance: App
            /**
             * Without the JVM name, this getter would compile to getInstance() and clash with the
             * function above.
             */
            @JvmName("instance") get() = getInstance()
    }


}
