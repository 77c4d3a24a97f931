/*
 * Round-trips MAC strings through WifiInfo's 48-bit long form and checks its key, its clone and
 * the limits of parsing.
 */
package com.welbelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class WifiInfoTest {
    @Test
    public void parsesFormatsKeysAndCopies() throws Exception {
        WifiInfo info = new WifiInfo(true);
        info.mac = WifiInfo.parseMac("00:11:22:33:44:55");
        info.ssid = "home";
        assertEquals(0x001122334455L, info.mac);
        assertEquals("00:11:22:33:44:55", WifiInfo.formatMac(info.mac));
        // The key joins the constructor's flag and the MAC written in decimal: 0x001122334455 is
        // 73588229205.
        assertEquals("true#73588229205", info.getKey());
        assertEquals(info.toString(), info.clone().toString());
    }

    @Test
    public void parseNeedsTwelveHexDigitsAndFormatFortyEightBits() {
        assertEquals(0L, WifiInfo.parseMac("11:22:33:44:55"));
        assertEquals(0L, WifiInfo.parseMac("00:11:22:33:44:5g"));
        // Either ':' or '|' can separate the groups, and hex digits may be upper or lower case.
        assertEquals(0xaabbccddeeffL, WifiInfo.parseMac("AA|bb:CC|dd:EE|ff"));
        // A value that needs a 49th bit cannot be formatted.
        assertNull(WifiInfo.formatMac(1L << 48));
    }
}
