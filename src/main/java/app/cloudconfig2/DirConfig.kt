/*
 * Decides where one product's cached configs live, both as files and as private databases, and
 * keeps their version bookkeeping in a ConfigStore keyed per condition set. Folder names, the
 * database prefix and the preference key are built from the product id, the process name, the
 * environment and a digest of the match conditions. Folders are created lazily on first access.
 * useCompatibleConfig must run first: it sets conditionDires, which fileConfigDir, tempDir and
 * filePath depend on, and it may switch every derived name to the alternate condition set.
 * loadConfigs then scans files and databases through addLocalConfig, which deletes superseded
 * versions, and the delete methods prune stale versions and other condition sets.
 */
package app.cloudconfig2

import android.content.Context
import obvivio.Environment2
import condition.MatchConditions
import cloud.torranor.FilePathProvider
import logging.Logger
import app.plugin.ConfigData
import f5.ProcessUtils
import f5.LogUtils
import utils.digest
import java.io.File
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class DirConfig(
    private val context: Context,
    env: Environment2,
    val productId: String,
    configRootDir: String,
    val matchConditions: MatchConditions?,
    private val logger: Logger?,
    private val networkChangeUpdateSwitch: Boolean,
    processName: String,
    private val matchConditiones: MatchConditions?,
) : FilePathProvider {

    var currentVersionCode = -1
    /**
     * Set by the first useCompatibleConfig call, so later calls skip the check and return true.
     */
    var compatibleChecked = false

    companion object {
        /**
         * Matches names shaped like TCG_Nearx_<id>@<digits>, where the id uses only letters,
         * digits, '_' or '-'.
         */
        val namePattern = "^TCG_Nearx_[A-Za-z0-9_-]+@\\d+$".toRegex()
    }

    val isNetworkChangeUpdateSwitch: Boolean
        get() = networkChangeUpdateSwitch

    /**
     * Assigned in init and replaced when useCompatibleConfig switches condition sets, so version
     * and flag reads follow the active key.
     */
    private var spStore: ConfigStore

    val configDir: File
        get() = configDirHolder.value

    val fileConfigDir: File
        get() = fileConfigDirHolder.value

    val conditionDir: File
        get() = conditionDirHolder.value

    val fileConditionDir: File
        get() = fileConditionDirHolder.value

    // 当前使用的条件目录
    lateinit var conditionDires: File

    /**
     * Builds a new File on every read and creates the folder when it is missing; reading it before
     * conditionDires is set throws UninitializedPropertyAccessException.
     */
    val tempDir: File
        get() = File("$conditionDires${File.separator}temp").let {
            if (!it.exists()) {
                it.mkdirs()
            }
            it
        }

    /**
     * When matchConditions is null, the safe calls yield null and the template writes the text
     * "null" after the marker.
     */
    private var conditionDirName = "TCG_Nearx${matchConditions?.toString()?.digest()}"
    private val fileConditionDirName = "TCG_Nearx${matchConditiones?.toString()?.digest()}"
    /**
     * Example: productId "p1" with an empty processName and current process "main" gives
     * TCG_p1_main, or TCG_p1_main_test in a test environment; if no process name is found, the
     * name ends in a bare underscore, as in TCG_p1_.
     */
    private var configDirName = "TCG_$productId${"_${processName.takeIf { it.isNotEmpty() } ?: ProcessUtils.currentProcessName(context) ?: ""}"}${if (env.isTestOrDev()) "_test" else ""}"
    /**
     * Every database for this product and condition set begins with this prefix, and
     * parseConfigName strips exactly its length.
     */
    private var databasePrefix = "TCG_Nearx_${configDirName}_${conditionDirName}_"
    /**
     * Declared var because useCompatibleConfig rebuilds it, together with databasePrefix, for the
     * alternate condition set.
     */
    var sharePreferenceKey = "TCG@Nearx_${configDirName.digest()}_$conditionDirName"

    private val configDirHolder: Lazy<File> = lazy {
        if (configRootDir.isNotEmpty()) {
            val configRootFile = "$configRootDir${File.separator}$configDirName".let(::File)

            // If the folder under the given root is missing and cannot be created, the folder from
            // context.getDir is used instead.
            if (!configRootFile.exists() && !configRootFile.mkdirs()) {
                "create Dir[$configRootFile] failed.., use Default Dir".log()
                "create 000 configDirName : $configDirName".log()
                context.getDir(configDirName, Context.MODE_PRIVATE)
            } else {
                configRootFile
            }
        } else {
            context.getDir(configDirName, Context.MODE_PRIVATE)
        }
    }

    /**
     * Cached on first read, so it keeps the conditionDires value set at that time; mkdir is
     * non-recursive and relies on that folder already existing.
     */
    private val fileConfigDirHolder: Lazy<File> = lazy {
        "create fileConfigDir : $conditionDires${File.separator}files".log()
        File("$conditionDires${File.separator}files").let {
            if (!it.exists()) {
                it.mkdir()
            }
            it
        }
    }

    /**
     * Named by the primary condition digest and cached, so renaming conditionDirName later does
     * not change this path.
     */
    private val conditionDirHolder: Lazy<File> = lazy {
        "create condition dir : $configDir${File.separator}$conditionDirName".log()
        File("$configDir${File.separator}$conditionDirName").let {
            if (!it.exists()) {
                it.mkdir()
            }
            it
        }
    }

    /**
     * Same layout for matchConditiones; useCompatibleConfig always reads this, so the folder is
     * created during that check even when it is not used.
     */
    private val fileConditionDirHolder: Lazy<File> = lazy {
        "create condition dir : $configDir${File.separator}$fileConditionDirName".log()
        File("$configDir${File.separator}$fileConditionDirName").let {
            if (!it.exists()) {
                it.mkdir()
            }
            it
        }
    }

    private val tempDirHolder: Lazy<File> = lazy {
        File("$conditionDires${File.separator}temp").let {
            if (!it.exists()) {
                it.mkdirs()
            }
            it
        }
    }

    /**
     * 加载本地的某种类型的文件数据到列表中
     */
    fun addLocalConfig(type: Int, configList: MutableList<ConfigData>, file: File) {
        val nameAndVersion = parseConfigName(type, file)
        val name = nameAndVersion.first
        val version = nameAndVersion.second
        // The lookup is by id only, so a file and a database with the same id compete with each
        // other.
        val oldConfig = configList.firstOrNull { it.configId == name }
        when {
            // 如果当前的配置不存在，添加
            oldConfig == null -> configList.add(ConfigData(name, type, version, 0, null))
            // 如果当前配置的新文件，替换旧的，添加
            oldConfig.version < version -> {
                // The stale copy's path is rebuilt from its id, its old version and the type, then
                // removed; its entry stays in the list.
                val path = File(filePath(name, oldConfig.version, type))
                deleteConfigFile(type, path)
                "delete old data source($type): $path".log()
                // Inserting at the head lets the newer entry win the first-occurrence dedup in
                // loadConfigs: entries a@2 then a@5 become [a@5, a@2], and only a@5 is kept.
                configList.add(0, ConfigData(name, type, version, 0, null))
            }
            // 旧的数据就是最新的版本，删除新文件
            else -> {
                "delete old data source($type): $oldConfig".log()
                // On a tie or an older file, the entry already listed stays and the file just
                // found is deleted.
                deleteConfigFile(type, file)
            }
        }
    }

    /**
     * 按类型返回配置文件路径：1 数据库，2 文件，3 目录，其他为临时文件
     */
    override fun filePath(
        configId: String,
        configVersion: Int,
        configType: Int,
        suffix: String,
    ): String {
        // Example: id "a" with version 3 gives the key a@3; type 2 yields
        // <fileConfigDir>/TCG_Nearx_a@3, and type 1 the database path for databasePrefix + "a@3".
        val key = "$configId@$configVersion"
        // Any type other than 1, 2 or 3 gets a random UUID in its name, so each call returns a
        // fresh temp path; every type except 1 reads fileConfigDir or tempDir and therefore needs
        // conditionDires set.
        return when (configType) {
            1 -> context.getDatabasePath(databasePrefix + key).absolutePath
            2 -> "$fileConfigDir${File.separator}TCG_Nearx_$key"
            3 -> "$fileConfigDir${File.separator}${File.separator}TCG_Nearx_$key"
            else -> "$tempDir${File.separator}TCG_Nearx_${key}_${UUID.randomUUID()}_$suffix"
        }
    }

    /**
     * 加载本地所有的文件
     */
    fun loadConfigs(): List<ConfigData> {
        val list = CopyOnWriteArrayList<ConfigData>()
        // 加载 ‘文件’ 类型数据
        fileConfigDir.listFiles { file -> file.name.contains("TCG_Nearx") }?.forEach { file ->
            ">> local cached fileConfig is $file".log()
            // Plain files count as type 2 and folders as type 3.
            if (file.isFile) {
                addLocalConfig(2, list, file)
            } else {
                addLocalConfig(3, list, file)
            }
        }
        // 加载 ‘数据库’ 类型数据
        context.databaseList().filter {
            """^$databasePrefix\S+@\d+$""".toRegex().matches(it)
        }.forEach { database ->
            addLocalConfig(1, list, File(database))
        }

        // 下面这个set就是去重的作用。
        val set = hashSetOf<String>()
        val setList = arrayListOf<ConfigData>()
        list.forEach {
            // set.add returns false for an id already seen, so only the first entry per id is
            // kept, which addLocalConfig arranges to be the newest.
            if (set.add(it.configId)) {
                setList.add(it)
            }
        }
        return setList
    }

    /**
     * Same scan as loadConfigs but over the folder passed in; databases are still matched with the
     * current databasePrefix.
     */
    fun loadCompatibleConfigs(fileConfigDir: File): List<ConfigData> {
        val list = CopyOnWriteArrayList<ConfigData>()

        fileConfigDir.listFiles { file -> file.name.contains("TCG_Nearx") }?.forEach { file ->
            ">> local cached fileConfig is $file".log()
            if (file.isFile) {
                addLocalConfig(2, list, file)
            } else {
                addLocalConfig(3, list, file)
            }
        }
        // 加载 ‘数据库’ 类型数据
        context.databaseList().filter {
            """^$databasePrefix\S+@\d+$""".toRegex().matches(it)
        }.forEach { database ->
            addLocalConfig(1, list, File(database))
        }
        val set = hashSetOf<String>()
        val setList = arrayListOf<ConfigData>()
        list.forEach {
            if (set.add(it.configId)) {
                setList.add(it)
            }
        }
        return setList
    }

    /**
     * 从配置文件名中解析出配置 ID 与版本号
     */
    fun parseConfigName(type: Int, config: File): Pair<String, Int> {
        val name = config.name
        // The prefix is removed by length alone, without checking it. Example: the type 2 file
        // TCG_Nearx_abc@12 gives ("abc", 12).
        val nameAndVersion = name.substring(
            when (type) {
                2, 3 -> "TCG_Nearx_"
                else -> databasePrefix
            }.length,
        ).split("@")
        // A non-numeric version becomes 0; without an '@', the whole remainder serves as both the
        // id and the version text.
        return nameAndVersion.first() to (nameAndVersion.last().toIntOrNull() ?: 0)
    }

    /**
     * Stored under max_<id>, while getVersion uses the bare id; the Int.MIN_VALUE default marks an
     * unknown version, but a read-only store returns 0 instead.
     */
    fun getMaxVersion(configId: String, defaultVersion: Int = Int.MIN_VALUE) = spStore.getInt2("max_$configId", defaultVersion)

    fun getVersion(configId: String, defaultVersion: Int = Int.MIN_VALUE) = spStore.getInt2(configId, defaultVersion)

    fun deleteOldConfig(configId: String, configType: Int, configFile: File) {
        if (configType == 1) {
            // Matches this id at any version, so every database version is dropped, not only one.
            context.databaseList().filter { """^$databasePrefix$configId@\d+$""".toRegex().matches(it) }.forEach {
                context.deleteDatabase(it)
                "delete old data source($configType): $it".log()
            }
        } else {
            // Removes every sibling of configFile named for this id at any version, including
            // configFile itself.
            configFile.parentFile?.listFiles { _, name -> Regex("""^TCG_Nearx_$configId@\d+$""").matches(name) }?.forEach {
                deleteFileRecursively(it)
                "delete old data source($configType): $it".log()
            }
        }
        // With both keys cleared, getVersion and getMaxVersion fall back to their defaults.
        spStore.removeKey(configId)
        spStore.removeKey("max_$configId")
    }

    fun deleteOtherConditions() {
        // Keeps only the folder named by conditionDirName, which useCompatibleConfig may have
        // switched to the alternate set.
        configDir.listFiles().filter { it.name.startsWith("TCG_Nearx") && it.name != conditionDirName }.forEach {
            "delete other conditions file source: $it".log()
            deleteFileRecursively(it)
        }

        // Targets databases of this config folder whose names do not start with the active
        // databasePrefix.
        context.databaseList().filter { Regex("""TCG_Nearx_${configDirName}_\S+@\d+$""").matches(it) && !"""^$databasePrefix\S+@\d+$""".toRegex().matches(it) }.forEach {
            "delete other conditions data source: $it".log()
            context.deleteDatabase(it)
        }

        // Matches preference files that share the key's prefix up to the condition part. Every
        // file except the active key's .xml is cleared through the preferences API and then
        // deleted. Clearing is skipped on a read-only store, but the file is still deleted, and
        // nothing happens when the folder cannot be listed.
        spStore.directory?.listFiles { _, name -> name.startsWith("TCG@Nearx_${configDirName.digest()}_") && name != "$sharePreferenceKey.xml" }?.forEach {
            "delete other conditions sharedPreference: $it".log()
            spStore.clearSharedPref(context, it.nameWithoutExtension)
            it.delete()
        }
    }

    /**
     * Databases are removed by name through the context; every other type is removed from disk.
     */
    fun deleteConfigFile(configType: Int, configFile: File) {
        if (configType == 1) {
            context.deleteDatabase(configFile.name)
        } else {
            deleteFileRecursively(configFile)
        }
    }

    fun deleteFileRecursively(file: File) {
        // Children go first because File.delete does not remove a non-empty folder; the delete
        // results are ignored.
        if (file.isDirectory) {
            file.listFiles()?.forEach {
                deleteFileRecursively(it)
            }
        }
        file.delete()
    }

    fun setMaxVersion(configId: String, versionCode: Int) {
        spStore.putInt2("max_$configId", versionCode)
    }

    fun setVersion(configId: String, versionCode: Int) {
        spStore.putInt2(configId, versionCode)
    }

    /**
     * Both default to 0 when unset; only ProductVersion is written, by updateProductVersion.
     */
    val productVersion: Int
        get() = spStore.getInt2("ProductVersion", 0)
    val conditionsDimen: Int
        get() = spStore.getInt2("ConditionsDimen", 0)

    /**
     * A per-version flag stored under <id>_<version>, for example a_3; it reads as false when
     * absent, and markConfig sets it to true.
     */
    fun hasConfig(configId: String, configVersion: Int) = spStore.getBoolean2("${configId}_$configVersion", false)

    fun markConfig(configId: String, configVersion: Int) = spStore.putBoolean2("${configId}_$configVersion", true)

    fun updateProductVersion(productMaxVersion: Int) {
        spStore.putInt2("ProductVersion", productMaxVersion)
        "update product version. {ProductVersion -> $productMaxVersion}".log("DataSource")
    }

    /**
     * Runs after the property initializers declared above it, so sharePreferenceKey is already
     * built; spStore has no initializer and gets its first value here.
     */
    init {
        "create configDirName : $configDirName".log()
        "create databasePrefix : $databasePrefix".log()
        "create sharePreferenceKey : $sharePreferenceKey".log()

        spStore = ConfigStore(context, sharePreferenceKey)
    }

    /**
     * 检查是否改用兼容条件目录；已切换或已检查过时返回 true
     */
    fun useCompatibleConfig(): Boolean {
        // Returns true after switching and on every repeat call, and false when the primary
        // conditions stay in use.
        var results = true
        if (!compatibleChecked) {
            compatibleChecked = true
            // Reading conditionDir here, and fileConditionDir below, creates both folders as a
            // side effect.
            val compatiblePath = "$conditionDir${File.separator}files"
            val compatibleFile = File(compatiblePath)
            // A provisional choice; each branch below sets the final value.
            conditionDires = if (compatibleFile.exists()) conditionDir else fileConditionDir
            val compatibleAltPath = "$fileConditionDir${File.separator}files"
            val compatibleAltFile = File(compatibleAltPath)
            // A files folder under the primary condition folder keeps the primary conditions in
            // use.
            if (compatibleFile.exists() && loadCompatibleConfigs(compatibleFile) != null) {
                conditionDires = conditionDir
                results = false
            } else if (compatibleAltFile.exists() && loadCompatibleConfigs(compatibleAltFile) != null) {
                LogUtils.log("DirConfig", "ready to use compatible config and direction !")
                // Switching rewrites every name derived from the condition digest and opens a new
                // store under the new key; conditionDir keeps its cached path.
                conditionDirName = fileConditionDirName
                conditionDires = fileConditionDir
                this.databasePrefix = "TCG_Nearx_${configDirName}_${conditionDirName}_"
                this.sharePreferenceKey = "TCG@Nearx_${configDirName.digest()}_$conditionDirName"
                spStore = ConfigStore(context, sharePreferenceKey)
                results = true
            } else {
                // When neither files folder exists, the primary conditions are used.
                conditionDires = conditionDir
                results = false
            }
        } else {
            "needCompatibles needn't do it again !".log()
        }
        return results
    }

    /**
     * Logs nothing when no logger was given; the tag defaults to DirData.
     */
    fun String.log(tag: String = "DirData") {
        logger?.log(tag, this)
    }
}
