// Stand-in for the cloud-config SDK's short-form logger interface (outside code).
package logging

interface Logger2 {
    fun d(tag: String, msg: String)
    fun i(tag: String, msg: String)
    fun w(tag: String, msg: String)
    fun e(tag: String, msg: String)
}
