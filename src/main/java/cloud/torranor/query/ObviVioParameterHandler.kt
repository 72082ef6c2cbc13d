/*
 * Supplies a country-code query parameter for method arguments annotated with CountryCodeArg. The
 * companion factory accepts only that annotation and rejects parameter types with type variables
 * or wildcards. It builds a handler that uses the annotation's fieldName as its query key. apply
 * uppercases the argument; if the argument is null or empty it uses a lazily resolved default
 * region instead. It maps "OC" to "CN" and writes the value under that key and under countryCode.
 * The default is the controller's country; if that is empty, resolveCountryCode tries a fixed
 * series of system properties and then the device locale.
 */
package cloud.torranor.query

import android.content.Context
import app.annotation.CountryCodeArg
import obvivio.CloudConfigCtrl
import obvivio.RegionHostProvider
import app.cloud.config.CloudConfigAdapterFactory
import app.config.proxy.ParameterHandler
import logging.Logger
import app.plugin.QueryParams
import util.MethodUtils
import f5.SystemPropUtils
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.util.Locale

internal class ObviVioParameterHandler<T>(
    private val cloudConfig: CloudConfigCtrl,
    private val method: Method,
    private val paramIndex: Int,
    private val methodName: String
) : ParameterHandler<T>() {

    /**
     * Resolved once per handler on first apply, so the system properties are read at most once per
     * handler.
     */
    private val defaultRegion by lazy {
        cloudConfig.getCountry().ifEmpty {
            resolveCountryCode(cloudConfig.getContext(), cloudConfig.getLogger())
        }
    }

    companion object {

        val factory = object : CloudConfigAdapterFactory {
            override fun isSupported(annotation: Annotation): Boolean = annotation is CountryCodeArg

            override fun <T> createAdapter(
                cloudConfig: CloudConfigCtrl,
                method: Method,
                paramIndex: Int,
                type: Type,
                annotations: Array<out Annotation>,
                annotation: Annotation
            ): ParameterHandler<T> {
                // The type check runs before the annotation is matched, so a bad type fails even
                // for a supported annotation.
                if (MethodUtils.hasUnresolvableType(type)) {
                    throw MethodUtils.parameterError(
                        method,
                        paramIndex,
                        "Parameter type must not include a type variable or wildcard: %s",
                        type
                    )
                }
                return when (annotation) {
                    is CountryCodeArg -> ObviVioParameterHandler<T>(
                        cloudConfig,
                        method,
                        paramIndex,
                        annotation.fieldName
                    )

                    else -> {
                        // Reached only when createAdapter gets an annotation that isSupported
                        // would reject.
                        throw MethodUtils.parameterError(
                            method,
                            paramIndex,
                            "Parameter <obviVio> must not be null or empty",
                            type
                        )
                    }

                }
            }
        }

        @JvmStatic
        fun resolveCountryCode(context: Context, logger: Logger?): String {
            // Sources are tried in this order: persist.sys.oplus.region, persist.sys.oppo.region,
            // RegionHostProvider.regionProp, ro.oplus.pipeline.region,
            // RegionHostProvider.regionMarkProp, ro.vendor.oplus.regionmark, ro.boot.regionmark,
            // then the locale country. The first non-empty value wins. Each try block falls
            // through to the next on an exception. Within a shared block, an exception on the
            // first property also skips the second.
            try {
                // user region from the carrier region property
                val regionCode: String = (SystemPropUtils.get("persist.sys.oplus.region") ?: "")
                if (regionCode.isNotEmpty() && regionCode.isNotEmpty()) {
                    logger?.info(
                        "DynamicObviVio",
                        "==== getVendorCountryCode【$regionCode】 from UserRegionCode"
                    )
                    return regionCode
                }

                // fall back to the legacy carrier region property
                val legacyRegionCode: String = (SystemPropUtils.get("persist.sys.oppo.region") ?: "")
                if (legacyRegionCode.isNotEmpty() && legacyRegionCode.isNotEmpty()) {
                    logger?.info(
                        "DynamicObviVio",
                        "==== getVendorCountryCode【$legacyRegionCode】 from UserRegionCode"
                    )
                    return legacyRegionCode
                }
            } catch (e: Exception) {
                logger?.d("DynamicObviVio", e.message ?: "getUserRegionError")
            }

            try {

                val curRegion =
                    (SystemPropUtils.get(RegionHostProvider.regionProp) ?: "")
                if (!curRegion.isNullOrEmpty()) {
                    logger?.info(
                        "DynamicObviVio",
                        "==== getCountryCode【$curRegion】 from UserRegionCode"
                    )
                    return curRegion
                }
            } catch (e: Exception) {
                logger?.d("DynamicObviVio", e.message ?: "getUserRegionError")
            }

            try {
                // track region from the pipeline property
                val pipelineRegion: String =
                    (SystemPropUtils.get("ro.oplus.pipeline.region") ?: "")
                if (pipelineRegion.isNotEmpty() && pipelineRegion.isNotEmpty()) {
                    logger?.info(
                        "DynamicObviVio",
                        "==== getPICountryCode【$pipelineRegion】 from TrackRegionCode"
                    )

                    return pipelineRegion
                }
            } catch (e: Exception) {
                logger?.d("DynamicObviVio", e.message ?: "getTrackRegionError")
            }
            try {
                val curTrackRegion =
                    (SystemPropUtils.get(RegionHostProvider.regionMarkProp) ?: "")
                if (!curTrackRegion.isNullOrEmpty()) {
                    logger?.info(
                        "DynamicObviVio",
                        "==== getCountryCode【$curTrackRegion】 from TrackRegionCode"
                    )
                    return curTrackRegion
                }
            } catch (e: Exception) {
                logger?.d("DynamicObviVio", e.message ?: "getTrackRegionError")
            }
            try {
                // vendor region mark
                val vendorRegionMark =
                    (SystemPropUtils.get("ro.vendor.oplus.regionmark") ?: "")
                if (vendorRegionMark.isNotEmpty()) {
                    logger?.info(
                        "DynamicObviVio",
                        "==== getCountryCode【$vendorRegionMark】 from TrackRegionCode"
                    )
                    return vendorRegionMark
                }

                // boot region mark
                val regionMark = (SystemPropUtils.get("ro.boot.regionmark") ?: "")
                if (regionMark.isNotEmpty()) {
                    logger?.info(
                        "DynamicObviVio",
                        "==== getCountryCode【$regionMark】 from TrackRegionCode"
                    )

                    return regionMark
                }
            } catch (e: Exception) {
                logger?.d("DynamicObviVio", e.message ?: "getTrackRegionError")
            }



            // try to get country code from setting region : "CN"
            try {
                // Example: a device locale of zh_CN yields "CN".
                val resources = context.resources
                val config = resources.configuration
                val settingRegion = config.locale.country

                if (!settingRegion.isNullOrEmpty()) {
                    logger?.info(
                        "DynamicObviVio",
                        "==== getCountryCode【$settingRegion】 from SettingRegionCode"
                    )

                    return settingRegion
                }
            } catch (e: Exception) {
                logger?.d("DynamicObviVio", e.message ?: "getSettingRegionError")
            }

            // When no source yields a value, the default region is empty and apply writes an empty
            // string.
            return ""
        }
    }

    override fun apply(params: QueryParams, value: T?) {
        // Example: "oc" becomes "OC" and then "CN" in formatRegion; a null argument with a default
        // region of "in" becomes "IN".
        val obviVio: String =
            (if (value == null || value.toString().isEmpty()) defaultRegion else value.toString())
                .uppercase(Locale.getDefault())

        params.queryMap.apply {
            put(methodName, formatRegion(obviVio))
        }
        // The same formatted value goes under the annotation's key in queryMap and under
        // "countryCode".
        params.putParam("countryCode", formatRegion(obviVio))
        // "obviVio" carries the config code, not the region.
        params.putParam("obviVio", params.configCode)
    }

    private fun formatRegion(region: String?): String {
        // Only the exact uppercase "OC" is remapped; any other value passes through, and null
        // becomes an empty string.
        return if ("OC" == region) {
            "CN"
        } else {
            region ?: ""
        }
    }
}
