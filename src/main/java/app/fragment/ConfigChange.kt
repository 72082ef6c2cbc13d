package app.fragment

/**
 * One UI configuration change (fold status, screen orientation) that UIConfigMonitor gathers and
 * hands to its listeners; the monitor keeps the latest change of each class.
 */
interface ConfigChange
