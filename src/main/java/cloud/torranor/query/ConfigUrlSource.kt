/*
 * Identifies a config provider by its URL string alone; setting the controller has no effect.
 */
package cloud.torranor.query

import obvivio.CloudConfigCtrl
import cloud.torranor.ConfigProvider

/**
 * 功能： 以配置URL作为标识的配置源.
 */
class ConfigUrlSource(private val configUrl: String) : ConfigProvider {

    override fun getId(): String = configUrl

    override fun setCloudConfig(cloudConfig: CloudConfigCtrl) { }

}
