package com.evnovo.abroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evnovo.abroad.data.LoginStore;
import com.evnovo.abroad.sdk.common.AddressSection;
import com.evnovo.abroad.sdk.common.Gender;
import com.evnovo.abroad.sdk.response.HomeUserResponseV2;
import com.evnovo.abroad.sdk.response.LoginResponse;
import com.evnovo.abroad.ui.dating.PublishDatingActivity;
import com.evnovo.abroad.ui.me.EditProfileActivity;
import com.evnovo.abroad.ui.me.ProfileDetailActivity;
import com.evnovo.abroad.ui.other.LBSSelectActivity;
import com.evnovo.abroad.ui.other.LocationSelectedActivity;
import com.evnovo.abroad.ui.other.LocationSelectedV2Activity;
import com.evnovo.abroad.ui.other.MapActivity;
import com.evnovo.abroad.ui.other.PublishMomentActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import xy.yj.appchina.R;

/** Location and places, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.BeijingGeocoder.class)
public class LocationTest {

    /** The phone's geocoder, which knows the street the test phone stands in. */
    @Implements(Geocoder.class)
    public static class BeijingGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("北京");
            address.setLocality("北京");
            address.setThoroughfare("前门大街");
            return Arrays.asList(address);
        }
    }

    /** The phone stands at the given spot, with location permitted. */
    static void standAt(double lat, double lng) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix(lat, lng));
    }

    static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    static List<String> labels(RecyclerView list) {
        List<String> labels = new ArrayList<>();
        if (list.getAdapter() == null) return labels;
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            AddressSection section = (AddressSection) row;
            labels.add(section.isHeader ? section.header : section.t.name);
        }
        return labels;
    }

    static void tapRow(RecyclerView list, String label) {
        int at = labels(list).indexOf(label);
        HomeTest.row(list, at).performClick();
        Phone.idle();
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.a1f)).getText().toString();
    }

    @Test
    public void homeReportsTheFirstFixOnceAndSavesIt() throws Exception {
        standAt(39.90, 116.40);
        LoginResponse near = HomeTest.someone("Yun", Gender.FEMALE, "1995-01-01");
        HomeTest.post(near.getToken(), "api/user/v1/lbs_location", "{\"lat\":39.91,\"lng\":116.41}");
        LoginResponse me = HomeTest.someone("Bo", Gender.MALE, "1993-01-01");
        Activity home = HomeTest.homeOf(me);
        Phone.await(() -> LoginStore.INSTANCE.loadConfig().getLat() != null);
        assertEquals(39.90, LoginStore.INSTANCE.loadConfig().getLat(), 1e-9);
        assertEquals(116.40, LoginStore.INSTANCE.loadConfig().getLon(), 1e-9);
        // the server has it: the neighbour sees how far away I am, and in which city
        Phone.await(() -> {
            try {
                String seen = HomeTest.post(near.getToken(), "api/user/v1/home/filter", "{\"cate\":\"NEAR_BY\",\"pageNumber\":0}");
                for (JsonElement row : new JsonParser().parse(seen).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("data")) {
                    JsonObject person = row.getAsJsonObject();
                    if (person.has("id") && person.get("id").getAsString().equals(me.getUid())) {
                        return person.get("distanceAndTime").getAsString().startsWith("1.4 km") && "北京".equals(person.get("city").getAsString());
                    }
                }
                return false;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // updates stop after the first fix: a later one is neither saved nor sent
        LocationManager manager = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix(31.23, 121.47));
        Phone.idle();
        assertEquals(39.90, LoginStore.INSTANCE.loadConfig().getLat(), 1e-9);
    }

    @Test
    public void offlinePickerGroupsByLetterAndNarrowsTheHomeListToACity() throws Exception {
        LoginResponse wu = HomeTest.someone("Wu", Gender.FEMALE, "1995-01-01");
        HomeTest.post(wu.getToken(), "PUT api/user/v1/basic/info", "{\"country\":\"中国\",\"state\":\"广东\",\"city\":\"深圳\"}");
        Activity home = HomeTest.homeOf(HomeTest.someone("Zed", Gender.MALE, "1990-01-01"));
        RecyclerView people = HomeTest.nearby(home);
        home.findViewById(R.id.ds).performClick();
        Activity filter = Phone.next(home);
        Phone.await(() -> filter.findViewById(R.id.vl).isSelected());
        filter.findViewById(R.id.ei).performClick();
        Activity picker = Phone.next(filter);
        assertTrue(picker instanceof LocationSelectedActivity);
        RecyclerView list = picker.findViewById(R.id.s8);
        Phone.await(() -> labels(list).contains("中国"));
        List<String> all = labels(list);
        assertEquals(picker.getString(R.string.g5), all.get(0));
        assertEquals(picker.getString(R.string.ik), all.get(1));
        // AddressCache.toSections: the countries by the initial of their pinyin, a header for each letter
        assertEquals(Arrays.asList("M", "美国", "R", "日本", "X", "新加坡", "Y", "英国", "Z", "中国"), all.subList(all.size() - 10, all.size()));

        // the side bar jumps to a letter's header
        View sideBar = picker.findViewById(R.id.tc);
        Phone.await(() -> sideBar.getHeight() > 0);
        float y = (25 + 0.5f) / 27 * sideBar.getHeight();
        long t = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("Z", ((TextView) picker.findViewById(R.id.zi)).getText().toString());
        Phone.await(() -> list.findViewHolderForAdapterPosition(all.indexOf("Z")) != null);

        tapRow(list, "中国");
        Phone.await(() -> labels(list).contains("广东"));
        assertEquals(picker.getString(R.string.li), title(picker));
        tapRow(list, "广东");
        Phone.await(() -> labels(list).contains("深圳"));
        assertEquals(picker.getString(R.string.gu), title(picker));
        assertFalse(labels(list).contains("北京"));
        tapRow(list, "深圳");
        Phone.await(picker::isFinishing);
        assertEquals("深圳", ((TextView) filter.findViewById(R.id.zl)).getText().toString());

        shadowOf(filter).clickMenuItem(R.id.hi);
        Phone.await(() -> HomeTest.adapter(people).getData().stream().filter(e -> e.getItem() instanceof HomeUserResponseV2)
                .allMatch(e -> "深圳".equals(((HomeUserResponseV2) e.getItem()).getLocation()))
                && HomeTest.adapter(people).getData().stream().anyMatch(e -> e.getItem() instanceof HomeUserResponseV2
                && ((HomeUserResponseV2) e.getItem()).getId().equals(wu.getUid())));
    }

    @Test
    public void pickerAllRowAndAHotCountryWithoutStatesEndAtOnce() throws Exception {
        Phone.home("Ren", Gender.MALE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationSelectedActivity.class).putExtra("contain_all", false);
        Activity picker = Phone.start(intent);
        RecyclerView list = picker.findViewById(R.id.s8);
        Phone.await(() -> labels(list).contains("中国"));
        assertFalse(labels(list).contains(picker.getString(R.string.g5)));
        tapRow(list, "Japan");
        Phone.await(picker::isFinishing);
    }

    @Test
    public void aCityOfACountryWithoutStatesIsSavedAsTheCity() throws Exception {
        MeTest.clicksEnabled();
        Activity home = Phone.home("Ida", Gender.FEMALE);
        MeTest.click(MeTest.meTab(home).getView().findViewById(R.id.jy));
        Activity profile = MeTest.ready(MeTest.next(home, ProfileDetailActivity.class), R.id.a04);
        shadowOf(profile).clickMenuItem(R.id.hk);
        Activity edit = MeTest.ready(MeTest.next(profile, EditProfileActivity.class), R.id.ei);
        MeTest.click(edit.findViewById(R.id.ei));
        Activity picker = MeTest.next(edit, LocationSelectedActivity.class);
        RecyclerView list = picker.findViewById(R.id.s8);
        Phone.await(() -> labels(list).contains("新加坡"));
        tapRow(list, "新加坡");
        // no states: its cities come at once
        Phone.await(() -> picker.getString(R.string.gu).equals(title(picker)) && !labels(list).contains("中国"));
        tapRow(list, "新加坡");
        Phone.await(picker::isFinishing);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Phone.await(edit::isFinishing);
        assertEquals("新加坡", MeTest.me().getCity());
    }

    @Test
    public void meetingPlaceSearchFindsPlacesOfTheTypeInMyCity() throws Exception {
        standAt(39.90, 116.40);
        Activity home = Phone.home("Fei", Gender.FEMALE);
        Phone.await(() -> HomeTest.tab(home, "MODULE_HOME") != null);
        HomeTest.tabView(home, 1).performClick();
        Phone.await(() -> home.findViewById(R.id.m0) != null && home.findViewById(R.id.m0).isShown());
        home.findViewById(R.id.m0).performClick();
        Activity publish = Phone.next(home);
        assertTrue(publish instanceof PublishDatingActivity);
        Phone.await(() -> publish.findViewById(R.id.zo).hasOnClickListeners());
        publish.findViewById(R.id.zo).performClick();
        Activity places = Phone.next(publish);
        assertTrue(places instanceof LocationSelectedV2Activity);
        RecyclerView list = places.findViewById(R.id.s8);
        com.tencent.tencentmap.mapsdk.map.MapView map = places.findViewById(R.id.ni);
        // no type chosen: the search is for my street, in my city
        Phone.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("全聚德烤鸭店", ((TextView) HomeTest.row(list, 0).findViewById(R.id.a18)).getText().toString());

        ((EditText) places.findViewById(R.id.hw)).setText("影城");
        Phone.await(() -> list.getAdapter().getItemCount() == 1
                && "万达影城".contentEquals(((TextView) HomeTest.row(list, 0).findViewById(R.id.a18)).getText()));
        View row = HomeTest.row(list, 0);
        row.performClick();
        Phone.idle();
        assertEquals(39.9087, map.getMap().getMapCenter().getLatitude(), 1e-6);
        HomeTest.row(list, 0).findViewById(R.id.vw).performClick();
        Phone.idle();
        assertTrue(places.isFinishing());
        assertEquals("万达影城", ((TextView) publish.findViewById(R.id.zo)).getText().toString());
    }

    @Test
    public void venuePickerListsPlacesNearTheSavedFixAndReturnsOne() throws Exception {
        standAt(31.23, 121.47);
        Activity home = Phone.home("Lu", Gender.MALE);
        Phone.await(() -> LoginStore.INSTANCE.loadConfig().getLat() != null && HomeTest.tab(home, "MODULE_HOME") != null);
        HomeTest.tabView(home, 2).performClick();
        Phone.await(() -> home.findViewById(R.id.cx) != null && home.findViewById(R.id.cx).isShown());
        home.findViewById(R.id.cx).performClick();
        Activity publish = Phone.next(home);
        assertTrue(publish instanceof PublishMomentActivity);
        Phone.await(() -> publish.findViewById(R.id.ei).hasOnClickListeners());
        publish.findViewById(R.id.ei).performClick();
        Activity venues = Phone.next(publish);
        assertTrue(venues instanceof LBSSelectActivity);
        RecyclerView list = venues.findViewById(R.id.s8);
        Phone.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        View first = HomeTest.row(list, 1);
        assertTrue(((TextView) first.findViewById(R.id.a0d)).getText().toString().contains("km - "));
        String name = ((TextView) first.findViewById(R.id.wx)).getText().toString();
        first.findViewById(R.id.ef).performClick();
        Phone.idle();
        assertTrue(venues.isFinishing());
        assertEquals(name, ((TextView) publish.findViewById(R.id.zl)).getText().toString());
    }

    @Test
    public void mapScreenSendsToSettingsWhenLocationIsDeniedForGood() throws Exception {
        Phone.home("Ma", Gender.MALE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("target_id", "10001");
        Activity map = Phone.start(intent);
        Phone.await(() -> map.getString(R.string.n7).equals(title(map)));
        map.onRequestPermissionsResult(125, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1});
        Phone.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
