package com.welbelio;

/**
 * Holds one Wi-Fi access point, with the MAC stored as a long. It converts MACs between that long
 * and text, builds a key from the connection flag and MAC, and copies itself field by field for
 * clone.
 */
public final class WifiInfo {
    public boolean connected;

    public int frequency;
    public String ssid;
    public long mac;
    public long timestamp;
    public int rssi = -113;
    public long lastUpdateUtcMills = 0;
    public short freshness;

    public WifiInfo(boolean connected) {
        this.connected = connected;
    }

    /**
     * Only values from 0 to 2^48-1 fit a six-byte MAC; anything outside returns null.
     */
    public static String formatMac(long value) {
        if (value < 0L || value > 0xFFFF_FFFF_FFFFL) {
            return null;
        }
        return HexUtil.join(HexUtil.toBytes(value), ":");
    }

    /**
     * Reads characters from the right, and each hex digit adds the next 4 bits; ':' and '|' are
     * skipped. Any other character, or a digit count other than 12, returns 0. For example,
     * "00:1A:2B:3C:4D:5E" gives 0x001A2B3C4D5E.
     */
    public static long parseMac(String mac) {
        if (mac == null || mac.length() == 0) {
            return 0L;
        }
        long result = 0L;
        int bits = 0;
        for (int i = mac.length() - 1; i >= 0; i--) {
            long ch = mac.charAt(i);
            if (ch >= '0' && ch <= '9') {
                ch = ch - '0';
            } else if (ch >= 'a' && ch <= 'f') {
                ch = ch - 'a' + 10;
            } else if (ch >= 'A' && ch <= 'F') {
                ch = ch - 'A' + 10;
            } else {
                if (ch == ':' || ch == '|') {
                    continue;
                }
                return 0L;
            }
            ch <<= bits;
            bits += 4;
            result += ch;
        }
        if (bits != 48) {
            return 0L;
        }
        return result;
    }

    private WifiInfo copy() {
        WifiInfo infoClone = new WifiInfo(this.connected);
        infoClone.mac = this.mac;
        infoClone.ssid = this.ssid;
        infoClone.rssi = this.rssi;
        infoClone.frequency = this.frequency;
        infoClone.timestamp = this.timestamp;
        infoClone.lastUpdateUtcMills = this.lastUpdateUtcMills;
        infoClone.freshness = this.freshness;
        infoClone.connected = this.connected;
        return infoClone;
    }

    /**
     * Uses only the connection flag and MAC, so connected true with mac 26 gives "true#26".
     */
    public final String getKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.connected).append("#").append(this.mac);
        return sb.toString();
    }


    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AmapWifi{");
        sb.append("mac=").append(mac);
        sb.append(", ssid='").append(ssid).append('\'');
        sb.append(", rssi=").append(rssi);
        sb.append(", frequency=").append(frequency);
        sb.append(", timestamp=").append(timestamp);
        sb.append(", lastUpdateUtcMills=").append(lastUpdateUtcMills);
        sb.append(", freshness=").append(freshness);
        sb.append(", connected=").append(connected);
        sb.append('}');
        return sb.toString();
    }
}
