package app.payment2

/** A successful checkout payment; the checkout screen closes on it. */
object PayButtonResult
