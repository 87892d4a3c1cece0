package app.packages3

/** A package's purchase state as the package list's badge shows it (from its tariff status). */
enum class PurchaseStatus { None, Active, Confirmed, Suspended, Cancelled }
