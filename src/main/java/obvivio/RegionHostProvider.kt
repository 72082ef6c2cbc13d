/*
 * Config provider that registers the region parameter parser and the entity adapter factory
 * (passing 0) with the store, then hands the store to a DynamicObviVio and returns that object's
 * getId as its own.
 */
package obvivio

import cloud.torranor.ConfigProvider
import cloud.torranor.query.ObviVioParameterHandler
import cloud.torranor.query.DynamicObviVioAdapter

class RegionHostProvider : ConfigProvider {

    private val dynamicHost = DynamicObviVio()

    override fun getId(): String {
        return dynamicHost.getId()
    }

    companion object {
        private val brandBytes = byteArrayOf(0x6F, 0x70, 0x70, 0x6F)
        /**
         * Property names are built once from a fixed prefix, brandBytes turned into a String with
         * the platform default charset, and a suffix.
         */
        val regionProp = "persist.sys." + String(brandBytes) + ".region"
        val regionMarkProp = "ro." + String(brandBytes) + ".regionmark"
    }

    override fun setCloudConfig(cloudConfig: CloudConfigCtrl) {
        cloudConfig.addAnnotationParser(ObviVioParameterHandler.factory)
        cloudConfig.addEntityAdapterFactory(0, DynamicObviVioAdapter.FACTORY)

        dynamicHost.setCloudConfig(cloudConfig)
    }
}
