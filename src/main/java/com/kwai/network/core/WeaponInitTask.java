/*
 * Startup task registered for the MAX and SAFE modes. It initializes WeaponHI with the application
 * context when the enable switch allows it. The parameters passed in are fixed values, except the
 * device id, which is read from DeviceInfo when the library asks for it.
 */
package com.kwai.network.core;

import android.content.Context;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kuaishou.weapon.p0.IWeaponInitParams;
import com.kuaishou.weapon.p0.WeaponHI;

import unnamed.TaskMode;

@TaskModes({TaskMode.MAX, TaskMode.SAFE})
public class WeaponInitTask extends InitTask {

    @Override
    public void init(Context context) {
        SwitchService switchService = ServiceManager.get(SwitchService.class);
        // A missing SwitchService or a null value counts as enabled.
        Boolean result = switchService == null ? null : switchService.getValue(SwitchKey.SWITCH_ENABLE_INIT_WEAPON_TASK, true);
        AppItem.debug("SwitchKeyConstants", "switch_enable_init_weapon_task:" + result);
        result = result == null ? true : result;
        if (result) {
            // The application context is used rather than the given context. When the switch is
            // off, nothing happens and nothing is logged.
            WeaponHI.init(context.getApplicationContext(), new IWeaponInitParams() {
                @Override
                public boolean getAPPLISTSwitch() {
                    // App-list collection is turned off, the privacy switch on, and native library
                    // loading off. The user id is null.
                    return false;
                }

                @Override
                public String getAppKey() {
                    return "YOUR_APP_KEY";
                }

                @Override
                public String getChannel() {
                    return "GOOGLE";
                }

                @Override
                public String getDeviceId() {
                    return DeviceInfo.getDeviceId();
                }

                @Override
                public boolean getPrivacySwitch() {
                    return true;
                }

                @Override
                public String getProductName() {
                    return "ksadsdk";
                }

                @Override
                public String getSecKey() {
                    return "YOUR_SEC_KEY";
                }

                @Override
                public String getUserId() {
                    return null;
                }

                @Override
                public boolean isLoadSo() {
                    return false;
                }
            });
            // Logged only when initialization actually ran.
            AppItem.debug("init", "WeaponInitTask init finish");
        }
    }

    @Override
    public String getTaskName() {
        return "WeaponInitTask";
    }

    @Override
    public int getVersionCode() {
        return 1002012;
    }
}
