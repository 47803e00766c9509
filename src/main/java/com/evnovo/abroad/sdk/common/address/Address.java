package com.evnovo.abroad.sdk.common.address;

import com.evnovo.abroad.sdk.common.entity.AddressCity;
import com.evnovo.abroad.sdk.common.entity.AddressCountry;
import com.evnovo.abroad.sdk.common.entity.AddressState;

import org.jetbrains.annotations.NotNull;

/**
 * A country, state or city as the location picker lists it: its name and the index letter it is
 * grouped under (set by AddressCache).
 */
public class Address {
    @NotNull
    public String name;

    public String letter;

    public Address(@NotNull String name) {
        this.name = name;
    }

    public Address(AddressCountry country) {
        this(country.getName());
    }

    public Address(AddressState state) {
        this(state.getName());
    }

    public Address(AddressCity city) {
        this(city.getName());
    }
}
