/*
 * Shows a location picker with a search row and venue rows, chosen by LBSSelectItemType ordinals,
 * and reports the choice over RxBus as a SelectLocationDoneEvent. Tapping e7 posts the flag form
 * of the event. Tapping ef makes that venue the only selected one and posts its name and
 * coordinates. Venue rows show the name, a distance-and-address line and a check state taken from
 * LBSVenue.selected.
 */
package com.evnovo.abroad.ui.other

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnovo.abroad.event.SelectLocationDoneEvent
import com.evnovo.abroad.rxbus.RxBus

import io.reactivex.disposables.CompositeDisposable

import java.text.DecimalFormat

import xy.yj.appchina.R

class LbsSelectAdapter(
    private val mDisposable: CompositeDisposable,
    dataSource: MutableList<LBSSelectItem>
) :
    BaseMultiItemQuickAdapter<LBSSelectItem, BaseViewHolder>(dataSource) {

    init {
        addItemType(LBSSelectItemType.SEARCH.ordinal, R.layout.fn)
        addItemType(LBSSelectItemType.ITEM.ordinal, R.layout.fm)
    }


    override fun convert(helper: BaseViewHolder, item: LBSSelectItem) {
        helper.addOnClickListener(R.id.e7)
        helper.addOnClickListener(R.id.ef)

        // The handler reads data[position] directly, and ITEM rows must carry an LBSVenue or the
        // cast throws.
        setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.e7 -> {
                    RxBus.get().post(SelectLocationDoneEvent(true))
                }
                R.id.ef -> {
                    (data[position] as LBSSelectItem).let { selectItem ->
                        (selectItem.item as LBSVenue).let {
                            // Clearing selected on every row first keeps at most one venue
                            // checked; notifyDataSetChanged then rebinds all rows so the check
                            // boxes follow.
                            data.forEach { row -> (row.item as? LBSVenue)?.selected = false }
                            it.selected = true
                            adapter.notifyDataSetChanged()

                            val lng = it.location?.lng
                            val lat = it.location?.lat
                            val name = it.name
                            // The event is posted only when name, lng and lat are all present;
                            // otherwise the row is checked but nothing is reported.
                            if (lng != null && lat != null && name != null)
                                RxBus.get().post(
                                    SelectLocationDoneEvent(
                                        name,
                                        lng,
                                        lat
                                    )
                                )
                        }
                    }
                }
            }
        }
        when (helper.itemViewType) {
            LBSSelectItemType.SEARCH.ordinal -> {

            }
            LBSSelectItemType.ITEM.ordinal -> {
                (item.item as LBSVenue).let {
                    helper.setText(R.id.wx, it.name)
                    // Distance is divided by 1000 and formatted with two decimals, so 1534 gives
                    // 1.534 and then 1.53km; a missing distance gives an empty string.
                    val distance = it.location?.distance?.let{distance->
                        distance / 1000.0
                    }?.toDouble()?.let{
                        DecimalFormat("#.00").format(it)+"km"
                    }?: ""

                    // With an address the line reads "1.53km - " followed by the address; without
                    // one it is the distance text alone.
                    val detail = it.location?.address?.let {
                        ("$distance - $it")
                    }?: distance
                    helper.setText(R.id.a0d, detail)
                    helper.setChecked(R.id.bn, it.selected)
                }
            }
        }


    }


}
