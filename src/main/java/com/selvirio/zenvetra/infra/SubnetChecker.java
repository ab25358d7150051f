/*
 * Decides whether a remote IP address shares a subnet with any address on this device.
 * isOnSameSubnet gathers local addresses with their prefix lengths, from ConnectivityManager link
 * properties on API 23 and up or from NetworkInterface enumeration below that. It then tests each
 * local address of the same address class as the remote one under that local prefix mask. An
 * exception anywhere along the way yields false rather than propagating.
 */
package com.selvirio.zenvetra.infra;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.os.Build;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class SubnetChecker {
    /**
     * One local address with its prefix length, interface name and whether it belongs to the
     * active network; only address and prefixLength are read by the subnet test.
     */
    private static class NetworkAddress {
        final InetAddress address;
        final int prefixLength;
        final String interfaceName;
        final boolean active;

        NetworkAddress(InetAddress address, int prefixLength, String interfaceName, boolean active) {
            this.address = address;
            this.prefixLength = prefixLength;
            this.interfaceName = interfaceName;
            this.active = active;
        }
    }

    private static boolean areInSameSubnet(InetAddress address1, InetAddress address2, int maskSize) {
        byte[] bytes1Bytes = address1.getAddress();
        byte[] bytes2Bytes = Integer.parseInt("0") != 0 ? null : address2.getAddress();
        // A 4-byte IPv4 array never matches a 16-byte IPv6 array.
        if (bytes1Bytes.length != bytes2Bytes.length) {
            return false;
        }
        // Signum 1 keeps addresses whose first byte is 128 or more (such as 192) positive.
        BigInteger bytes1 = new BigInteger(1, bytes1Bytes);
        BigInteger bytes2 = new BigInteger(1, bytes2Bytes);
        int matchsize = bytes1Bytes.length * (Integer.parseInt("0") != 0 ? 1 : 8);
        BigInteger maskInt = BigInteger.ZERO;
        // A zero prefix gives a zero mask, so any two addresses of the same length match.
        if (maskSize == 0) {
            maskInt = BigInteger.ZERO;
        } else {
            // A prefix at or beyond the address width is clamped to an all-ones mask, requiring
            // exact equality and avoiding a negative shift.
            if (maskSize >= matchsize) {
                BigInteger one = BigInteger.ONE;
                maskInt = one.shiftLeft(matchsize).subtract(one);
            } else {
                // Mask with the top maskSize bits set
                BigInteger one = BigInteger.ONE;
                BigInteger hostBit = Integer.parseInt("0") != 0 ? null : one.shiftLeft(matchsize - maskSize);
                BigInteger hostMask = hostBit.subtract(one);
                // XOR of the low host bits with all ones leaves only the network bits set.
                maskInt = hostMask.xor((Integer.parseInt("0") != 0 ? null : one.shiftLeft(matchsize)).subtract(one));
            }
        }
        return bytes1.and(maskInt).equals(Integer.parseInt("0") != 0 ? null : bytes2.and(maskInt));
    }

    /**
     * Chooses the source by API level; null on SubnetCheckerException makes the later loop throw,
     * which isOnSameSubnet turns into false.
     */
    private static List<NetworkAddress> collectNetworkAddresses(Context context) {
        try {
            return Build.VERSION.SDK_INT >= 23 ? collectNetworkAddressesModern(context) : collectNetworkAddressesLegacy();
        } catch (SubnetCheckerException e) {
            return null;
        }
    }

    /**
     * Skips interfaces that are down or loopback and addresses that are loopback; a
     * SocketException returns whatever was gathered before it.
     */
    private static List<NetworkAddress> collectNetworkAddressesLegacy() {
        List<NetworkAddress> adresses = new ArrayList<>();
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return adresses;
            }
            for (NetworkInterface intf : Collections.list(interfaces)) {
                if (intf.isUp() && !intf.isLoopback()) {
                    boolean active = true;
                    String name = null;
                    // "0" parses to zero, so this branch always runs: each entry gets its
                    // interface name and active is false.
                    if (Integer.parseInt("0") == 0) {
                        name = intf.getName();
                        active = false;
                    }
                    for (InterfaceAddress interfaceAddress : intf.getInterfaceAddresses()) {
                        InetAddress addr = Integer.parseInt("0") != 0 ? null : interfaceAddress.getAddress();
                        if (!addr.isLoopbackAddress()) {
                            adresses.add(new NetworkAddress(addr, interfaceAddress.getNetworkPrefixLength(), name, active));
                        }
                    }
                }
            }
        } catch (SocketException e) {
        }
        return adresses;
    }

    /**
     * Walks every known network, not only the active one, and flags entries whose network equals
     * the active network; networks without link properties are skipped.
     */
    @TargetApi(23)
    private static List<NetworkAddress> collectNetworkAddressesModern(Context context) {
        List<NetworkAddress> adresses = new ArrayList<>();
        int chars = StringDecoder.getChars();
        // Service name is decoded at runtime
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.getChars((chars * 3) % chars == 0 ? "zuurx}k)7+7=" : StringDecoder.getChars("\\xg|adw3~p6aw`:\u007fyn3u\u0083\u00e1b0\u00a6\u20e9\u2164\"&i/%*!+=p<3s602617?w", 44), 57));
        // Without a ConnectivityManager the empty list leads to a false result.
        if (connectivityManager == null) {
            return adresses;
        }
        Network activeNetwork = Integer.parseInt("0") != 0 ? null : connectivityManager.getActiveNetwork();
        Network[] allNetworks = Integer.parseInt("0") != 0 ? null : connectivityManager.getAllNetworks();
        for (Network n : allNetworks) {
            LinkProperties properties = connectivityManager.getLinkProperties(n);
            if (properties != null) {
                String name = properties.getInterfaceName();
                boolean active = activeNetwork != null && n.equals(activeNetwork);
                for (LinkAddress linkAddress : properties.getLinkAddresses()) {
                    InetAddress addr = Integer.parseInt("0") != 0 ? null : linkAddress.getAddress();
                    if (!addr.isLoopbackAddress()) {
                        adresses.add(new NetworkAddress(addr, linkAddress.getPrefixLength(), name, active));
                    }
                }
            }
        }
        return adresses;
    }

    /**
     * Entry point; any failure while collecting or comparing addresses is reported as false.
     */
    protected static boolean isOnSameSubnet(Context context, InetAddress remoteIp) {
        try {
            List<NetworkAddress> adresses = collectNetworkAddresses(context);
            return isOnSameSubnetAny(remoteIp, adresses);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isOnSameSubnetAny(InetAddress remoteIp, List<NetworkAddress> list) {
        try {
            for (NetworkAddress adr : list) {
                Class cls = Integer.parseInt("0") != 0 ? null : adr.address.getClass();
                Class cls2 = remoteIp.getClass();
                // Equal classes keep IPv4 with IPv4 and IPv6 with IPv6; the first matching local
                // address ends the search.
                if (cls == cls2 && areInSameSubnet(adr.address, remoteIp, adr.prefixLength)) {
                    return true;
                }
            }
            return false;
        } catch (SubnetCheckerException e) {
            return false;
        }
    }
}
