/*
 * Promotes a service to the foreground with the caller's notification id and notification, always
 * tagging it as a data-sync service.
 */
package com.selvirio.zenvetra.infra;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

public final class ForegroundHelper {
  public static void startForeground(Service svc, int not_id,Notification notification) {
    svc.startForeground(not_id,notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
  }
}
