package com.oplus.cardwidget.domain.pack.process;

import kotlin.Pair;

/**
 * 数据的压缩/解压
 */
public interface IDataCompress {

    /**
     * 数据压缩
     *
     * @param source source
     * @return pair
     */
    Pair<String, Integer> compress(String source);

    /**
     * 数据解压
     *
     * @param source source
     * @return pair
     */
    Pair<String, Boolean> decompress(String source);

}
