package action

/**
 * Screen event without payload: opens the device picker (EffectHandler matches it by equality).
 */
object SelectDevice : ScreenEvent
