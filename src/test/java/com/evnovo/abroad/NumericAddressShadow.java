package com.evnovo.abroad;

import android.net.InetAddresses;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric answers every host as a numeric address, so the OSS SDK takes the stand-in server's
 * host name for an IP and sends its uploads without a Host header; this answers as a phone does.
 */
@Implements(InetAddresses.class)
public class NumericAddressShadow {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("[0-9.]+") || address.contains(":");
    }
}
