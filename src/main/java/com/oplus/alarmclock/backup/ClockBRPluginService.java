/*
 * Declares no members, so all service behaviour comes from the SDK's BRPluginService.
 */
package com.oplus.alarmclock.backup;

import com.oplus.backup.sdk.component.BRPluginService;

public class ClockBRPluginService extends BRPluginService {
}
