/*
 * Serves country, state and city lists from a local address database as alphabetical sections for
 * an indexed list. getInstance() opens the database on first use and fills the three DAO fields,
 * which the loader classes read from the instance they are given. Each load method returns a cold
 * Observable whose query runs only when subscribed, then passes the rows through toSections.
 */
package com.evnovo.abroad.data;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evnovo.abroad.common.App;
import com.evnovo.abroad.sdk.common.AddressSection;
import com.evnovo.abroad.sdk.common.address.Address;
import com.evnovo.abroad.sdk.common.entity.AddressCityDao;
import com.evnovo.abroad.sdk.common.entity.AddressCountryDao;
import com.evnovo.abroad.sdk.common.entity.AddressStateDao;
import com.evnovo.abroad.sdk.common.entity.DaoMaster;
import com.evnovo.abroad.sdk.common.entity.DaoSession;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class AddressCache {

    private static AddressCache instance = new AddressCache();

    private DaoSession session;

    private String dbName = "";

    /**
     * The first call opens address_zh_cn.db, the same file ChatRepository opens. Later calls reuse
     * the session, because the check is on session being null.
     */
    public static AddressCache getInstance() {
        if (instance.session == null) {
            instance.dbName = "address_zh_cn.db";

            DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(App.Companion.getInstance(), instance.dbName);
            SQLiteDatabase db = openHelper.getWritableDatabase();

            instance.session = new DaoMaster(db).newSession();
            instance.countryDao = instance.session.getAddressCountryDao();
            instance.stateDao = instance.session.getAddressStateDao();
            instance.cityDao = instance.session.getAddressCityDao();
        }
        return instance;
    }

    private AddressCache() {
    }

    /**
     * Package-private so the loader classes in this package can query them directly; they stay
     * null until getInstance() has run once.
     */
    AddressCountryDao countryDao;

    AddressStateDao stateDao;

    AddressCityDao cityDao;

    public Observable<List<AddressSection>> loadCountries() {
        return Observable.create(new CountryLoader(this));
    }

    public Observable<List<AddressSection>> loadStatesByCountry(String countryCode) {
        return Observable.create(new StateLoader(this, countryCode));
    }

    public Observable<List<AddressSection>> loadCitiesByState(String stateCode) {
        return Observable.create(new CityByStateLoader(this, stateCode));
    }

    public Observable<List<AddressSection>> loadCitiesByCountry(String countryCode) {
        return Observable.create(new CityByCountryLoader(this, countryCode));
    }

    /**
     * Tags each address with the upper-case first letter of its name's pinyin, or "#" when the
     * pinyin is empty or starts with anything but A to Z. It then sorts the list in place and adds
     * a header section before each run of one letter.
     */
    static List<AddressSection> toSections(List<Address> addresses) throws Exception {
        List<AddressSection> sections = new ArrayList<>();
        PinyinHelper.PinyinTable pinyinTable = PinyinHelper.table;
        PinyinHelper pinyinHelper = PinyinHelper.getInstance();
        for (int i = 0; i < addresses.size(); i++) {
            Address contact = addresses.get(i);
            String pinyin = pinyinHelper.toPinyin(contact.name);
            String first = "#";
            if (!TextUtils.isEmpty(pinyin)) {
                first = pinyin.substring(0, 1).toUpperCase(Locale.getDefault());
            }
            if (!first.matches("[A-Z]")) {
                contact.letter = "#";
            } else {
                contact.letter = first.toUpperCase(Locale.getDefault());
            }
        }

        Collections.sort(addresses, new AddressLetterComparator());

        String current = "";
        for (int i = 0; i < addresses.size(); i++) {
            Address contact = addresses.get(i);
            String letter = contact.letter;
            // A header is added whenever the letter differs from the previous item's, so a letter
            // gets a single header only if the sort keeps its items adjacent; sorted letters A, B,
            // B give header A, item, header B, item, item.
            if (!letter.equals(current)) {
                current = letter;
                AddressSection section = new AddressSection(true, current);
                sections.add(section);
            }
            sections.add(new AddressSection(contact));
        }
        return sections;
    }
}
