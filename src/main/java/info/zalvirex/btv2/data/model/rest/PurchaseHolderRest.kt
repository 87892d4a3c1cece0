/*
 * Pairs an EkMetadata value with its GoodsRest, both non-null.
 */
package info.zalvirex.btv2.data.model.rest

import g.a.a.e.b.a as EkMetadata

data class PurchaseHolderRest(
    val ekMetadata: EkMetadata,
    val goods: GoodsRest
)
