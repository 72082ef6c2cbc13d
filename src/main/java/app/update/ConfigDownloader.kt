/*
 * Downloads a config item's file over HTTP, checks its ECDSA signature against the given public
 * key, and writes the signed payload to a temporary config file. execute chains downloadConfig
 * into verifyConfigFile, so a failed download yields a null path and an invalid result, and packs
 * the outcome with the item's metadata into a SourceDownRet. Each step reports exceptions to the
 * optional tracker instead of throwing, except the non-null assertions on the item's fields in
 * execute.
 */
package app.update

import app.cloudconfig2.DirConfig
import app.plugin.ConfigData
import app.plugin.UpdateConfigItem
import app.plugin.bufferedSink
import app.plugin.bufferedSource
import app.plugin.fileSink
import app.plugin.fileSource
import tracker.DownloadTracker
import cloud.torranor.IoCall
import java.io.File
import util.crypto.CryptoUtils
import http.HttpClient
import http.HttpRequest

class ConfigDownloader(
    private val dirConfig: DirConfig,
    private val client: HttpClient,
    private val stat: DownloadTracker?,
    private val configItem: UpdateConfigItem,
    private val publicKey: String,
    private val retryTimeOut: Int
) : IoCall<UpdateConfigItem, SourceDownRet> {

    /**
     * Returns (true, temp path) only when the signature matches; any read error, bad signature or
     * null path gives (false, null), and the downloaded file is deleted only on success.
     */
    fun verifyConfigFile(filePath: String?): Pair<Boolean, String?> {
        try {
            filePath ?: return false to null
            stat?.track(1)
            val source = File(filePath).fileSource().bufferedSource()

            source.readShort()
            source.readShort()
            val jsonLen = source.readInt()
            val tapCodeLen = source.readShort()
            source.readByteArray(tapCodeLen.toLong())
            val confVersion = source.readInt()
            source.readByte()
            // The payload length is jsonLen minus the bytes read after it: the short, the tapCode,
            // the int and the byte, so 2 + tapCodeLen + 5; e.g. jsonLen 100 and tapCodeLen 10
            // leave 83 bytes, and everything after them is taken as the signature.
            val configRawData =
                source.readByteArray(jsonLen - 2 - tapCodeLen - 5L)
            val signBytes = source.readByteArray()
            source.close()

            //签名校验
            val verifyResult = CryptoUtils.EcdsaVerifier.verify(configRawData, signBytes, publicKey)
            if (!verifyResult) {
                stat?.track(-101)
                stat?.reportError(IllegalArgumentException("配置项文件头部签名校验失败....请检查下载配置项文件是否正常"))
                return false to null
            }

            //写入临时配置文件并删除下载文件
            val tempConfigFilePath = dirConfig.filePath(
                configName, confVersion, suffix = "temp_config"
            )
            File(tempConfigFilePath).fileSink().bufferedSink().let {
                it.write(configRawData)
                it.flush()
                it.close()
            }
            File(filePath).delete()

            return true to tempConfigFilePath
        } catch (e: Exception) {
            stat?.reportError(e)
        }
        return false to null
    }


    val configName: String
        get() = configItem.configCode.toString()

    fun downloadConfig(): String? {
        try {
            val url = configItem.downloadUrl

            ////下载配置项文件
            url?.let {
                stat?.track(0)
                val request = HttpRequest.Builder().url(it).timeouts(
                    10000, if (retryTimeOut > 30000) {
                        30000
                    } else {
                        retryTimeOut
                    }, -1
                ).build()

                val response = client.execute(request)
                // Only a successful response is saved; a null downloadUrl, a failure status or an
                // exception makes the method return null.
                if (response.isSuccessful) {
                    val file = dirConfig.filePath(
                        configItem.configCode!!, configItem.version!!,
                        suffix = "temp_file"
                    )

                    File(file).fileSink().bufferedSink().let { sink ->
                        response.bytes()
                            ?.let(sink::write)
                        sink.flush()
                        sink.close()
                    }
                    return file
                }
            }
        } catch (e: Exception) {
            stat?.reportError(e)
        }
        return null
    }

    /**
     * Created once per downloader and reused by every fetch call.
     */
    val worker by lazy { ConfigDownloadTask(this) }

    override fun execute(): SourceDownRet {
        val (isDataValid, tempConfigFile) = verifyConfigFile(downloadConfig())

        return SourceDownRet(
            isDataValid = isDataValid,
            tempConfigFile = tempConfigFile,
            updateConfig = ConfigData(
                configItem.configCode!!,
                configItem.type!!,
                configItem.version!!,
                configItem.configFlag!!,
                null,
            )
        )
    }

    fun fetch() = worker.run()

    class ConfigDownloadTask(runner: ConfigDownloader) : BaseTask<UpdateConfigItem, SourceDownRet>(runner)
}
