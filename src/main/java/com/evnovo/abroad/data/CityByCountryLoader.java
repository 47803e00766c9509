/*
 * On subscription, emits every city whose country column matches the given code, turned into
 * Address objects and grouped into lettered sections by AddressCache.toSections.
 */
package com.evnovo.abroad.data;

import com.evnovo.abroad.sdk.common.address.Address;
import com.evnovo.abroad.sdk.common.entity.AddressCity;
import com.evnovo.abroad.sdk.common.entity.AddressCityDao;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

final class CityByCountryLoader implements ObservableOnSubscribe {
    private final AddressCache cache;
    private final String countryCode;

    /**
     * Emits exactly one list, then completes; no matches still emit an empty section list, and an
     * exception from the query or the pinyin step reaches the subscriber as onError.
     */
    @Override
    public void subscribe(ObservableEmitter e) throws Exception {
        AddressCache cache = this.cache;
        String countryCode = this.countryCode;

        List<Address> addresses = new ArrayList<>();

        List<AddressCity> cities = cache.cityDao.queryBuilder()
                .where(AddressCityDao.Properties.Country.eq(countryCode))
                .list();
        for (AddressCity city : cities) {
            addresses.add(new Address(city));
        }

        e.onNext(AddressCache.toSections(addresses));
        e.onComplete();
    }

    CityByCountryLoader(AddressCache cache, String countryCode) {

        this.cache = cache;
        this.countryCode = countryCode;
    }
}
