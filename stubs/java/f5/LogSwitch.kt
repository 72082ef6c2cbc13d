// Stand-in for the cloud-config SDK's global log switch (outside code): verbose logging when the
// system property "persist.sys.assert.panic" is true.
package f5

object LogSwitch {
    fun isVerbose(): Boolean = SystemPropUtils.get("persist.sys.assert.panic") == "true"
}
