/*
 * On subscription, emits every state whose country column matches the given code, as Address
 * objects grouped into lettered sections by AddressCache.toSections, then completes.
 */
package com.evnovo.abroad.data;

import com.evnovo.abroad.sdk.common.address.Address;
import com.evnovo.abroad.sdk.common.entity.AddressState;
import com.evnovo.abroad.sdk.common.entity.AddressStateDao;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

final class StateLoader implements ObservableOnSubscribe {
    private final AddressCache cache;
    private final String countryCode;

    @Override
    public void subscribe(ObservableEmitter e) throws Exception {

        AddressCache cache = this.cache;
        String countryCode = this.countryCode;

        List<Address> addresses = new ArrayList<>();

        // A code with no states emits an empty section list rather than an error. A failing query
        // or conversion reaches the subscriber as onError.
        List<AddressState> states = cache.stateDao.queryBuilder()
                .where(AddressStateDao.Properties.Country.eq(countryCode))
                .list();
        for (AddressState state : states) {
            addresses.add(new Address(state));
        }

        e.onNext(AddressCache.toSections(addresses));
        e.onComplete();
    }

    StateLoader(AddressCache cache, String countryCode) {

        this.cache = cache;
        this.countryCode = countryCode;
    }
}
