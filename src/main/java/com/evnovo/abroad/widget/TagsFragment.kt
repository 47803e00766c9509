/*
 * Shows a profile's tags as text chips in a flow layout. onInitVariables reads role, gender,
 * official flag, Tag and uid from the argument bundle that newInstance builds. onInitViews then
 * calls initTags, and refresh replaces the first four values and calls initTags again.
 * generateTags turns those values into display strings, and the adapter renders each one as a
 * chip. Tapping a chip or a bound view opens TagsModifyActivity only when the fragment's uid
 * equals the cached uid.
 */
package com.evnovo.abroad.widget

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.evnovo.abroad.common.BaseFragment
import com.evnovo.abroad.sdk.common.Gender
import com.evnovo.abroad.sdk.common.Role
import com.evnovo.abroad.ui.other.TagsModifyActivity
import com.evnovo.abroad.widget.flowlayout.FlowLayout
import com.evnovo.abroad.widget.flowlayout.TagAdapter
import com.evnovo.abroad.widget.flowlayout.TagFlowLayout
import xy.yj.appchina.R

class TagsFragment : BaseFragment() {

    companion object {

        private const val KEY_ROLE = "role"

        private const val KEY_GENDER = "gender"

        private const val KEY_OFFICIAL = "official"

        private const val KEY_TAG = "tag"

        private const val KEY_UID = "uid"

        /**
         * A null uid means no tap ever opens the editor. A null tag yields at most the single role
         * label.
         */
        fun newInstance(role: Role, gender: Gender, tag: Tag? = null, isOfficial: Boolean = false, uid: String? = null)
                : TagsFragment {
            val fragment = TagsFragment()
            val arguments = Bundle()
            arguments.putSerializable(KEY_ROLE, role)
            arguments.putSerializable(KEY_TAG, tag)
            arguments.putBoolean(KEY_OFFICIAL, isOfficial)
            arguments.putSerializable(KEY_GENDER, gender)
            arguments.putString(KEY_UID, uid)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Bound by ButterKnife and also registered as a click target in onclick.
     */
    @BindView(R.id.tz)
    lateinit var mTagsLayout: TagFlowLayout

    private lateinit var mExtraRole: Role

    private lateinit var mExtraGender: Gender

    /**
     * Is null only when there is no arguments bundle, since it is read through arguments?;
     * generateTags unwraps it with !!.
     */
    private var mExtraIsOfficial: Boolean? = false

    private var mExtraTag: Tag? = null

    /**
     * Owner uid compared with mCache.uid to gate editing. refresh never changes it.
     */
    private var mExtraUid: String? = null

    /**
     * Kept from onInflateView so the adapter can inflate chips; it must be set before initTags
     * runs.
     */
    private lateinit var mInflater: LayoutInflater

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        mInflater = inflater
        return inflater.inflate(R.layout.g9, container, false)
    }

    override fun onInitVariables() {
        super.onInitVariables()
        mExtraRole = arguments?.getSerializable(KEY_ROLE) as Role
        mExtraGender = arguments?.getSerializable(KEY_GENDER) as Gender
        mExtraIsOfficial = arguments?.getBoolean(KEY_OFFICIAL, false)
        // Tag and uid may be absent and then read as null, unlike role and gender, which are cast
        // to non-null types.
        mExtraTag = arguments?.getSerializable(KEY_TAG) as Tag?
        mExtraUid = arguments?.getString(KEY_UID)
    }

    override fun onInitViews(view: View?) {
        super.onInitViews(view)

        initTags()
    }

    private fun initTags() {
        val tags = generateTags()
        // Each call installs a fresh adapter, so refresh redraws the whole list instead of
        // patching it.
        mTagsLayout.adapter = object : TagAdapter<String>(tags) {
            override fun getView(parent: FlowLayout, position: Int, value: String): View {
                val textView = mInflater.inflate(R.layout.fe, mTagsLayout, false) as TextView
                textView.text = value
                // Only the owner of the profile may edit its tags
                textView.setOnClickListener {
                    mExtraUid?.let {
                        if (mCache.uid.contentEquals(it)) {
                            TagsModifyActivity.start(mContext)
                        }
                    }
                }
                textView.setTextColor(Color.parseColor("#FFFFFF"))
                textView.setBackgroundResource(R.drawable.f2)
                return textView
            }
        }
    }

    /**
     * Both ids share one branch, so the layout area and the R.id.g_ view behave identically.
     */
    @OnClick(R.id.g_, R.id.tz)
    fun onclick(view: View) {
        when (view.id) {
            R.id.tz, R.id.g_ -> {
                mExtraUid?.let {
                    if (mCache.uid.contentEquals(it)) {
                        TagsModifyActivity.start(mContext)
                    }
                }
            }
        }
    }

    /**
     * The uid from the original arguments stays in force; isOfficial falls back to false when
     * omitted.
     */
    fun refresh(role: Role, gender: Gender, tag: Tag? = null, isOfficial: Boolean = false) {
        this.mExtraRole = role
        this.mExtraGender = gender
        this.mExtraTag = tag
        this.mExtraIsOfficial = isOfficial
        initTags()
    }

    private fun generateTags(): List<String> {
        val list = mutableListOf<String>()
        // Official profiles get no role label. The when takes the first match, so a female DADDY
        // gets R.string.ji and never R.string.gn.
        if (mExtraIsOfficial!!.not()) {
            when {
                mExtraRole == Role.DADDY && mExtraGender == Gender.FEMALE -> list += resources.getString(R.string.ji)
                mExtraRole == Role.BABY -> list += resources.getString(R.string.gm)
                mExtraRole == Role.DADDY -> list += resources.getString(R.string.gn)
            }
        }

        // Each tag value is used as an array index. For example, BABY with tags [0, 2] appends
        // w[0] then w[2]. Roles other than BABY and DADDY get no tag strings.
        if (mExtraRole == Role.BABY) {
            val res = mContext.resources.getStringArray(R.array.w)
            mExtraTag?.tags?.forEach { list += res[it] }
        } else if (mExtraRole == Role.DADDY) {
            val res = mContext.resources.getStringArray(R.array.x)
            mExtraTag?.tags?.forEach { list += res[it] }
        }

        return list
    }

    /**
     * Only delegates to the superclass; there is no extra view cleanup.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
