/*
 * Copies one timer entity's fields into the card's DSL coder as custom data, all under a single id
 * with one key per field, and adds the current time as a timestamp. onPack returns true without
 * checking any value.
 */
package app.cyrotia

import com.coloros.refusedesktop.model.TimerEntity
import com.oplus.cardwidget.domain.pack.BaseDataPack
import com.oplus.smartenginehelper.dsl.DSLCoder

class TimerDataPack(private val timerEntity: TimerEntity) : BaseDataPack() {

    override fun onPack(coder: DSLCoder): Boolean {
        coder.setCustomData(DRAGONFLY_ID, KEY_CURRENT_TIME, timerEntity.mCurrentTime)
        coder.setCustomData(DRAGONFLY_ID, KEY_TOTAL_TIME, timerEntity.mTotalTime)
        coder.setCustomData(DRAGONFLY_ID, KEY_NAME, timerEntity.mName)
        coder.setCustomData(DRAGONFLY_ID, KEY_STATUS, timerEntity.mStatus)
        coder.setCustomData(DRAGONFLY_ID, KEY_RING_PATH, timerEntity.mRingPath)
        coder.setCustomData(DRAGONFLY_ID, KEY_RING_TITLE, timerEntity.mRingTitle)
        coder.setCustomData(DRAGONFLY_ID, KEY_THEME_COLOR, timerEntity.mThemeColor)
        coder.setCustomData(DRAGONFLY_ID, KEY_TIMER_LIST, timerEntity.mListJson)
        coder.setCustomData(DRAGONFLY_ID, KEY_SELECTED_POSITION, timerEntity.mSelectedPosition)
        // The timestamp is taken when packing, not from the entity, so each call to onPack sends a
        // new value even if the entity has not changed.
        coder.setCustomData(DRAGONFLY_ID, KEY_TIME_STAMP, System.currentTimeMillis())
        return true
    }

    companion object {
        /**
         * Shared id under which onPack writes every custom data entry.
         */
        private const val DRAGONFLY_ID = "dragonfly_id"
        /**
         * 计时器当前时间戳
         */
        private const val KEY_CURRENT_TIME = "key_current_time"
        /**
         * 计时器总时间
         */
        private const val KEY_TOTAL_TIME = "key_total_time"
        /**
         * 倒计时名称
         */
        private const val KEY_NAME = "key_name"
        /**
         * 计时器状态
         */
        private const val KEY_STATUS = "key_status"

        /**
         * 铃声路径
         */
        private const val KEY_RING_PATH = "key_ring_path"

        /**
         * 铃声名称
         */
        private const val KEY_RING_TITLE = "key_ring_title"

        /**
         * 计时器第一列的主题色
         */
        private const val KEY_THEME_COLOR = "key_theme_color"

        /**
         * 计时器list列表
         */
        private const val KEY_TIMER_LIST = "key_timer_list"

        /**
         * 选中的计时器position
         */
        private const val KEY_SELECTED_POSITION = "key_selected_position"

        /**
         * 时间戳（当前时间）
         */
        private const val KEY_TIME_STAMP = "key_time_stamp"
    }
}
