/*
 * Lets the user edit a list of contact values, each tagged with a category index that picks its
 * label from a string array. The list starts from the cached login response's contacts, plus a
 * blank row for the category passed in the intent extra "cate" when no contact already has that
 * index. The adapter writes typed text back into each ContactResponse. The menu action sends
 * index-to-value pairs through modifyContact. Save and delete responses are stored with LoginStore
 * and posted on RxBus, and onEvent, marked @Subscribe, rebuilds the list from a LoginResponse.
 */
package com.evnovo.abroad.ui.me

import android.support.annotation.Keep
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.common.BaseActivity
import com.evnovo.abroad.data.LoginStore
import com.evnovo.abroad.rxbus.RxBus
import com.evnovo.abroad.rxbus.Subscribe
import com.evnovo.abroad.sdk.http.Api
import com.evnovo.abroad.sdk.http.callback.CommonOnNextListener
import com.evnovo.abroad.sdk.http.callback.CommonSubscriber
import com.evnovo.abroad.sdk.http.core.RxSchedulers
import com.evnovo.abroad.sdk.response.ContactResponse
import com.evnovo.abroad.sdk.response.LoginResponse

import io.reactivex.disposables.CompositeDisposable

import xy.yj.appchina.R

class InputContactInfoActivity : BaseActivity() {
    private lateinit var adapter: ContactAdapter
    @BindView(R.id.s8) lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.cg) lateinit var mViewAddMore: View

    /**
     * Indexed directly by a contact's index in convert, so an index outside this array's bounds
     * throws there.
     */
    private var cateNames: Array<String> = emptyArray()
    /**
     * -1 when the intent has no "cate" extra, since that is the getIntExtra default; set to null
     * after the user removes the unsaved row for this category.
     */
    private var cateIndex: Int? = null

    /**
     * Filled from the cached contacts and handed to the adapter; onEvent clears and refills it
     * before notifying the adapter.
     */
    private val contacts: MutableList<ContactResponse> = mutableListOf()

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.b1
    }

    override fun onInitVariables() {
        super.onInitVariables()

        cateNames = resources.getStringArray(R.array.d)
        cateIndex = intent.getIntExtra("cate", -1)
    }

    override fun onInitViews() {
        super.onInitViews()
        setTitleWithResId(R.string.n1)
        // Copies each cached contact into the list; with no cached contacts the list stays empty
        // here.
        mCache.contacts?.mapTo(contacts) { it }

        // Add an empty entry for the requested category unless a contact of that category already exists
        if (mCache.contacts != null && mCache.contacts!!.isNotEmpty()) {
            // Example: cateIndex 1 with cached contacts of index 0 and 2 leaves hasIndex false, so
            // a blank contact with index 1 is appended for the user to fill in.
            var hasIndex = false
            val c = cateIndex
            for (cr in mCache.contacts!!) {
                val i = cr.index
                if (i != null && c != null) {
                    if (i == c) hasIndex = true
                }
            }
            if (!hasIndex && cateIndex != null && cateIndex != -1) {
                val cr = ContactResponse()
                cr.index = cateIndex
                contacts.add(cr)
            }
        } else {
            if (cateIndex != null && cateIndex != -1) {
                val cr = ContactResponse()
                cr.index = cateIndex
                contacts.add(cr)
            }
        }

        adapter = ContactAdapter(mDisposable, contacts)
        val linearLayoutManager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = linearLayoutManager
        mRecyclerView.adapter = adapter
        adapter.notifyDataSetChanged()

        // Toggles the add-more view by cached contact count: one call for three or more, the other
        // for fewer, matching the limit checked in onClick.
        if (mCache.contacts != null && mCache.contacts!!.size >= 3) {
            setGone(mViewAddMore, false)
        } else {
            setGone(mViewAddMore, true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.a, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.hi) {
            // Keyed by category index, so two rows with the same index collapse to one entry, the
            // later row in adapter.data winning; rows lacking an index or a value are skipped.
            val contacts = hashMapOf<Int, String>()
            for (cr in adapter.data) {
                val i = cr.index
                val v = cr.value

                if (i != null && v != null) {
                    contacts[i] = v
                }
            }

            // On success the returned LoginResponse is saved, broadcast on RxBus and the screen
            // finishes; the subscription is tied to mDisposable.
            Api.get.modifyContact(contacts)
                    .compose(RxSchedulers.ioMainApiObservable(mDisposable))
                    .subscribe(CommonSubscriber(object : CommonOnNextListener<LoginResponse>() {
                        override fun onNext(response: LoginResponse) {
                            LoginStore.saveLoginInfo(response)
                            RxBus.get().post(response)
                            finish()
                        }
                    }))
        }

        return super.onOptionsItemSelected(item)
    }

    @OnClick(R.id.cg)
    fun onClick(view: View) {
        when (view.id) {
            R.id.cg -> {
                // Opens the selector only while the cache holds fewer than three contacts; with a
                // null cache nothing happens.
                if (mCache.contacts != null) {
                    if (mCache.contacts!!.size < 3) {
                        ContactSelectActivity.start(this)
                    }
                }
            }
        }
    }

    inner class ContactAdapter(private val disposable: CompositeDisposable,
                               dataSource: List<ContactResponse>) : BaseQuickAdapter<ContactResponse, BaseViewHolder>(R.layout.db, dataSource) {

        /**
         * Deletes on the server only; the row stays in the list until the posted LoginResponse
         * reaches onEvent and rebuilds it.
         */
        private fun deleteContact(contactId: String) {
            Api.get.delContact(contactId)
                    .compose(RxSchedulers.ioMainApiObservable(disposable))
                    .subscribe(CommonSubscriber(object : CommonOnNextListener<LoginResponse>() {
                        override fun onNext(response: LoginResponse) {
                            LoginStore.saveLoginInfo(response)
                            RxBus.get().post(response)
                        }
                    }))
        }

        override fun convert(helper: BaseViewHolder, item: ContactResponse) {
            // Recycled rows keep the previous item's watcher in the EditText tag; removing it
            // before setText stops the old item from being overwritten with this item's text.
            val editText = helper.getView<EditText>(R.id.i7)
            (editText.getTag(R.id.i7) as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
            editText.setText(item.value)
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Copies the full current text into the bound item on each change, which is
                    // where the menu save reads values from.
                    item.value = editText.text.toString()
                }

                override fun afterTextChanged(s: Editable?) {

                }
            }
            editText.addTextChangedListener(watcher)
            editText.setTag(R.id.i7, watcher)

            if (item.index != null) {
                helper.setText(R.id.a18, cateNames[item.index!!])
            }
            if (item.value != null) {
                helper.setText(R.id.i7, item.value)

                // Puts the cursor after the existing text.
                editText.setSelection(item.value!!.length)
            }

            helper.addOnClickListener(R.id.a18)
            helper.addOnClickListener(R.id.kj)
            // Reassigned on every bind; position is looked up in data when the click happens.
            onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.a18 -> ContactSelectActivity.start(mContext)
                    R.id.kj -> {
                        val r = data[position]
                        // Rows with a server id are deleted remotely; rows without one exist only
                        // locally, so they are dropped from data directly.
                        if (r.id != null) {
                            deleteContact(r.id!!)
                        } else {
                            data.removeAt(position)
                            notifyDataSetChanged()

                            // With cateIndex null, the non-empty branch of onEvent no longer
                            // re-adds a blank row for this category.
                            if (r.index == cateIndex) {
                                cateIndex = null
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    @Keep
    fun onEvent(loginResponse: LoginResponse) {
        // Rebuilds the list from scratch, so unsaved text in rows not yet sent is discarded.
        contacts.clear()
        // Replacing the cache makes later add-more clicks check the new contact count.
        mCache = loginResponse
        loginResponse.contacts?.mapTo(contacts) { it }

        if (loginResponse.contacts != null && loginResponse.contacts!!.isNotEmpty()) {
            var hasIndex = false
            val c = cateIndex
            for (cr in loginResponse.contacts!!) {
                val i = cr.index
                if (i != null && c != null) {
                    if (i == c) hasIndex = true
                }
            }
            if (!hasIndex && cateIndex != null && cateIndex != -1) {
                val cr = ContactResponse()
                cr.index = cateIndex
                contacts.add(cr)
            }
        } else {
            // Adds a blank row when cateIndex is null or anything but -1; a null cateIndex yields
            // a row with no index, which convert leaves unlabelled and the save skips.
            if (cateIndex == null || cateIndex != -1) {
                val cr = ContactResponse()
                cr.index = cateIndex
                contacts.add(cr)
            }
        }

        adapter.notifyDataSetChanged()

        if (loginResponse.contacts != null && loginResponse.contacts!!.size >= 3) {
            setGone(mViewAddMore, false)
        } else {
            setGone(mViewAddMore, true)
        }
    }
}
