/*
 * Parses a packed config from an input stream, checks its signature and saves the payload to a
 * temporary file. parseStream returns null for a null stream, any exception, an already marked
 * version, a local copy at least as new, or a failed signature check. Otherwise it writes the
 * payload, marks the version in DirConfig and returns a trace from traceFactory. execute turns
 * that trace into a valid SourceDownRet, or into an invalid one with an empty path.
 */
package app.update

import app.cloudconfig2.DirConfig
import app.plugin.ConfigData
import app.plugin.ConfigTrace
import okio.buffer
import okio.sink
import okio.source

import okio.BufferedSource

import cloud.torranor.IoCall

import java.io.File
import java.io.InputStream

import util.crypto.CryptoUtils

internal class StreamConfigLoader (
    private val dirConfig: DirConfig,
    private val inputStream: InputStream,
    private val publicKey: String,
    private val traceFactory: (String) -> ConfigTrace
) : IoCall<InputStream,SourceDownRet> {

    private var currentName: String = ""
    private val taskLazy = lazy { StreamLoadTask(this) }
    private val task: StreamLoadTask by taskLazy

    fun parseStream(inputStream: InputStream?): ConfigTrace? {
        if(inputStream == null){
            inputStream?.close()
            return null
        }
        try {
            val configTrace: ConfigTrace
            val source: BufferedSource = inputStream.source().buffer()
            // Header layout, big-endian as okio reads it: two shorts skipped, an int length, a
            // short name length, the name, an int version, a type byte, then the signature bytes;
            // the rest of the stream is the payload.
            source.readShort()
            source.readShort()
            val contentLen = source.readInt()
            val nameLen = source.readShort()
            val nameBytes = source.readByteArray(nameLen.toLong())
            val version = source.readInt()
            val type = source.readByte()
            // The signature length is contentLen minus the name-length short, the name, and five
            // bytes for version and type; for example contentLen 100 and nameLen 10 leave 83
            // signature bytes.
            val extraBytes = source.readByteArray((contentLen - 2 - nameLen -5).toLong())
            val content = source.readByteArray()
            source.close()
            // 解析名字
            currentName = String(nameBytes!!, Charsets.UTF_8)
            // 配置是否已经存在
            if (dirConfig.hasConfig(currentName, version)) {
                return null
            }
            // 如果本地版本大于等于当前版本且本地配置存在
            val localVersion = dirConfig.getVersion(currentName)
            val  filePath = dirConfig.filePath(currentName,localVersion,type.toInt())
            // When the local copy is at least as new and its file exists, the trace is pointed at
            // the local file but null is still returned, so execute reports invalid data.
            if (localVersion >= version && File(filePath).exists()){
                configTrace =  traceFactory.invoke(currentName)!!
                configTrace.configType = type.toInt()
                configTrace.version = localVersion
                configTrace.configPath = filePath
                return null
            }
            // 开始校验签名
            val isValid: Boolean = CryptoUtils.EcdsaVerifier
                .verify(content!!, extraBytes!!, publicKey)
            if (!isValid) {
                return null
            }
            val configFileName = dirConfig.filePath(currentName,version,suffix = "temp_config")
            val sink = File(configFileName).sink().buffer()
            sink.write(content)
            sink.flush()
            sink.close()
            val traceTemp = traceFactory.invoke(currentName)
            configTrace = traceTemp!!
            configTrace.configType = type.toInt()
            configTrace.version = version
            configTrace.configPath = configFileName
            configTrace.dirConfig.markConfig(configTrace.configId, version)
            return configTrace
        } catch (e: Exception) {
            return null
        }finally {
            inputStream.close()
        }
    }



    fun loadStream(): SourceDownRet{
        return task.run()
    }

    override fun execute(): SourceDownRet {
        val jsonConfig = parseStream(inputStream)
        if (jsonConfig == null) {
            return SourceDownRet(isDataValid = false, tempConfigFile = "",  updateConfig = null)
        }
        return SourceDownRet(isDataValid = true, tempConfigFile = jsonConfig.configPath, updateConfig = ConfigData(
            jsonConfig.configId, jsonConfig.configType, jsonConfig.version, 0, null
        ))
    }

}
