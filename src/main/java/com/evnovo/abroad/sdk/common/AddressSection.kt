/*
 * Wraps either a header title or an Address so both can share one sectioned list.
 */
package com.evnovo.abroad.sdk.common

import com.chad.library.adapter.base.entity.SectionEntity
import com.evnovo.abroad.sdk.common.address.Address

class AddressSection : SectionEntity<Address> {
    /**
     * Header rows carry only the title string, with no address.
     */
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)
    constructor(address: Address) : super(address)
}
