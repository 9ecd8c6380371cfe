/*
 * Replaces InetAddresses.isNumericAddress in Robolectric tests with a check that accepts address
 * literals only.
 */
package com.gh.gamecenter.video;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A device fact that Robolectric lacks: on Android, InetAddresses.isNumericAddress is true only for
 * an address literal ("127.0.0.1", "::1"); Robolectric answers true for every name that resolves
 * ("localhost"), which makes the OSS SDK take a host name for an IP address.
 */
@Implements(InetAddresses.class)
public class DeviceInetAddresses {

    @Implementation
    public static boolean isNumericAddress(String address) {
        // Four dot-joined groups of one to three digits count as IPv4 and any colon counts as
        // IPv6, so a name like localhost gives false.
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":");
    }
}
