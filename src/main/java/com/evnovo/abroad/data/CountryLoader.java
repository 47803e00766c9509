/*
 * On subscription, emits every row of the country table as Address objects grouped into lettered
 * sections by AddressCache.toSections, then completes.
 */
package com.evnovo.abroad.data;

import com.evnovo.abroad.sdk.common.address.Address;
import com.evnovo.abroad.sdk.common.entity.AddressCountry;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

final class CountryLoader implements ObservableOnSubscribe {
    private final AddressCache cache;

    @Override
    public void subscribe(ObservableEmitter e) throws Exception {

        AddressCache cache = this.cache;

        List<Address> addresses = new ArrayList<>();

        // Unlike the state and city loaders, countries are not filtered, so the whole table is
        // read on every subscription.
        List<AddressCountry> countries = cache.countryDao.loadAll();
        for (AddressCountry country : countries) {
            addresses.add(new Address(country));
        }

        e.onNext(AddressCache.toSections(addresses));
        e.onComplete();
    }

    CountryLoader(AddressCache cache) {

        this.cache = cache;
    }
}
