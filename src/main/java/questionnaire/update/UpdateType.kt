package questionnaire.update

/**
 * 更新类型。
 */
enum class UpdateType {
    /** 布局更新。 */
    UPDATE_LAYOUT,

    /** 数据更新。 */
    UPDATE_DATA,
    /**
     * The trailing semicolon lets members be added after the constants.
     */
    ;
}
