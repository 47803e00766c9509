package com.evnovo.abroad.rxbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evnovo.abroad.event.HintMeEvent;
import com.evnovo.abroad.event.LogoutEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxBusTest {

    /** Like BaseActivity: a @Subscribe method its subclasses inherit. */
    static class BaseScreen {
        final List<Object> received = new ArrayList<>();

        @Subscribe
        public void onEvent(LogoutEvent event) {
            received.add(event);
        }
    }

    static class Screen extends BaseScreen {
        final CountDownLatch ioDelivery = new CountDownLatch(1);
        Thread ioThread;

        @Subscribe
        public void onEvent(HintMeEvent event) {
            received.add(event);
        }

        @Subscribe(threadMode = ThreadMode.IO)
        public void onIo(HintMeEvent event) {
            ioThread = Thread.currentThread();
            ioDelivery.countDown();
        }
    }

    @Test
    public void deliversEachEventToTheMethodsOfItsTypeOnTheirThread() throws Exception {
        Screen screen = new Screen();
        RxBus.Companion.get().register(screen);
        LogoutEvent logout = new LogoutEvent();
        HintMeEvent hint = new HintMeEvent(true);

        RxBus.Companion.get().post(logout);
        RxBus.Companion.get().post("not an event anyone takes");
        RxBus.Companion.get().post(hint);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, screen.received.size());
        assertEquals(logout, screen.received.get(0));
        assertEquals(hint, screen.received.get(1));
        assertTrue(screen.ioDelivery.await(5, TimeUnit.SECONDS));
        assertNotSame(Looper.getMainLooper().getThread(), screen.ioThread);
        RxBus.Companion.get().unRegister(screen);
    }

    @Test
    public void deliversNothingAfterUnRegister() {
        Screen screen = new Screen();
        RxBus.Companion.get().register(screen);
        RxBus.Companion.get().unRegister(screen);

        RxBus.Companion.get().post(new LogoutEvent());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.received.isEmpty());
    }
}
