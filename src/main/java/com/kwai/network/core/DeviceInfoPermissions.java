/*
 * Reports whether individual device-info permissions are switched on. Each method reads one
 * binary-digit string from the SwitchManager service, logs it, parses it as a base-2 long and
 * tests a single bit whose value matches the method name. Every call reads the switch again, so a
 * changed value takes effect on the next call.
 */
package com.kwai.network.core;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

import unnamed.RadixUtils;

public class DeviceInfoPermissions {

    /**
     * Tests bit 1 (value 2). For example, the switch string "1010" parses to 10, so this method
     * returns true, isBit8Enabled also returns true, and isBit4Enabled returns false.
     */
    public static boolean isBit2Enabled() {
        long bit = 0;
        // If no SwitchManager is registered, permissions stays null and the fallback string below
        // is parsed instead.
        final SwitchManager switchManager = ServiceManager.get(SwitchManager.class);
        String permissions = null;
        if (switchManager != null) {
            permissions = switchManager.getString(SwitchKey.SWITCH_ENABLE_DEVICE_INFO, "00000000000000");
        }
        // Logs the raw value, which is null when no manager was found.
        LogHelper.log("enable_device_info_permissions: ", permissions, "SwitchKeyConstants");
        String binStr = permissions != null ? permissions : "00000000000000";
        try {
            RadixUtils.checkRadix(2);
            // The rightmost character is bit 0. Parsing throws on any character other than 0 or 1,
            // on an empty string, or on more than 63 significant digits. The exception is
            // swallowed, bit stays 0 and the method returns false.
            bit = Long.parseLong(binStr, 2);
        } catch (Exception ignore) {
        }
        // Only the masked bit matters; other set bits do not change the result.
        boolean res = (bit & (1L << 1)) != 0;
        return res;
    }

    /**
     * Tests bit 4 (value 16), parsing the switch the same way isBit2Enabled does.
     */
    public static boolean isBit16Enabled() {
        long bit = 0;
        final SwitchManager switchManager = ServiceManager.get(SwitchManager.class);
        String permissions = null;
        if (switchManager != null) {
            permissions = switchManager.getString(SwitchKey.SWITCH_ENABLE_DEVICE_INFO, "00000000000000");
        }
        LogHelper.log("enable_device_info_permissions: ", permissions, "SwitchKeyConstants");
        String binStr = permissions != null ? permissions : "00000000000000";
        try {
            RadixUtils.checkRadix(2);
            bit = Long.parseLong(binStr, 2);
        } catch (Exception ignore) {
        }
        boolean res = (bit & (1L << 4)) != 0;
        return res;
    }

    /**
     * Tests bit 9 (value 512). The string needs at least ten digits to reach it, for example
     * "1000000000".
     */
    public static boolean isBit512Enabled() {
        long bit = 0;
        final SwitchManager switchManager = ServiceManager.get(SwitchManager.class);
        String permissions = null;
        if (switchManager != null) {
            permissions = switchManager.getString(SwitchKey.SWITCH_ENABLE_DEVICE_INFO, "00000000000000");
        }
        LogHelper.log("enable_device_info_permissions: ", permissions, "SwitchKeyConstants");
        String binStr = permissions != null ? permissions : "00000000000000";
        try {
            RadixUtils.checkRadix(2);
            bit = Long.parseLong(binStr, 2);
        } catch (Exception ignore) {
        }
        boolean res = (bit & (1L << 9)) != 0;
        return res;
    }

    /**
     * Tests bit 6 (value 64).
     */
    public static boolean isBit64Enabled() {
        long bit = 0;
        final SwitchManager switchManager = ServiceManager.get(SwitchManager.class);
        String permissions = null;
        if (switchManager != null) {
            permissions = switchManager.getString(SwitchKey.SWITCH_ENABLE_DEVICE_INFO, "00000000000000");
        }
        LogHelper.log("enable_device_info_permissions: ", permissions, "SwitchKeyConstants");
        String binStr = permissions != null ? permissions : "00000000000000";
        try {
            RadixUtils.checkRadix(2);
            bit = Long.parseLong(binStr, 2);
        } catch (Exception ignore) {
        }
        boolean res = (bit & (1L << 6)) != 0;
        return res;
    }

    /**
     * Tests bit 3 (value 8).
     */
    public static boolean isBit8Enabled() {
        long bit = 0;
        final SwitchManager switchManager = ServiceManager.get(SwitchManager.class);
        String permissions = null;
        if (switchManager != null) {
            permissions = switchManager.getString(SwitchKey.SWITCH_ENABLE_DEVICE_INFO, "00000000000000");
        }
        LogHelper.log("enable_device_info_permissions: ", permissions, "SwitchKeyConstants");
        String binStr = permissions != null ? permissions : "00000000000000";
        try {
            RadixUtils.checkRadix(2);
            bit = Long.parseLong(binStr, 2);
        } catch (Exception ignore) {
        }
        boolean res = (bit & (1L << 3)) != 0;
        return res;
    }

    /**
     * Tests bit 2 (value 4).
     */
    public static boolean isBit4Enabled() {
        long bit = 0;
        final SwitchManager switchManager = ServiceManager.get(SwitchManager.class);
        String permissions = null;
        if (switchManager != null) {
            permissions = switchManager.getString(SwitchKey.SWITCH_ENABLE_DEVICE_INFO, "00000000000000");
        }
        LogHelper.log("enable_device_info_permissions: ", permissions, "SwitchKeyConstants");
        String binStr = permissions != null ? permissions : "00000000000000";
        try {
            RadixUtils.checkRadix(2);
            bit = Long.parseLong(binStr, 2);
        } catch (Exception ignore) {
        }
        boolean res = (bit & (1L << 2)) != 0;
        return res;
    }

    /**
     * Tests bit 10 (value 1024). For example, "10000000000" (eleven digits) returns true.
     */
    public static boolean isBit1024Enabled() {
        long bit = 0;
        final SwitchManager switchManager = ServiceManager.get(SwitchManager.class);
        String permissions = null;
        if (switchManager != null) {
            permissions = switchManager.getString(SwitchKey.SWITCH_ENABLE_DEVICE_INFO, "00000000000000");
        }
        LogHelper.log("enable_device_info_permissions: ", permissions, "SwitchKeyConstants");
        String binStr = permissions != null ? permissions : "00000000000000";
        try {
            RadixUtils.checkRadix(2);
            bit = Long.parseLong(binStr, 2);
        } catch (Exception ignore) {
        }
        boolean res = (bit & (1L << 10)) != 0;
        return res;
    }

    /**
     * Tests bit 7 (value 128).
     */
    public static boolean isBit128Enabled() {
        long bit = 0;
        final SwitchManager switchManager = ServiceManager.get(SwitchManager.class);
        String permissions = null;
        if (switchManager != null) {
            permissions = switchManager.getString(SwitchKey.SWITCH_ENABLE_DEVICE_INFO, "00000000000000");
        }
        LogHelper.log("enable_device_info_permissions: ", permissions, "SwitchKeyConstants");
        String binStr = permissions != null ? permissions : "00000000000000";
        try {
            RadixUtils.checkRadix(2);
            bit = Long.parseLong(binStr, 2);
        } catch (Exception ignore) {
        }
        boolean res = (bit & (1L << 7)) != 0;
        return res;
    }

}
