package com.evnovo.abroad.sdk.common.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * A city; country and state hold the names of its country and state.
 */
@Entity(nameInDb = "ADDRESS_CITY")
public class AddressCity {
    @Id
    @Property(nameInDb = "_id")
    private Long id;

    @Property(nameInDb = "COUNTRY")
    private String country;

    @Property(nameInDb = "STATE")
    private String state;

    @Property(nameInDb = "NAME")
    private String name;

    public AddressCity(Long id, String country, String state, String name) {
        this.id = id;
        this.country = country;
        this.state = state;
        this.name = name;
    }

    public AddressCity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
