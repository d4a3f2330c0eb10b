package annotations

/**
 * Marks a screen that subscribes to the EventBus (it registers itself through useEventBus()).
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class EventBusProvider
