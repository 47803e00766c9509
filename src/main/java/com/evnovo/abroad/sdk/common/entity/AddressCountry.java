package com.evnovo.abroad.sdk.common.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * A country of the shipped address database.
 */
@Entity(nameInDb = "ADDRESS_COUNTRY")
public class AddressCountry {
    @Id
    @Property(nameInDb = "_id")
    private Long id;

    @Property(nameInDb = "NAME")
    private String name;

    public AddressCountry(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public AddressCountry() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
