/*
 * On subscription, emits every city whose state column matches the given code, as Address objects
 * grouped into lettered sections by AddressCache.toSections.
 */
package com.evnovo.abroad.data;

import com.evnovo.abroad.sdk.common.address.Address;
import com.evnovo.abroad.sdk.common.entity.AddressCity;
import com.evnovo.abroad.sdk.common.entity.AddressCityDao;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

final class CityByStateLoader implements ObservableOnSubscribe {
    private final AddressCache cache;
    private final String stateCode;

    /**
     * Runs the query on whichever thread subscribes, emits one list and completes; a failing query
     * or conversion ends in onError instead.
     */
    @Override
    public void subscribe(ObservableEmitter e) throws Exception {

        AddressCache cache = this.cache;
        String stateCode = this.stateCode;

        List<Address> addresses = new ArrayList<>();

        List<AddressCity> cities = cache.cityDao.queryBuilder()
                .where(AddressCityDao.Properties.State.eq(stateCode))
                .list();
        for (AddressCity city : cities) {
            addresses.add(new Address(city));
        }

        e.onNext(AddressCache.toSections(addresses));
        e.onComplete();
    }

    CityByStateLoader(AddressCache cache, String stateCode) {

        this.cache = cache;
        this.stateCode = stateCode;
    }
}
