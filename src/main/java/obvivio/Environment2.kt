package obvivio

import com.heytap.env.TestEnv

enum class Environment2 {
    //发布
    RELEASE,
    //测试
    TEST,
    //开发
    DEV;

    fun isTestOrDev() = when (this) {
        TEST, DEV -> true
        else -> false
    }

    /** The config server's base URL; the same for every constant. */
    fun hostUrl(): String = TestEnv.cloudConfigUrl()

    /**
     * Every constant returns the same URL. The %s is left for the caller to format.
     */
    fun getCheckUpdateUrl() = TestEnv.cloudConfigUrl() + "/v5/sdk/%scheckUpdate"

}
