/** The cloud-config controller, which the SDK files name obvivio.CloudConfigCtrl: h4.CloudConfig. */
package obvivio

/**
 * This is an alias, not a class, so the two names are one type.
 */
typealias CloudConfigCtrl = h4.CloudConfig
