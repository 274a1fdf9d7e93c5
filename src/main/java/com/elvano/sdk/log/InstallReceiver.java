/*
 * On the first broadcast this records one install log and marks the app installed. On later
 * broadcasts it only flushes pending uploads, which does nothing unless LogCollector was already
 * initialized. Any exception is swallowed.
 */
package com.elvano.sdk.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (Tools.isInstall(context)) {
                LogCollector.flush();
            } else {
                LogCollector.init(context);
                LogInfo log = LogInfo.externalNormal("install");
                log.setDescription("install");
                LogCollector.save(log);
                Tools.setInstalled(context);
            }
        } catch (Exception e) {

        }
    }
}
