/*
 * Orders addresses by letter, placing "@" before every other letter and "#" after, and compares
 * the remaining letters as strings.
 */
package com.evnovo.abroad.data

import com.evnovo.abroad.sdk.common.address.Address

class AddressLetterComparator : Comparator<Address> {
    override fun compare(o1: Address, o2: Address): Int {
        return if (o1.letter == o2.letter) {
            0
        } else if (o1.letter == "@" || o2.letter == "#") {
            -1
        } else if (o1.letter == "#" || o2.letter == "@") {
            1
        } else {
            // Reached only when neither letter is "@" or "#"; a null letter here throws.
            o1.letter!!.compareTo(o2.letter!!)
        }
    }
}
