/*
 * Collects device identifiers and permission state. getMacAddress tries several MAC sources in
 * turn and stops at the first non-null one: the wlan0 interface, then the interface of the first
 * non-loopback IPv4 address, then the Wi-Fi connection info. If all of these fail, it switches
 * Wi-Fi on if needed, retries, and restores the Wi-Fi state afterwards. The subscriber-id and
 * permission helpers are standalone wrappers around TelephonyManager and ContextCompat.
 */
package com.brinetec.android.plugin.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

@SuppressLint("DefaultLocale")
public final class DeviceInfo {
     /**
      * Returns null only if every source fails, including the retry loop. It may toggle Wi-Fi, so
      * it can block for close to a second and needs the Wi-Fi state-change permission to have any
      * effect.
      */
     public static String getMacAddress(Context context)
  {
    String mac = getWlanMac();
    if (mac == null)
    {
      mac = getEthernetMac();
      if (mac == null)
      {
        mac = getWifiMac(context);
        if (mac == null)
        {
          WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService("wifi");

          // Wi-Fi is switched on temporarily to read its MAC address
          boolean enabledWifi = false;
          // States 3 and 2 are WifiManager's ENABLED and ENABLING. Wi-Fi is switched on only when
          // it is neither, so a radio that is already coming up is left alone and is not switched
          // off later.
          if ((wifiManager.getWifiState() != 3) && (wifiManager.getWifiState() != 2))
          {
            wifiManager.setWifiEnabled(true);
            enabledWifi = true;
          }

          // Up to ten reads, with a 100 ms sleep before each read after the first. That gives
          // about 900 ms of waiting before giving up with null.
          for (int i = 0; i < 10; i++)
          {
            if (i != 0) {
              try {
                Thread.sleep(100L);
              } catch (InterruptedException e) {
                ThrowableExtension.printStackTrace(e);
              }
            }
            mac = getWifiMac(context);
            if (mac != null) {
              break;
            }
          }

          // Only a radio this method switched on is switched off again, so the user's Wi-Fi
          // setting is preserved.
          if (enabledWifi)
          {
            WifiManager wifi = (WifiManager)context.getApplicationContext().getSystemService("wifi");

            wifi.setWifiEnabled(false);
          }
        }
      }
    }
    return mac;
  }

  /**
   * Trims the reported address. The fixed placeholder 02:00:00:00:00:00 is treated the same as a
   * missing address, so the caller moves on to the next source.
   */
  private static String getWifiMac(Context context)
   {
    WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService("wifi");

    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
    if ((wifiInfo == null) || (wifiInfo.getMacAddress() == null))
    {
      return null;
    }
    return "02:00:00:00:00:00".equals(wifiInfo.getMacAddress().trim()) ? null : wifiInfo.getMacAddress().trim();
  }
  
  /**
   * If no IPv4 address is found, getByInetAddress(null) throws. A null hardware address also
   * fails, on the length read. Both land in the empty catch and return null. Bytes become
   * two-digit hex joined by colons and upper-cased: {0x0A, 0xFF} gives "0a", "ff", then "0A:FF".
   */
  private static String getEthernetMac()
  {
    String mac = null;
    try {
      NetworkInterface networkInterface = NetworkInterface.getByInetAddress(getLocalInetAddress());
      byte[] hardwareAddress = networkInterface.getHardwareAddress();
      StringBuffer buffer = new StringBuffer();
      for (int i = 0; i < hardwareAddress.length; i++) {
        if (i != 0) {
          buffer.append(':');
        }
        String s = Integer.toHexString(hardwareAddress[i] & 0xFF);
        // Pads one-digit hex with a leading zero: int 0 plus a String concatenates, so "a" becomes
        // "0a".
        buffer.append(s.length() == 1 ? 0 + s : s);
      }
     mac = buffer.toString().toUpperCase();
    } catch (Exception e) {
    }
    return mac;
  }
  
  /**
   * Only the interface named wlan0, in any case, is used. If it has no hardware address, the loop
   * stops and the result is null.
   */
  private static String getWlanMac()
  {
    try
    {
      Iterator iterator = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
      while (iterator.hasNext()) {
        NetworkInterface networkInterface = (NetworkInterface)iterator.next();
        if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
          byte[] hardwareAddress = networkInterface.getHardwareAddress();
          if (hardwareAddress == null) {
            break;
          }
          StringBuilder builder = new StringBuilder();
          int length = hardwareAddress.length;
          for (int i = 0; i < length; i++) {
            // Formatter prints a negative Byte with %X as its unsigned value, so 0xAB prints "AB".
            // Each byte adds a trailing colon, which is then removed: "02:AB:" becomes "02:AB".
            builder.append(String.format("%02X:", new Object[] { Byte.valueOf(hardwareAddress[i]) }));
          }
          if (builder.length() > 0)
            builder.deleteCharAt(builder.length() - 1);
          return builder.toString();
        }
      }
    }
    catch (Exception e)
    {
      ThrowableExtension.printStackTrace(e);
    }
    return null;
  }
  
  // First non-loopback IPv4 address of any interface
  private static InetAddress getLocalInetAddress()
  {
    InetAddress address = null;
    try {
      Enumeration interfaces = null;
      interfaces = NetworkInterface.getNetworkInterfaces();
      while (interfaces.hasMoreElements()) {
        NetworkInterface networkInterface = (NetworkInterface)interfaces.nextElement();
        Enumeration addresses = networkInterface.getInetAddresses();
        while (addresses.hasMoreElements()) {
          // Reset to null after each rejected address, so a loopback or IPv6 address from the last
          // interface checked is never returned. A SocketException also returns null.
          address = (InetAddress)addresses.nextElement();
          if ((!address.isLoopbackAddress()) && (address.getHostAddress().indexOf(":") == -1)) {
            break;
          }
          address = null;
        }
        if (address != null)
          break;
      }
    }
    catch (SocketException e)
    {
      ThrowableExtension.printStackTrace(e);
    }
    return address;
  }
  
  /**
   * Reads the subscriber id straight from TelephonyManager, with no permission check.
   */
  public static String getSubscriberId2(Context context)
  {
    return ((TelephonyManager)context.getSystemService("phone")).getSubscriberId();
  }
  
  /**
   * Runtime permissions exist only from API 23, so older releases always report true. The result 0
   * is PackageManager.PERMISSION_GRANTED.
   */
  public static boolean hasPermission(Context context, String permission)
  {
    return (Build.VERSION.SDK_INT < 23) || (ContextCompat.checkSelfPermission(context, permission) == 0);
  }
  
}
