/*
 * Lets the user choose up to five profile tags from a role-specific string array. A tag's id is
 * its index in that array. `tagIdsByName` maps each label back to that index, and `selectedTagIds`
 * holds the chosen ids in the order they were picked, starting from the cached tags. Every click
 * changes `selectedTagIds` and then calls `refreshTagViews`, which rebuilds both flow layouts from
 * scratch. The done menu item posts the selection over the RxBus only when it is non-empty.
 */
package com.evnovo.abroad.ui.other

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.event.TagsSelectedEvent
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.sdk.common.Gender
import com.evnovo.abroad.sdk.common.Role
import com.evnovo.abroad.widget.flowlayout.FlowLayout
import com.evnovo.abroad.widget.flowlayout.TagAdapter
import com.evnovo.abroad.widget.flowlayout.TagFlowLayout

import xy.yj.appchina.R

class TagsModifyActivity : BaseActivity() {


    /**
     * Holds indices into array `w` for `BABY` or `x` for `DADDY`, never labels. The tag-click
     * handler stops adding at 5 entries, but ids loaded from the cache are not capped.
     */
    private val selectedTagIds: MutableList<Int> = ArrayList<Int>()
    /**
     * If a label appears twice in the array, the later index wins.
     */
    private val tagIdsByName = HashMap<String, Int>()
    private lateinit var selectedTagLabels: List<String>
    private lateinit var mInflater: LayoutInflater

    @BindView(R.id.u0)
    lateinit var mTagsDoneLayout: TagFlowLayout

    @BindView(R.id.tz)
    lateinit var mTagsLayout: TagFlowLayout


    override fun getLayoutId(): Int {
        return R.layout.bx
    }

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.nl)

        mInflater = LayoutInflater.from(this@TagsModifyActivity)
        val tags = mCache!!.tags
        if (tags != null) {
            selectedTagIds.addAll(tags)
        }

        // Only `BABY` and `DADDY` fill the map. Any other role leaves it empty, so no tag view
        // gets an id.
        when (mCache!!.role) {
            Role.BABY -> {
                val tagsForBaby = resources.getStringArray(R.array.w)
                var i = 0
                while (i < tagsForBaby.size) {
                    tagIdsByName[tagsForBaby[i]] = i
                    i++
                }
            }
            Role.DADDY -> {
                val tagsForDaddy = resources.getStringArray(R.array.x)
                var i = 0
                while (i < tagsForDaddy.size) {
                    tagIdsByName[tagsForDaddy[i]] = i
                    i++
                }
            }
        }
        this.refreshTagViews()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.a, menu)
        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null && item.itemId == R.id.hi) {
            // With nothing selected, the screen closes without posting an event.
            if (selectedTagIds!!.isNotEmpty()) {
                RxBus.get().post(TagsSelectedEvent(selectedTagIds))
            }
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun refreshTagViews() {
        val tagLabels = ArrayList<String>()

        // The first label in the selected row is a header string picked by role, and by gender for
        // `DADDY`. It is not in `tagIdsByName`, so its view tag is null.
        if (mCache!!.role == Role.DADDY && mCache!!.gender == Gender.FEMALE) {
            tagLabels.add(resources.getString(R.string.ji))
        } else {
            when (mCache!!.role) {
                Role.BABY -> tagLabels.add(resources.getString(R.string.gm))
                Role.DADDY -> tagLabels.add(resources.getString(R.string.gn))
            }
        }

        // Example: role `BABY`, array `[a,b,c,d]`, selected `[2,0]` gives the done row
        // `[header,c,a]` and the remaining row `[b,d]`.
        when (mCache!!.role) {
            Role.BABY -> {
                val tagsForBaby = resources.getStringArray(R.array.w)
                selectedTagIds?.forEach {
                    tagLabels.add(tagsForBaby[it])
                }
            }
            Role.DADDY -> {
                val tagsForDaddy = resources.getStringArray(R.array.x)
                selectedTagIds!!.forEach {
                    tagLabels.add(tagsForDaddy[it])
                }
            }
        }
        selectedTagLabels = tagLabels
        // Must run after the selection is final, because it filters by the current contents of
        // `selectedTagIds`.
        val remainTagIds = getUnselectedTagLabels()

        mTagsDoneLayout.adapter = object : TagAdapter<String>(tagLabels) {
            override fun getView(parent: FlowLayout, position: Int, value: String): View {
                val tv = mInflater.inflate(R.layout.fd, mTagsDoneLayout!!, false) as TextView
                tv.text = value
                tv.setBackgroundResource(R.drawable.f2)
                // The label-to-index lookup is what lets the click handlers recover the id from
                // the view.
                tv.tag = tagIdsByName[value]
                return tv
            }
        }

        mTagsLayout.adapter = object : TagAdapter<String>(remainTagIds!!) {
            override fun getView(parent: FlowLayout, position: Int, value: String): View {
                val tv = mInflater.inflate(R.layout.fe, mTagsLayout!!, false) as TextView
                tv.text = value
                tv.setBackgroundResource(R.drawable.f1)
                tv.tag = tagIdsByName[value]
                return tv
            }
        }

        mTagsLayout!!.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                val tv = view as TextView
                // A click on an unselected tag is ignored once five are chosen. It is still
                // consumed by returning `true`.
                if (tv.tag != null && selectedTagIds!!.size < 5) {
                    selectedTagIds!!.add(tv.tag as Int)
                    refreshTagViews()
                }
                return true
            }
        })

        mTagsDoneLayout!!.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                val tv = view as TextView
                if (tv.tag != null) {
                    // Removes by value, not by position. Clicking the header has a null tag, so
                    // nothing is removed, though the views are still rebuilt.
                    selectedTagIds!!.remove(tv.tag as Int)
                }
                refreshTagViews()
                return true
            }
        })

    }

    /**
     * Returns the labels whose index is not selected, in array order. For any role other than
     * `BABY` or `DADDY` it returns an empty list.
     */
    private fun getUnselectedTagLabels(): List<String> {
        val remainTagIds = ArrayList<String>()

        val tags = when (mCache!!.role) {
            Role.BABY -> resources.getStringArray(R.array.w)
            Role.DADDY -> resources.getStringArray(R.array.x)
            else -> arrayOf<String>()
        }
        tags!!.forEachIndexed { i, e ->
            if (!selectedTagIds.contains(i)) {
                remainTagIds.add(e)
            }
        }
        return remainTagIds
    }

    companion object Launcher {

        fun start(context: Context) {
            context.startActivity(Intent(context, TagsModifyActivity::class.java))
        }
    }
}
