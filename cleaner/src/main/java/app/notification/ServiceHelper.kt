package app.notification

/** The notification helper of one running reminder service. */
class ServiceHelper(val service: CleanerServiceBase) : BaseNotificationHelper(service)
