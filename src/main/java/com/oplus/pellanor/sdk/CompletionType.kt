package com.oplus.pellanor.sdk

/**
 * @Description: the type of trace node completion
 */
enum class CompletionType {
    /**
     * Constant order sets each ordinal(), so reordering changes any value that relies on ordinal.
     */
    GOAHEAD,

    RETURN,

    COMPLETE;
}
