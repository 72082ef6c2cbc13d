package m4

import app.cloudconfig2.DirConfig
import h4.CloudConfig

/**
 * The controller's config cache: the controller it belongs to and the directory layout
 * (DirConfig) where its downloaded configs are kept.
 */
class ConfigStore(val cloudConfig: CloudConfig, val dirConfig: DirConfig)
