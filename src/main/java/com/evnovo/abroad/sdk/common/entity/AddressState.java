package com.evnovo.abroad.sdk.common.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * A state or province; country holds its country's name.
 */
@Entity(nameInDb = "ADDRESS_STATE")
public class AddressState {
    @Id
    @Property(nameInDb = "_id")
    private Long id;

    @Property(nameInDb = "COUNTRY")
    private String country;

    @Property(nameInDb = "NAME")
    private String name;

    public AddressState(Long id, String country, String name) {
        this.id = id;
        this.country = country;
        this.name = name;
    }

    public AddressState() {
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

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
