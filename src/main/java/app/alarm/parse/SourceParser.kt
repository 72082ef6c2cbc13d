package app.alarm.parse

/**
 * Parses source text into a string and an int.
 */
interface SourceParser {
    /**
     * 解析源码字符串。
     * @param source 待解析的源码字符串
     */
    fun parse(source: String): Pair<String, Int>
}
