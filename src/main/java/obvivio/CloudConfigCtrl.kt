package obvivio

/** The cloud-config controller, which the SDK's files name CloudConfigCtrl: h4.CloudConfig. */
typealias CloudConfigCtrl = h4.CloudConfig
