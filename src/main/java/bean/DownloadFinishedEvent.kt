package bean

/**
 * A download finished.
 */
class DownloadFinishedEvent : BusEvent()
