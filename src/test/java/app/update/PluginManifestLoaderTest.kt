/*
 * Builds a fake downloaded plug-in config and checks what PluginManifestLoader.fetchManifest makes
 * of it. The download is a zip that holds the encoded TapManifest and one plug-in file, wrapped in
 * a deflate stream. The loader receives it through a SourceDownRet and unpacks it into the
 * directory that the FilePathProvider gives for the config id and version. A plug-in whose MD5
 * matches the manifest is listed. One that doesn't match is left out of the returned manifest,
 * although its file is still extracted.
 */
package app.update

import app.plugin.ConfigData
import app.plugin.PluginInfo
import app.plugin.PluginManifest
import cloud.torranor.FilePathProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File
import java.security.MessageDigest
import java.util.zip.DeflaterOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class PluginManifestLoaderTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val plugin = "plugin code".toByteArray()

    /**
     * Gives the digest as hex, two lowercase digits per byte, and the matching test passes only if
     * the loader compares in this form.
     */
    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    /** The downloaded plug-in config: a deflated zip of the plug-in file and the TapManifest naming [listedMd5]. */
    private fun load(listedMd5: String): Pair<PluginManifest, File> {
        val manifest = PluginManifest(listOf(PluginInfo(pluginName = "a.plugin", md5 = listedMd5, size = plugin.size.toLong())))
        val download = folder.newFile("download")
        // Closing the zip also finishes and closes the deflate stream around it, so the file is
        // complete before the loader reads it.
        DeflaterOutputStream(download.outputStream()).use { deflated ->
            ZipOutputStream(deflated).use { zip ->
                zip.putNextEntry(ZipEntry("TapManifest"))
                zip.write(PluginManifest.ADAPTER.encode(manifest))
                zip.putNextEntry(ZipEntry("a.plugin"))
                zip.write(plugin)
            }
        }
        val root = folder.newFolder("configs")
        val paths = object : FilePathProvider {
            // Ignores type and suffix and names the directory id@version.
            override fun filePath(configId: String, configVersion: Int, configType: Int, suffix: String) =
                File(root, "$configId@$configVersion").path
        }
        val downloaded = SourceDownRet(true, download.path, ConfigData("plugins", 3, 2, 0, null))
        // The ConfigData gives the version as 2, so the expected directory is plugins@2.
        return PluginManifestLoader(paths, downloaded, null).fetchManifest() to File(root, "plugins@2")
    }

    @Test
    fun pluginConfigIsUnpackedAndCheckedAgainstItsManifest() {
        val (manifest, dir) = load(md5(plugin))
        assertEquals(listOf("a.plugin"), manifest.plugins.map { it.pluginName })
        assertArrayEquals(plugin, File(dir, "a.plugin").readBytes())
    }

    @Test
    fun pluginWhoseMd5DiffersFromTheManifestGivesNoPlugins() {
        val (manifest, dir) = load(md5("other code".toByteArray()))
        assertTrue(manifest.plugins.isEmpty())
        // The file is still written out; only the manifest's list is emptied.
        assertTrue(File(dir, "a.plugin").exists())
    }
}
