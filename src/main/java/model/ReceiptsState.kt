package model

/**
 * What the receipts screen shows: loading, no receipts, or the list (ItemsData).
 */
interface ReceiptsState
