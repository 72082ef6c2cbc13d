/*
 * Exposes an id and accepts the CloudConfigCtrl it should use.
 */
package cloud.torranor

import obvivio.CloudConfigCtrl

interface ConfigProvider {
    fun getId(): String

    fun setCloudConfig(cloudConfig: CloudConfigCtrl)
}
