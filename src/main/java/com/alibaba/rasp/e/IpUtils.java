/*
 * Tests whether an IP address lies inside a CIDR block by comparing the first prefix-length bits
 * of both addresses; any parse failure yields false.
 */
package com.alibaba.rasp.e;

import java.net.InetAddress;

public class IpUtils {
    public static boolean matchMask(String ip, String mask) {
        try {
            int slash = mask.indexOf('/');
            byte[] address = InetAddress.getByName(ip).getAddress();
            byte[] network = InetAddress.getByName(mask.substring(0, slash)).getAddress();
            int prefixLength = Integer.parseInt(mask.substring(slash + 1));
            if (address.length != network.length || prefixLength < 0 || prefixLength > address.length * 8) {
                return false;
            }
            for (int bit = 0; bit < prefixLength; bit++) {
                int bitMask = 0x80 >> (bit % 8);
                if ((address[bit / 8] & bitMask) != (network[bit / 8] & bitMask)) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
