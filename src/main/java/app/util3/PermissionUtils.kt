package app.util3

import app.statement.StatementDialogUtils

/** What the user has allowed the app to do with their alarms. */
object PermissionUtils {
    /** Alarms can be edited once the user has agreed to the app's statement. */
    fun canEdit(): Boolean = StatementDialogUtils.isStatementAgreed()
}
