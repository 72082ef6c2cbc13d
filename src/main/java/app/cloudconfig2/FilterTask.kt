/*
 * Records a key list with its creation time and compares it with a requested key list, removing
 * from that request in place the keys this task already covers.
 */
package app.cloudconfig2

import java.util.concurrent.CopyOnWriteArrayList

class FilterTask(val keyList: List<String> = CopyOnWriteArrayList()) {
    val createTime  = System.currentTimeMillis()

    /**
     * 判断自身需要拉取的key列表是否匹配传入的key列表：
     *
     * @param productKeys
     * @return 完全包含，返回true，否则false
     */
    fun matchesKeys(productKeys: CopyOnWriteArrayList<String>): Boolean {
        // Example with task [a,b]: request [a,b,c] loses a and b, leaving [c], and returns false;
        // [a] returns true; [a,c] has equal size, returns false and stays unchanged; [a,c,d] loses
        // a and returns false.
        if (keyList!!.size == productKeys.size) {
            for (i in keyList!!.indices) {  //个数相同，包含的内容不同的情况
                if (!productKeys.contains(keyList!![i])) {
                    return false
                }
            }
            return true
        } else if (productKeys.containsAll(keyList!!)) { //包含全部keyList
            productKeys.removeAll(keyList!!.toSet())
            return productKeys.size == 0
        } else if (keyList!!.containsAll(productKeys)) { //keyList包含productKeys
            return true
        } else {
            //部分包含，移除重复key
            val retainList = productKeys.intersect(keyList!!.toSet())
            if (retainList.isNotEmpty()) {
                productKeys.removeAll(retainList)
            }
            return false
        }
    }

}
